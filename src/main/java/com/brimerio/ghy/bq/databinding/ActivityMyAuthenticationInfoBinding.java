/*
 * Binds the child views of R.layout.activity_my_authentication_info to typed, final fields so
 * callers reach them without repeated lookups. inflate turns the layout into a view tree,
 * optionally adds it to a parent, and passes the root to bind. bind finds each required child by
 * id, wraps the toolbar child in its own binding, and hands all of them to the private
 * constructor. If any required view is absent, bind throws instead of returning a partly filled
 * object.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.utils.TrackView;

/**
 * The constructor is private and its one call is at the end of bind, after every lookup has
 * succeeded, so a built instance holds no null view fields.
 */
public final class ActivityMyAuthenticationInfoBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is the same object as the public field main, because bind fills
   * both from rootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView face;

  @NonNull
  public final AppCompatImageView faceIcon;

  @NonNull
  public final LinearLayout faceLl;

  @NonNull
  public final AppCompatImageView faceMoreIcon;

  @NonNull
  public final TextView faceStatusTv;

  @NonNull
  public final TextView identity;

  @NonNull
  public final AppCompatImageView identityIcon;

  @NonNull
  public final LinearLayout identityLl;

  @NonNull
  public final AppCompatImageView identityMoreIcon;

  @NonNull
  public final TextView identityStatusTv;

  @NonNull
  public final ConstraintLayout main;

  /**
   * Holds a nested binding built from the view under R.id.toolbar rather than the raw View itself.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  /**
   * Looked up under R.id.track_view: snake_case ids become camelCase field names, so a new lookup
   * must use the id as declared in the layout.
   */
  @NonNull
  public final TrackView trackView;

  @NonNull
  public final View userBg;

  @NonNull
  public final View userBgBottom;

  @NonNull
  public final AppCompatImageView userIcon;

  @NonNull
  public final TextView userIdTv;

  @NonNull
  public final TextView userNameTv;

  private ActivityMyAuthenticationInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView face, @NonNull AppCompatImageView faceIcon, @NonNull LinearLayout faceLl,
      @NonNull AppCompatImageView faceMoreIcon, @NonNull TextView faceStatusTv,
      @NonNull TextView identity, @NonNull AppCompatImageView identityIcon,
      @NonNull LinearLayout identityLl, @NonNull AppCompatImageView identityMoreIcon,
      @NonNull TextView identityStatusTv, @NonNull ConstraintLayout main,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull TrackView trackView,
      @NonNull View userBg, @NonNull View userBgBottom, @NonNull AppCompatImageView userIcon,
      @NonNull TextView userIdTv, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.face = face;
    this.faceIcon = faceIcon;
    this.faceLl = faceLl;
    this.faceMoreIcon = faceMoreIcon;
    this.faceStatusTv = faceStatusTv;
    this.identity = identity;
    this.identityIcon = identityIcon;
    this.identityLl = identityLl;
    this.identityMoreIcon = identityMoreIcon;
    this.identityStatusTv = identityStatusTv;
    this.main = main;
    this.toolbar = toolbar;
    this.trackView = trackView;
    this.userBg = userBg;
    this.userBgBottom = userBgBottom;
    this.userIcon = userIcon;
    this.userIdTv = userIdTv;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAuthenticationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root is not attached and gets no layout params derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAuthenticationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent is passed only so LayoutInflater can create layout
    // params for the root. Attaching is done separately below, so bind receives the layout's own
    // root rather than the parent that inflate would return with attachToRoot true.
    View root = inflater.inflate(R.layout.activity_my_authentication_info, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAuthenticationInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id as soon as a required view is missing.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code after it; only a
    // pass in which every view is found reaches the return inside.
    missingId: {
      // Assign id before every lookup: the error path reads this variable, so a lookup that
      // skipped the assignment would report the previous view's id.
      id = R.id.face;
      TextView face = ViewBindings.findChildViewById(rootView, id);
      if (face == null) {
        break missingId;
      }

      id = R.id.faceIcon;
      AppCompatImageView faceIcon = ViewBindings.findChildViewById(rootView, id);
      if (faceIcon == null) {
        break missingId;
      }

      id = R.id.faceLl;
      LinearLayout faceLl = ViewBindings.findChildViewById(rootView, id);
      if (faceLl == null) {
        break missingId;
      }

      id = R.id.faceMoreIcon;
      AppCompatImageView faceMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (faceMoreIcon == null) {
        break missingId;
      }

      id = R.id.faceStatusTv;
      TextView faceStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (faceStatusTv == null) {
        break missingId;
      }

      id = R.id.identity;
      TextView identity = ViewBindings.findChildViewById(rootView, id);
      if (identity == null) {
        break missingId;
      }

      id = R.id.identityIcon;
      AppCompatImageView identityIcon = ViewBindings.findChildViewById(rootView, id);
      if (identityIcon == null) {
        break missingId;
      }

      id = R.id.identityLl;
      LinearLayout identityLl = ViewBindings.findChildViewById(rootView, id);
      if (identityLl == null) {
        break missingId;
      }

      id = R.id.identityMoreIcon;
      AppCompatImageView identityMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (identityMoreIcon == null) {
        break missingId;
      }

      id = R.id.identityStatusTv;
      TextView identityStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (identityStatusTv == null) {
        break missingId;
      }

      // main is not looked up: it is the root itself, cast to ConstraintLayout. A layout whose
      // root is another type fails here with ClassCastException, not with the missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Only the toolbar's presence is checked here; its inner views are resolved by
      // UiToolbarLayoutBinding.bind.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.track_view;
      TrackView trackView = ViewBindings.findChildViewById(rootView, id);
      if (trackView == null) {
        break missingId;
      }

      id = R.id.userBg;
      View userBg = ViewBindings.findChildViewById(rootView, id);
      if (userBg == null) {
        break missingId;
      }

      id = R.id.userBgBottom;
      View userBgBottom = ViewBindings.findChildViewById(rootView, id);
      if (userBgBottom == null) {
        break missingId;
      }

      id = R.id.userIcon;
      AppCompatImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.userIdTv;
      TextView userIdTv = ViewBindings.findChildViewById(rootView, id);
      if (userIdTv == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so root and main end up as one object.
      return new ActivityMyAuthenticationInfoBinding((ConstraintLayout) rootView, face, faceIcon,
          faceLl, faceMoreIcon, faceStatusTv, identity, identityIcon, identityLl,
          identityMoreIcon, identityStatusTv, main, binding_toolbar, trackView, userBg,
          userBgBottom, userIcon, userIdTv, userNameTv);
    }
    // Turns the numeric id left by the failed lookup into a resource name of the form
    // package:type/entry. For example, a layout lacking userIdTv stops at that step and yields a
    // message ending in "id/userIdTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
