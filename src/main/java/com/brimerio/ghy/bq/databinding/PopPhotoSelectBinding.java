/*
 * Wraps the pop_photo_select layout, exposing two TextViews, a cancel TextView and two plain
 * divider Views as typed fields. inflate builds the tree and passes it to bind. bind looks up all
 * five children in order and either returns a complete instance or throws for the first one
 * missing.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PopPhotoSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView albumTv;

  @NonNull
  public final TextView cancelTv;

  /**
   * line1 and line2 are plain Views; bind checks only that they exist, not their type beyond View.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView photoTv;

  /**
   * Private, so every instance has passed bind's null checks.
   */
  private PopPhotoSelectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView albumTv,
      @NonNull TextView cancelTv, @NonNull View line1, @NonNull View line2,
      @NonNull TextView photoTv) {
    this.rootView = rootView;
    this.albumTv = albumTv;
    this.cancelTv = cancelTv;
    this.line1 = line1;
    this.line2 = line2;
    this.photoTv = photoTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPhotoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the return value is the layout root rather than the parent; any attaching
    // happens by hand on the next lines.
    View root = inflater.inflate(R.layout.pop_photo_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPhotoSelectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups go albumTv, cancelTv, line1, line2, photoTv. Each success overwrites id before the
    // next lookup, so at the throw id holds the first failure.
    missingId: {
      id = R.id.albumTv;
      TextView albumTv = ViewBindings.findChildViewById(rootView, id);
      if (albumTv == null) {
        break missingId;
      }

      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.photoTv;
      TextView photoTv = ViewBindings.findChildViewById(rootView, id);
      if (photoTv == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other type throws ClassCastException.
      return new PopPhotoSelectBinding((ConstraintLayout) rootView, albumTv, cancelTv, line1, line2,
          photoTv);
    }
    // For example, if only photoTv is missing, the four earlier lookups pass and the message names
    // photoTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
