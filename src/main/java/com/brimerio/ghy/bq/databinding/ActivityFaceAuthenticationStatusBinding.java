/*
 * Gives typed access to the views of the activity_face_authentication_status layout. inflate
 * builds the tree and passes its root to bind. bind checks bottomBtn, faceDes, ps, psDesTv,
 * toolbar, top_bg_view and topBtn in that order, wraps the toolbar in UiToolbarLayoutBinding, and
 * uses the root itself as main. The first absent view aborts bind with a NullPointerException
 * naming its id.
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

public final class ActivityFaceAuthenticationStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomBtn;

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

  private ActivityFaceAuthenticationStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomBtn, @NonNull AppCompatImageView faceDes,
      @NonNull ConstraintLayout main, @NonNull TextView ps, @NonNull TextView psDesTv,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topBgView, @NonNull TextView topBtn) {
    this.rootView = rootView;
    this.bottomBtn = bottomBtn;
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
  public static ActivityFaceAuthenticationStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceAuthenticationStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root; a given parent only
    // contributes layout params until the explicit addView.
    View root = inflater.inflate(R.layout.activity_face_authentication_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceAuthenticationStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks to the throw after this block.
    missingId: {
      id = R.id.bottomBtn;
      TextView bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = R.id.faceDes;
      AppCompatImageView faceDes = ViewBindings.findChildViewById(rootView, id);
      if (faceDes == null) {
        break missingId;
      }

      // The root doubles as main without a lookup; a root that is not a ConstraintLayout fails
      // this cast.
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
      // The toolbar subtree's lookups are delegated to UiToolbarLayoutBinding.bind.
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

      // bottomBtn, ps, psDesTv and topBtn are all TextView, so swapping them here would compile
      // silently and bind the wrong views.
      return new ActivityFaceAuthenticationStatusBinding((ConstraintLayout) rootView, bottomBtn,
          faceDes, main, ps, psDesTv, binding_toolbar, topBgView, topBtn);
    }
    // Example: with bottomBtn absent, the very first check breaks, id holds R.id.bottomBtn, and no
    // other view is examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
