/*
 * Gives typed access to the pop_oil_adv_img layout: three AppCompatImageView fields and one
 * TextView under a ConstraintLayout root. Callers either inflate it, which builds the view tree,
 * adds it to a parent when asked, and then binds it, or pass an existing tree to bind. bind
 * resolves the IDs in order and throws a NullPointerException carrying the resource name of the
 * first one it cannot find, so the private constructor only ever receives non-null views.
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

public final class PopOilAdvImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView advImg;

  @NonNull
  public final AppCompatImageView advImgBtn;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final TextView noHint;

  private PopOilAdvImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView advImg, @NonNull AppCompatImageView advImgBtn,
      @NonNull AppCompatImageView closeIv, @NonNull TextView noHint) {
    this.rootView = rootView;
    this.advImg = advImg;
    this.advImgBtn = advImgBtn;
    this.closeIv = closeIv;
    this.noHint = noHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopOilAdvImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopOilAdvImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive layout parameters; attaching is left to the
    // next lines so that the returned view is the layout's own root.
    View root = inflater.inflate(R.layout.pop_oil_adv_img, parent, false);
    // A true flag with a null parent throws a NullPointerException here, before any binding is
    // attempted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopOilAdvImgBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run in the order advImg, advImgBtn, closeIv, noHint, and id is updated before each
    // one, so a break leaves id on the first view that is missing.
    missingId: {
      id = R.id.advImg;
      AppCompatImageView advImg = ViewBindings.findChildViewById(rootView, id);
      if (advImg == null) {
        break missingId;
      }

      id = R.id.advImgBtn;
      AppCompatImageView advImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (advImgBtn == null) {
        break missingId;
      }

      id = R.id.closeIv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.noHint;
      TextView noHint = ViewBindings.findChildViewById(rootView, id);
      if (noHint == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout and runs only after all four
      // views are found.
      return new PopOilAdvImgBinding((ConstraintLayout) rootView, advImg, advImgBtn, closeIv,
          noHint);
    }
    // Turns the failed ID into its resource name so the exception message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
