/*
 * Wraps the views of layout_upload_image: inflate builds the tree from that layout and passes the
 * root to bind. bind looks up six required children by id in a fixed order, then wraps them with
 * the root. The first child not found stops the remaining lookups and raises a
 * NullPointerException naming its id, so no partly filled instance is built.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class LayoutUploadImageBinding implements ViewBinding {
  /**
   * Refers to the same view as the public rootView; getRoot returns this one.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final AppCompatImageView photoIv;

  @NonNull
  public final TextView photoName;

  @NonNull
  public final AppCompatImageView refreshIv;

  @NonNull
  public final TextView refreshTv;

  @NonNull
  public final ConstraintLayout refreshView;

  /**
   * Arguments arrive in the order bind passes them, with the root given twice: first as rootView_
   * and last as rootView.
   */
  private LayoutUploadImageBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TextView errorTv,
      @NonNull AppCompatImageView photoIv, @NonNull TextView photoName,
      @NonNull AppCompatImageView refreshIv, @NonNull TextView refreshTv,
      @NonNull ConstraintLayout refreshView, @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.errorTv = errorTv;
    this.photoIv = photoIv;
    this.photoName = photoName;
    this.refreshIv = refreshIv;
    this.refreshTv = refreshTv;
    this.refreshView = refreshView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, then added manually when attachToParent is true.
    // That path needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.layout_upload_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUploadImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block is left either by the return at its end or by a break. Only the break path reaches
    // the throw below.
    missingId: {
      id = R.id.errorTv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.photoIv;
      AppCompatImageView photoIv = ViewBindings.findChildViewById(rootView, id);
      if (photoIv == null) {
        break missingId;
      }

      id = R.id.photoName;
      TextView photoName = ViewBindings.findChildViewById(rootView, id);
      if (photoName == null) {
        break missingId;
      }

      id = R.id.refreshIv;
      AppCompatImageView refreshIv = ViewBindings.findChildViewById(rootView, id);
      if (refreshIv == null) {
        break missingId;
      }

      id = R.id.refreshTv;
      TextView refreshTv = ViewBindings.findChildViewById(rootView, id);
      if (refreshTv == null) {
        break missingId;
      }

      id = R.id.refreshView;
      ConstraintLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      // The root is cast a second time here, so both constructor arguments for the root refer to
      // one object.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      return new LayoutUploadImageBinding((ConstraintLayout) rootView, errorTv, photoIv,
          photoName, refreshIv, refreshTv, refreshView, rootView2);
    }
    // Resolves whichever id the failed step left behind. For example, if refreshIv is the first
    // view missing, the three lookups before it passed and the message names refreshIv's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
