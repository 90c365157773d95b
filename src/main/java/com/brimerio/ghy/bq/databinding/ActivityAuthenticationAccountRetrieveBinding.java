/*
 * Connects the account-retrieve screen layout to typed fields. inflate reads
 * R.layout.activity_authentication_account_retrieve and passes its root to bind, which looks up
 * eight required child views and hands the toolbar include to UiToolbarLayoutBinding.bind. bind
 * calls the private constructor only after every lookup succeeds, so a returned object never holds
 * a null view. A layout lacking any of the IDs makes bind throw, naming the first absent one in
 * lookup order. The root must be a ConstraintLayout, because bind casts it.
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
import androidx.core.widget.NestedScrollView;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAuthenticationAccountRetrieveBinding implements ViewBinding {
  /**
   * Same object as main; kept so getRoot can satisfy ViewBinding with the narrower
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView backToLoginBtn;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView migrationAccountBtn;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final AppCompatImageView resultIv;

  @NonNull
  public final TextView resultTv;

  /**
   * Holds the nested binding for the included toolbar, not a raw View.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  private ActivityAuthenticationAccountRetrieveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView backToLoginBtn, @NonNull TextView contentTv, @NonNull TextView hintTv,
      @NonNull ConstraintLayout main, @NonNull TextView migrationAccountBtn,
      @NonNull NestedScrollView nsv, @NonNull AppCompatImageView resultIv,
      @NonNull TextView resultTv, @NonNull UiToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.backToLoginBtn = backToLoginBtn;
    this.contentTv = contentTv;
    this.hintTv = hintTv;
    this.main = main;
    this.migrationAccountBtn = migrationAccountBtn;
    this.nsv = nsv;
    this.resultIv = resultIv;
    this.resultTv = resultTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticationAccountRetrieveBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticationAccountRetrieveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by hand below. This keeps the value
    // returned by inflate as the layout root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_authentication_account_retrieve, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticationAccountRetrieveBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.backToLoginBtn;
      TextView backToLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (backToLoginBtn == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.hintTv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      // main needs no lookup because it is the root itself; this cast throws ClassCastException if
      // the root is any other view type.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.migrationAccountBtn;
      TextView migrationAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (migrationAccountBtn == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.resultIv;
      AppCompatImageView resultIv = ViewBindings.findChildViewById(rootView, id);
      if (resultIv == null) {
        break missingId;
      }

      id = R.id.resultTv;
      TextView resultTv = ViewBindings.findChildViewById(rootView, id);
      if (resultTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View and only then wrapped, so a missing toolbar is
      // reported here, by this method.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      UiToolbarLayoutBinding binding__toolbar = UiToolbarLayoutBinding.bind(toolbar);

      // Reached only after all eight lookups succeed; rootView and main end up as the same
      // instance.
      return new ActivityAuthenticationAccountRetrieveBinding((ConstraintLayout) rootView,
          backToLoginBtn, contentTv, hintTv, main, migrationAccountBtn, nsv, resultIv, resultTv,
          binding__toolbar);
    }
    // getResourceName gives a "package:type/entry" string. For example,
    // "com.brimerio.ghy.bq:id/hintTv" is reported when hintTv is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported and later views are never checked, so fixing one ID
    // can reveal the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
