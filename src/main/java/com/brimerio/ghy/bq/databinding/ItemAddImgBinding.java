/*
 * Inflates the item_add_img layout and keeps typed, final references to its ConstraintLayout root
 * and to seven views found by id beneath it. Both inflate overloads end in bind, which is the only
 * path to the private constructor, so every instance has passed all seven lookups and stays tied
 * to one view tree.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAddImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final ConstraintLayout imgLayout;

  @NonNull
  public final TextView imgUploadAddressTextTv;

  @NonNull
  public final TextView imgUploadAddressTitleTv;

  @NonNull
  public final TextView imgUploadTimeTextTv;

  @NonNull
  public final TextView imgUploadTimeTitleTv;

  @NonNull
  public final ImageView removeIv;

  private ItemAddImgBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgIv,
      @NonNull ConstraintLayout imgLayout, @NonNull TextView imgUploadAddressTextTv,
      @NonNull TextView imgUploadAddressTitleTv, @NonNull TextView imgUploadTimeTextTv,
      @NonNull TextView imgUploadTimeTitleTv, @NonNull ImageView removeIv) {
    this.rootView = rootView;
    this.imgIv = imgIv;
    this.imgLayout = imgLayout;
    this.imgUploadAddressTextTv = imgUploadAddressTextTv;
    this.imgUploadAddressTitleTv = imgUploadAddressTitleTv;
    this.imgUploadTimeTextTv = imgUploadTimeTextTv;
    this.imgUploadTimeTitleTv = imgUploadTimeTitleTv;
    this.removeIv = removeIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddImgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not applied, and the caller must attach
    // the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; parent only supplies layout parameters for the root,
    // and addView below does the attaching. If attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_add_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddImgBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, skips the return and reaches the throw with id
    // still naming that lookup. Lookups stop at the first miss: if img_iv is found but img_layout
    // is not, the message names img_layout and the last five ids are never checked.
    missingId: {
      id = R.id.img_iv;
      // findChildViewById searches only below rootView, never rootView itself. If a view of
      // another class has this id, this assignment fails with ClassCastException rather than the
      // missing-view error.
      ImageView imgIv = ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.img_layout;
      ConstraintLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.img_upload_address_text_tv;
      TextView imgUploadAddressTextTv = ViewBindings.findChildViewById(rootView, id);
      if (imgUploadAddressTextTv == null) {
        break missingId;
      }

      id = R.id.img_upload_address_title_tv;
      TextView imgUploadAddressTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (imgUploadAddressTitleTv == null) {
        break missingId;
      }

      id = R.id.img_upload_time_text_tv;
      TextView imgUploadTimeTextTv = ViewBindings.findChildViewById(rootView, id);
      if (imgUploadTimeTextTv == null) {
        break missingId;
      }

      id = R.id.img_upload_time_title_tv;
      TextView imgUploadTimeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (imgUploadTimeTitleTv == null) {
        break missingId;
      }

      id = R.id.remove_iv;
      ImageView removeIv = ViewBindings.findChildViewById(rootView, id);
      if (removeIv == null) {
        break missingId;
      }

      return new ItemAddImgBinding((ConstraintLayout) rootView, imgIv, imgLayout,
          imgUploadAddressTextTv, imgUploadAddressTitleTv, imgUploadTimeTextTv, imgUploadTimeTitleTv,
          removeIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
