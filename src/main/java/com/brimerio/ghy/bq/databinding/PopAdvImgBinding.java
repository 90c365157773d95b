/*
 * Inflates the pop_adv_img layout, or wraps an existing copy, and exposes its ConstraintLayout
 * root and two AppCompatImageView children. Both inflate overloads feed bind, which looks up
 * advImg, then closeIv, and throws naming the first one absent.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class PopAdvImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both image fields must be AppCompatImageView or a subclass in the layout. Any other class
   * under these ids makes bind throw ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final AppCompatImageView advImg;

  @NonNull
  public final AppCompatImageView closeIv;

  private PopAdvImgBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView advImg,
      @NonNull AppCompatImageView closeIv) {
    this.rootView = rootView;
    this.advImg = advImg;
    this.closeIv = closeIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAdvImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAdvImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, or addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.pop_adv_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAdvImgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.advImg;
      AppCompatImageView advImg = ViewBindings.findChildViewById(rootView, id);
      if (advImg == null) {
        break missingId;
      }

      id = R.id.closeIv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      return new PopAdvImgBinding((ConstraintLayout) rootView, advImg, closeIv);
    }
    // Reached only through the break. For example, a missing closeIv leaves id as R.id.closeIv, so
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
