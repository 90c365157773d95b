/*
 * Binds layout_show_image to an AppCompatImageView, a TextView and its root ConstraintLayout. bind
 * searches the root for two child ids, and once both are found it exposes the root twice. It is
 * returned privately through getRoot and publicly as the rootView field, and both refer to the
 * same object.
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

public final class LayoutShowImageBinding implements ViewBinding {
  /**
   * Named with a trailing underscore because the public field below already uses rootView. getRoot
   * returns this one.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final AppCompatImageView photoIv;

  @NonNull
  public final TextView photoName;

  /**
   * Not looked up by id. bind fills it with the same cast root that backs getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private LayoutShowImageBinding(@NonNull ConstraintLayout rootView_,
      @NonNull AppCompatImageView photoIv, @NonNull TextView photoName,
      @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.photoIv = photoIv;
    this.photoName = photoName;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutShowImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShowImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_show_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShowImageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported after the block.
    int id;
    missingId: {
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

      // The root is cast again here, so both ConstraintLayout arguments to the constructor are one
      // and the same instance.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      return new LayoutShowImageBinding((ConstraintLayout) rootView, photoIv, photoName,
          containerLayout);
    }
    // The id reaching here is photoIv or photoName, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
