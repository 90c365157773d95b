/*
 * Gives typed access to the views of the activity_face_authentication layout. Here the toolbar is
 * kept as a plain ConstraintLayout, and its back icon and title text are found directly from the
 * root by the ids ui_toolbar_back_iv and ui_toolbar_title_tv. bind runs twelve lookups in a fixed
 * order, takes the root itself as main, and constructs the instance only when all twelve succeed.
 * Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityFaceAuthenticationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox agreementCb;

  @NonNull
  public final TextView agreementTv;

  @NonNull
  public final RecyclerView authenticationRv;

  @NonNull
  public final TextView gotoAutograph;

  @NonNull
  public final TextView hintHuaDian;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final AppCompatImageView signatureIv;

  @NonNull
  public final TextView submitTitle;

  /**
   * A plain ConstraintLayout with no nested binding, which is why the toolbar's back icon and
   * title are exposed as separate fields below.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final View topBgView;

  /**
   * Found by searching the whole root, not only inside toolbar. findChildViewById returns the
   * first match in child order, so a second view with this id elsewhere could be picked instead.
   */
  @NonNull
  public final AppCompatImageView uiToolbarBackIv;

  @NonNull
  public final TextView uiToolbarTitleTv;

  private ActivityFaceAuthenticationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox agreementCb, @NonNull TextView agreementTv,
      @NonNull RecyclerView authenticationRv, @NonNull TextView gotoAutograph,
      @NonNull TextView hintHuaDian, @NonNull ConstraintLayout main, @NonNull TextView nextTv,
      @NonNull AppCompatImageView signatureIv, @NonNull TextView submitTitle,
      @NonNull ConstraintLayout toolbar, @NonNull View topBgView,
      @NonNull AppCompatImageView uiToolbarBackIv, @NonNull TextView uiToolbarTitleTv) {
    this.rootView = rootView;
    this.agreementCb = agreementCb;
    this.agreementTv = agreementTv;
    this.authenticationRv = authenticationRv;
    this.gotoAutograph = gotoAutograph;
    this.hintHuaDian = hintHuaDian;
    this.main = main;
    this.nextTv = nextTv;
    this.signatureIv = signatureIv;
    this.submitTitle = submitTitle;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
    this.uiToolbarBackIv = uiToolbarBackIv;
    this.uiToolbarTitleTv = uiToolbarTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attachment is done separately so
    // inflate still returns a binding over the layout root.
    View root = inflater.inflate(R.layout.activity_face_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceAuthenticationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block to the throw; the return inside runs only after
    // all lookups succeed.
    missingId: {
      id = R.id.agreementCb;
      CheckBox agreementCb = ViewBindings.findChildViewById(rootView, id);
      if (agreementCb == null) {
        break missingId;
      }

      id = R.id.agreementTv;
      TextView agreementTv = ViewBindings.findChildViewById(rootView, id);
      if (agreementTv == null) {
        break missingId;
      }

      id = R.id.authenticationRv;
      // Only the view is bound here. A RecyclerView shows nothing until a caller gives it an
      // adapter and a layout manager.
      RecyclerView authenticationRv = ViewBindings.findChildViewById(rootView, id);
      if (authenticationRv == null) {
        break missingId;
      }

      id = R.id.gotoAutograph;
      TextView gotoAutograph = ViewBindings.findChildViewById(rootView, id);
      if (gotoAutograph == null) {
        break missingId;
      }

      id = R.id.hintHuaDian;
      TextView hintHuaDian = ViewBindings.findChildViewById(rootView, id);
      if (hintHuaDian == null) {
        break missingId;
      }

      // main is the root cast, not a lookup, and the cast fails if the layout root is not a
      // ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nextTv;
      TextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.signatureIv;
      AppCompatImageView signatureIv = ViewBindings.findChildViewById(rootView, id);
      if (signatureIv == null) {
        break missingId;
      }

      id = R.id.submitTitle;
      TextView submitTitle = ViewBindings.findChildViewById(rootView, id);
      if (submitTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found with its concrete type and kept as is, with no nested binding.
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      // The back icon and title lookups run after the toolbar lookup, so if both toolbar and icon
      // are missing the message names the toolbar.
      id = R.id.ui_toolbar_back_iv;
      AppCompatImageView uiToolbarBackIv = ViewBindings.findChildViewById(rootView, id);
      if (uiToolbarBackIv == null) {
        break missingId;
      }

      id = R.id.ui_toolbar_title_tv;
      TextView uiToolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (uiToolbarTitleTv == null) {
        break missingId;
      }

      // main and toolbar are both ConstraintLayout and several arguments are TextView, so a
      // swapped argument would compile; the order must match the constructor.
      return new ActivityFaceAuthenticationBinding((ConstraintLayout) rootView, agreementCb,
          agreementTv, authenticationRv, gotoAutograph, hintHuaDian, main, nextTv, signatureIv,
          submitTitle, toolbar, topBgView, uiToolbarBackIv, uiToolbarTitleTv);
    }
    // Example: with agreementTv absent, id holds R.id.agreementTv, the message names agreementTv,
    // and the remaining ten lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
