/*
 * Exposes the widgets of the activity_account_register layout as typed fields. inflate builds that
 * layout and passes its root to bind. bind finds seventeen views by ID in a fixed order, wraps
 * bottom_layout in a BottomInfoLayoutBinding, and takes main from the root itself. Any ID not
 * found ends the lookups with a NullPointerException naming it, so a constructed instance holds
 * all eighteen views.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAccountRegisterBinding implements ViewBinding {
  /**
   * bind fills both this and main by casting its argument to ConstraintLayout, so the two fields
   * refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final TextView agreementTv;

  @NonNull
  public final ImageView backIv;

  /**
   * Built by BottomInfoLayoutBinding.bind from the view found under bottom_layout; the included
   * subtree's children are reached through it.
   */
  @NonNull
  public final BottomInfoLayoutBinding bottomLayout;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final TextView getCodeTv;

  @NonNull
  public final EditText invitationEt;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final ConstraintLayout main;

  /**
   * Because the root is a ConstraintLayout, scrolling comes from this inner NestedScrollView,
   * which is found by ID like the other children.
   */
  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final EditText phoneNumberEt;

  @NonNull
  public final CheckBox pwdCheckBox;

  @NonNull
  public final EditText pwdEt;

  @NonNull
  public final CheckBox pwdTwoCheckBox;

  @NonNull
  public final EditText pwdTwoEt;

  @NonNull
  public final TextView registerTv;

  @NonNull
  public final ImageView topIv;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Called only from bind, after all seventeen lookups and the root cast have succeeded; it just
   * stores the references.
   */
  private ActivityAccountRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox agreementCheckBox, @NonNull TextView agreementTv, @NonNull ImageView backIv,
      @NonNull BottomInfoLayoutBinding bottomLayout, @NonNull EditText codeEt,
      @NonNull TextView getCodeTv, @NonNull EditText invitationEt, @NonNull TextView loginTv,
      @NonNull ConstraintLayout main, @NonNull NestedScrollView nsv,
      @NonNull EditText phoneNumberEt, @NonNull CheckBox pwdCheckBox, @NonNull EditText pwdEt,
      @NonNull CheckBox pwdTwoCheckBox, @NonNull EditText pwdTwoEt, @NonNull TextView registerTv,
      @NonNull ImageView topIv, @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.agreementCheckBox = agreementCheckBox;
    this.agreementTv = agreementTv;
    this.backIv = backIv;
    this.bottomLayout = bottomLayout;
    this.codeEt = codeEt;
    this.getCodeTv = getCodeTv;
    this.invitationEt = invitationEt;
    this.loginTv = loginTv;
    this.main = main;
    this.nsv = nsv;
    this.phoneNumberEt = phoneNumberEt;
    this.pwdCheckBox = pwdCheckBox;
    this.pwdEt = pwdEt;
    this.pwdTwoCheckBox = pwdTwoCheckBox;
    this.pwdTwoEt = pwdTwoEt;
    this.registerTv = registerTv;
    this.topIv = topIv;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's LayoutParams unless attachToParent is true, in which case the
   * root is added to it and parent must not be null.
   */
  @NonNull
  public static ActivityAccountRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's root rather than parent, and that
    // root is what bind requires.
    View root = inflater.inflate(R.layout.activity_account_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout built from this layout. Lookups run in field order, and
   * the first missing one decides the reported ID.
   */
  @NonNull
  public static ActivityAccountRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Every null result breaks out of this block with id still naming the failed lookup. For
    // example, if agreement_checkBox is found but agreement_tv is not, control leaves with id
    // equal to R.id.agreement_tv and the constructor never runs.
    missingId: {
      id = R.id.agreement_checkBox;
      CheckBox agreementCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheckBox == null) {
        break missingId;
      }

      id = R.id.agreement_tv;
      TextView agreementTv = ViewBindings.findChildViewById(rootView, id);
      if (agreementTv == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      // bottomLayout stays a plain View until the null check passes, so
      // BottomInfoLayoutBinding.bind is never given null.
      if (bottomLayout == null) {
        break missingId;
      }
      BottomInfoLayoutBinding binding_bottomLayout = BottomInfoLayoutBinding.bind(bottomLayout);

      id = R.id.code_et;
      EditText codeEt = ViewBindings.findChildViewById(rootView, id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.get_code_tv;
      TextView getCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (getCodeTv == null) {
        break missingId;
      }

      id = R.id.invitationEt;
      EditText invitationEt = ViewBindings.findChildViewById(rootView, id);
      if (invitationEt == null) {
        break missingId;
      }

      id = R.id.login_tv;
      TextView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      // main is the root itself, so it is cast instead of searched for, with no null check and no
      // change to id. A root of another class throws ClassCastException here, after eight lookups
      // and before nsv is sought.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.phone_number_et;
      EditText phoneNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEt == null) {
        break missingId;
      }

      id = R.id.pwd_checkBox;
      CheckBox pwdCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (pwdCheckBox == null) {
        break missingId;
      }

      id = R.id.pwd_et;
      EditText pwdEt = ViewBindings.findChildViewById(rootView, id);
      if (pwdEt == null) {
        break missingId;
      }

      id = R.id.pwd_two_checkBox;
      CheckBox pwdTwoCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (pwdTwoCheckBox == null) {
        break missingId;
      }

      id = R.id.pwd_two_et;
      EditText pwdTwoEt = ViewBindings.findChildViewById(rootView, id);
      if (pwdTwoEt == null) {
        break missingId;
      }

      id = R.id.register_tv;
      TextView registerTv = ViewBindings.findChildViewById(rootView, id);
      if (registerTv == null) {
        break missingId;
      }

      id = R.id.top_iv;
      ImageView topIv = ViewBindings.findChildViewById(rootView, id);
      if (topIv == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The same rootView is cast again for the root field, which is why rootView and main are
      // identical.
      return new ActivityAccountRegisterBinding((ConstraintLayout) rootView, agreementCheckBox,
          agreementTv, backIv, binding_bottomLayout, codeEt, getCodeTv, invitationEt, loginTv, main,
          nsv, phoneNumberEt, pwdCheckBox, pwdEt, pwdTwoCheckBox, pwdTwoEt, registerTv, topIv,
          topLayout);
    }
    // getResourceName gives the full package:type/entry name of the ID that failed, so the message
    // for the example above ends in id/agreement_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
