/*
 * Wraps the item_image_upload layout, exposing two AppCompatImageViews, a TextView and a nested
 * ConstraintLayout as fields. bind checks the four ids in order and builds the binding only when
 * all of them exist. The inflate methods create the tree and delegate to bind.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemImageUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView refreshIv;

  @NonNull
  public final TextView refreshTv;

  /**
   * A ConstraintLayout found by id below the root, so it is a separate object from the one getRoot
   * returns even though both share the type.
   */
  @NonNull
  public final ConstraintLayout refreshView;

  @NonNull
  public final AppCompatImageView uploadIv;

  private ItemImageUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView refreshIv, @NonNull TextView refreshTv,
      @NonNull ConstraintLayout refreshView, @NonNull AppCompatImageView uploadIv) {
    this.rootView = rootView;
    this.refreshIv = refreshIv;
    this.refreshTv = refreshTv;
    this.refreshView = refreshView;
    this.uploadIv = uploadIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the item root as the return value. addView does the attaching and throws
    // a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_image_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageUploadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If refresh_view is the first missing id, upload_iv is never searched and the exception names
    // refresh_view.
    missingId: {
      id = R.id.refresh_iv;
      AppCompatImageView refreshIv = ViewBindings.findChildViewById(rootView, id);
      if (refreshIv == null) {
        break missingId;
      }

      id = R.id.refresh_tv;
      TextView refreshTv = ViewBindings.findChildViewById(rootView, id);
      if (refreshTv == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      ConstraintLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.upload_iv;
      AppCompatImageView uploadIv = ViewBindings.findChildViewById(rootView, id);
      if (uploadIv == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, since the cast throws ClassCastException for
      // any other view type.
      return new ItemImageUploadBinding((ConstraintLayout) rootView, refreshIv, refreshTv,
          refreshView, uploadIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
