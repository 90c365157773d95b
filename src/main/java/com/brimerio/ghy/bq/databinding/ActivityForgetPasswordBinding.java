/*
 * Turns the activity_forget_password layout into one object with a typed field for each named
 * view, so callers read fields instead of searching by id. Control runs from inflate to bind to
 * the private constructor. inflate builds the view tree, and bind looks up each child by resource
 * id. An instance exists only if every lookup succeeds; otherwise bind throws a
 * NullPointerException naming the first id it could not find. All fields are final and set once,
 * so an instance stays tied to the tree it was bound from.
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

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final TextView getCodeTv;

  /**
   * Refers to the same ConstraintLayout object as rootView, because bind casts the root itself
   * instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView okTv;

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
  public final TextView realNameAccountRecoveryTv;

  @NonNull
  public final ImageView topIv;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Private, so bind is the only way to get an instance, and every view passed in has already been
   * checked for null.
   */
  private ActivityForgetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull EditText codeEt, @NonNull TextView getCodeTv,
      @NonNull ConstraintLayout main, @NonNull TextView okTv, @NonNull EditText phoneNumberEt,
      @NonNull CheckBox pwdCheckBox, @NonNull EditText pwdEt, @NonNull CheckBox pwdTwoCheckBox,
      @NonNull EditText pwdTwoEt, @NonNull TextView realNameAccountRecoveryTv,
      @NonNull ImageView topIv, @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.codeEt = codeEt;
    this.getCodeTv = getCodeTv;
    this.main = main;
    this.okTv = okTv;
    this.phoneNumberEt = phoneNumberEt;
    this.pwdCheckBox = pwdCheckBox;
    this.pwdEt = pwdEt;
    this.pwdTwoCheckBox = pwdTwoCheckBox;
    this.pwdTwoEt = pwdTwoEt;
    this.realNameAccountRecoveryTv = realNameAccountRecoveryTv;
    this.topIv = topIv;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use it for the root's layout params without
    // attaching; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any existing tree, such as one already set as content, as long as the root is a
   * ConstraintLayout holding every listed id.
   */
  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // Each failed lookup jumps straight past the constructor call with id still holding the id
    // that failed. Checks run in the listed order, so only the first missing view is reported.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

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

      // A root that is not a ConstraintLayout fails this cast with ClassCastException instead of
      // the missing-view error, but only after the first three lookups have passed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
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

      id = R.id.real_name_account_recovery_tv;
      TextView realNameAccountRecoveryTv = ViewBindings.findChildViewById(rootView, id);
      if (realNameAccountRecoveryTv == null) {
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

      // Reached only when all twelve lookups returned non-null views.
      return new ActivityForgetPasswordBinding((ConstraintLayout) rootView, backIv, codeEt,
          getCodeTv, main, okTv, phoneNumberEt, pwdCheckBox, pwdEt, pwdTwoCheckBox, pwdTwoEt,
          realNameAccountRecoveryTv, topIv, topLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. For
    // example, a tree lacking top_iv passes eleven lookups and then fails with that view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
