/*
 * Holds direct references to the views of the face explanation layout, including the
 * start-collection text and a nested toolbar binding. Callers get an instance from inflate, which
 * builds the layout, or from bind, which walks an existing tree. Both paths look up each child by
 * id, stop at the first one missing, and otherwise build the object in one constructor call. The
 * root is kept both as the value of getRoot and as the public main field.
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

/**
 * Each final field points at the view found when bind ran, so re-inflating the layout needs a
 * fresh binding.
 */
public final class ActivityFaceExplainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView des;

  @NonNull
  public final AppCompatImageView faceDes;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView ps;

  @NonNull
  public final TextView psDesTv;

  @NonNull
  public final AppCompatImageView psIcon;

  @NonNull
  public final TextView startCollectionTv;

  /**
   * A nested binding over the included toolbar view; reach its children through its fields.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  /**
   * Private so every instance comes through the checks in bind; parameter order must match the
   * call in bind.
   */
  private ActivityFaceExplainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView des,
      @NonNull AppCompatImageView faceDes, @NonNull ConstraintLayout main, @NonNull TextView ps,
      @NonNull TextView psDesTv, @NonNull AppCompatImageView psIcon,
      @NonNull TextView startCollectionTv, @NonNull UiToolbarLayoutBinding toolbar,
      @NonNull View topBgView) {
    this.rootView = rootView;
    this.des = des;
    this.faceDes = faceDes;
    this.main = main;
    this.ps = ps;
    this.psDesTv = psDesTv;
    this.psIcon = psIcon;
    this.startCollectionTv = startCollectionTv;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object as main.
    return rootView;
  }

  @NonNull
  public static ActivityFaceExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes yield no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent builds layout params without attaching. Adding root manually keeps
    // the returned value the inflated layout rather than the parent. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_face_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceExplainBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id so the error can name it.
    int id;
    // Setting id before each lookup leaves the failing id in place after a break. For example, a
    // missing psIcon makes the exception name R.id.psIcon.
    missingId: {
      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.faceDes;
      AppCompatImageView faceDes = ViewBindings.findChildViewById(rootView, id);
      if (faceDes == null) {
        break missingId;
      }

      // main is the root cast directly. A non-ConstraintLayout root throws ClassCastException
      // here, ahead of the remaining lookups.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.ps;
      TextView ps = ViewBindings.findChildViewById(rootView, id);
      if (ps == null) {
        break missingId;
      }

      id = R.id.psDesTv;
      TextView psDesTv = ViewBindings.findChildViewById(rootView, id);
      if (psDesTv == null) {
        break missingId;
      }

      id = R.id.psIcon;
      AppCompatImageView psIcon = ViewBindings.findChildViewById(rootView, id);
      if (psIcon == null) {
        break missingId;
      }

      id = R.id.startCollectionTv;
      TextView startCollectionTv = ViewBindings.findChildViewById(rootView, id);
      if (startCollectionTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View so it can be passed to UiToolbarLayoutBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      // The id name top_bg_view differs from the field name topBgView.
      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      return new ActivityFaceExplainBinding((ConstraintLayout) rootView, des, faceDes, main, ps,
          psDesTv, psIcon, startCollectionTv, binding_toolbar, topBgView);
    }
    // This point is reached only by a break. The message carries the full resource name of the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
