/*
 * Binds the phone-check layout to typed fields. inflate creates the view tree from
 * R.layout.activity_check_phone and passes the root to bind. bind resolves each required child by
 * id, wraps the included toolbar in UiToolbarLayoutBinding, and passes everything to the private
 * constructor. The first absent view ends binding with a NullPointerException naming that view's
 * resource id.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCheckPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView changePhoneIv;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final LinearLayout codeLl;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView getCodeTv;

  @NonNull
  public final View lineView;

  /**
   * The layout root itself, identical to what getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView notCodeHint;

  /**
   * Bound as a TextView, so only TextView members are reachable without a cast.
   */
  @NonNull
  public final TextView phoneEt;

  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final ConstraintLayout topClDes;

  /**
   * Only bind calls this, after every view has passed its null check. The arguments must stay in
   * the same order as that call.
   */
  private ActivityCheckPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView changePhoneIv, @NonNull EditText codeEt,
      @NonNull LinearLayout codeLl, @NonNull TextView confirm, @NonNull TextView getCodeTv,
      @NonNull View lineView, @NonNull ConstraintLayout main, @NonNull TextView notCodeHint,
      @NonNull TextView phoneEt, @NonNull UiToolbarLayoutBinding toolbar,
      @NonNull ConstraintLayout topClDes) {
    this.rootView = rootView;
    this.changePhoneIv = changePhoneIv;
    this.codeEt = codeEt;
    this.codeLl = codeLl;
    this.confirm = confirm;
    this.getCodeTv = getCodeTv;
    this.lineView = lineView;
    this.main = main;
    this.notCodeHint = notCodeHint;
    this.phoneEt = phoneEt;
    this.toolbar = toolbar;
    this.topClDes = topClDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, and addView then attaches it when asked. This keeps
    // parent-derived LayoutParams, but a null parent with attachToParent true cannot work.
    View root = inflater.inflate(R.layout.activity_check_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckPhoneBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each step stores the id before its lookup, so after a break the code below the block knows
    // exactly which view was missing.
    missingId: {
      id = R.id.changePhoneIv;
      AppCompatImageView changePhoneIv = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneIv == null) {
        break missingId;
      }

      id = R.id.codeEt;
      EditText codeEt = ViewBindings.findChildViewById(rootView, id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.codeLl;
      LinearLayout codeLl = ViewBindings.findChildViewById(rootView, id);
      if (codeLl == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.getCodeTv;
      TextView getCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (getCodeTv == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // Cast rather than looked up, so a root of another type fails with ClassCastException
      // instead of the missing-view message.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.notCodeHint;
      TextView notCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (notCodeHint == null) {
        break missingId;
      }

      id = R.id.phoneEt;
      TextView phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar comes from an included layout, so it is found as a generic View and then bound
      // on its own.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.topClDes;
      ConstraintLayout topClDes = ViewBindings.findChildViewById(rootView, id);
      if (topClDes == null) {
        break missingId;
      }

      return new ActivityCheckPhoneBinding((ConstraintLayout) rootView, changePhoneIv, codeEt,
          codeLl, confirm, getCodeTv, lineView, main, notCodeHint, phoneEt, binding_toolbar,
          topClDes);
    }
    // Ids are checked in order, so only the first missing one, for example changePhoneIv if it and
    // codeEt are both absent, is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
