/*
 * Gives typed access to the views of the activity_face_auth_appeal layout. inflate builds the view
 * tree and hands its root to bind. bind looks up faceDes, ps, psDesTv, toolbar, top_bg_view and
 * topBtn in that order, wraps the toolbar subtree in UiToolbarLayoutBinding, and builds the
 * instance only when every lookup succeeds. The first missing view stops the sequence and raises a
 * NullPointerException naming that view's id.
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

public final class ActivityFaceAuthAppealBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView faceDes;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView ps;

  @NonNull
  public final TextView psDesTv;

  /**
   * Nested binding for the toolbar subtree, not the raw view.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  @NonNull
  public final TextView topBtn;

  private ActivityFaceAuthAppealBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView faceDes, @NonNull ConstraintLayout main, @NonNull TextView ps,
      @NonNull TextView psDesTv, @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topBgView,
      @NonNull TextView topBtn) {
    this.rootView = rootView;
    this.faceDes = faceDes;
    this.main = main;
    this.ps = ps;
    this.psDesTv = psDesTv;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
    this.topBtn = topBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceAuthAppealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceAuthAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attachment happens separately so that
    // bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_face_auth_appeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceAuthAppealBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Every null lookup jumps past the return to the throw after this block.
    missingId: {
      id = R.id.faceDes;
      AppCompatImageView faceDes = ViewBindings.findChildViewById(rootView, id);
      if (faceDes == null) {
        break missingId;
      }

      // The root is used directly as main, so the layout root must be a ConstraintLayout or this
      // cast throws.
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

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar subtree's own lookups are delegated to UiToolbarLayoutBinding.bind.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      id = R.id.topBtn;
      TextView topBtn = ViewBindings.findChildViewById(rootView, id);
      if (topBtn == null) {
        break missingId;
      }

      // ps, psDesTv and topBtn share the TextView type, so a swapped argument here would compile
      // silently.
      return new ActivityFaceAuthAppealBinding((ConstraintLayout) rootView, faceDes, main, ps,
          psDesTv, binding_toolbar, topBgView, topBtn);
    }
    // Example: if psDesTv is missing, id holds R.id.psDesTv. The message names psDesTv, and
    // toolbar, top_bg_view and topBtn are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
