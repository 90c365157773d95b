/*
 * Binds the views of the activity_real_name_authentication_account_retrieve layout to typed
 * fields: an account list, a result image and text, hint and content text, two button-like text
 * views and a toolbar. Unlike the snake_case ids of the other layouts, the ids here are camelCase
 * and match the field names exactly. bind finds all eight child views before the private
 * constructor runs and throws on the first one missing, so a returned object is complete. The
 * toolbar is kept as a nested binding rather than a raw view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class ActivityRealNameAuthenticationAccountRetrieveBinding implements ViewBinding {
  /**
   * The layout root; main refers to the same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView accountListRv;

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
  public final AppCompatImageView resultIv;

  @NonNull
  public final TextView resultTv;

  /**
   * Binding built over the view found under the toolbar id, so the toolbar's inner views are
   * reached through it.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  /**
   * Private, so every instance passes through the lookups in bind first.
   */
  private ActivityRealNameAuthenticationAccountRetrieveBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView accountListRv, @NonNull TextView backToLoginBtn,
      @NonNull TextView contentTv, @NonNull TextView hintTv, @NonNull ConstraintLayout main,
      @NonNull TextView migrationAccountBtn, @NonNull AppCompatImageView resultIv,
      @NonNull TextView resultTv, @NonNull UiToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.accountListRv = accountListRv;
    this.backToLoginBtn = backToLoginBtn;
    this.contentTv = contentTv;
    this.hintTv = hintTv;
    this.main = main;
    this.migrationAccountBtn = migrationAccountBtn;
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
  public static ActivityRealNameAuthenticationAccountRetrieveBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to attach getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameAuthenticationAccountRetrieveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that bind receives the layout root, not the parent the
    // inflater would return if attached.
    View root = inflater.inflate(R.layout.activity_real_name_authentication_account_retrieve, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameAuthenticationAccountRetrieveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On a miss, id keeps the failing resource; for example, if resultIv is absent the exception
    // names R.id.resultIv, and resultTv and toolbar are never looked up.
    missingId: {
      id = R.id.accountListRv;
      RecyclerView accountListRv = ViewBindings.findChildViewById(rootView, id);
      if (accountListRv == null) {
        break missingId;
      }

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

      // main is the root cast to ConstraintLayout rather than a looked-up child, so it has no null
      // check; another root type throws ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.migrationAccountBtn;
      TextView migrationAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (migrationAccountBtn == null) {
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
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is made right after its view is found, and it is the last lookup before
      // construction.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      return new ActivityRealNameAuthenticationAccountRetrieveBinding((ConstraintLayout) rootView,
          accountListRv, backToLoginBtn, contentTv, hintTv, main, migrationAccountBtn, resultIv,
          resultTv, binding_toolbar);
    }
    // Reached only after a break; the numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
