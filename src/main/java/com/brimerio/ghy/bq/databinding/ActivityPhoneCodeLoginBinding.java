/*
 * Holds typed references to every view in the activity_phone_code_login layout: input fields, a
 * checkbox, images, text views, a VerificationCodeView and the bottom_layout include as its own
 * binding. Instances come from inflate, or from bind on an existing root. bind checks each child
 * in a fixed order and aborts at the first absent one, so a constructed object has all thirteen
 * child references set. main and the private root are the same view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.myview.codeview.VerificationCodeView;

public final class ActivityPhoneCodeLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final TextView agreementTv;

  @NonNull
  public final ImageView backIv;

  /**
   * The bottom_layout include, wrapped in its own binding so its children are typed fields too.
   */
  @NonNull
  public final BottomInfoLayoutBinding bottomLayout;

  @NonNull
  public final TextView codeClearTv;

  @NonNull
  public final TextView codeTestTv;

  @NonNull
  public final TextView codeTitleTv;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView phoneCodeGetCodeTv;

  @NonNull
  public final EditText phoneNumberEt;

  @NonNull
  public final ImageView topIv;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final VerificationCodeView verificationCodeView;

  /**
   * Private, and only bind calls it. Several parameters share the type TextView, so swapping two
   * arguments would still compile but would wire the wrong views to the fields.
   */
  private ActivityPhoneCodeLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox agreementCheckBox, @NonNull TextView agreementTv, @NonNull ImageView backIv,
      @NonNull BottomInfoLayoutBinding bottomLayout, @NonNull TextView codeClearTv,
      @NonNull TextView codeTestTv, @NonNull TextView codeTitleTv, @NonNull ConstraintLayout main,
      @NonNull TextView phoneCodeGetCodeTv, @NonNull EditText phoneNumberEt,
      @NonNull ImageView topIv, @NonNull LinearLayout topLayout,
      @NonNull VerificationCodeView verificationCodeView) {
    this.rootView = rootView;
    this.agreementCheckBox = agreementCheckBox;
    this.agreementTv = agreementTv;
    this.backIv = backIv;
    this.bottomLayout = bottomLayout;
    this.codeClearTv = codeClearTv;
    this.codeTestTv = codeTestTv;
    this.codeTitleTv = codeTitleTv;
    this.main = main;
    this.phoneCodeGetCodeTv = phoneCodeGetCodeTv;
    this.phoneNumberEt = phoneNumberEt;
    this.topIv = topIv;
    this.topLayout = topLayout;
    this.verificationCodeView = verificationCodeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that the layout root, not the parent, reaches bind. parent is
    // still used for LayoutParams.
    View root = inflater.inflate(R.layout.activity_phone_code_login, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneCodeLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookup order decides which view is reported. If back_iv and top_iv are both missing, id is
    // R.id.back_iv at the break, and nothing after it is checked.
    missingId: {
      id = R.id.agreement_checkBox;
      // The cast expects a CheckBox. A different view type under this id throws ClassCastException
      // rather than the missing-view error.
      CheckBox agreementCheckBox = ((CheckBox) ViewBindings.findChildViewById(rootView, id));
      if (agreementCheckBox == null) {
        break missingId;
      }

      id = R.id.agreement_tv;
      TextView agreementTv = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (agreementTv == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // Created only after bottom_layout is found. The bare view is not kept as a field.
      BottomInfoLayoutBinding binding_bottomLayout = BottomInfoLayoutBinding.bind(bottomLayout);

      id = R.id.code_clear_tv;
      TextView codeClearTv = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (codeClearTv == null) {
        break missingId;
      }

      id = R.id.code_test_tv;
      TextView codeTestTv = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (codeTestTv == null) {
        break missingId;
      }

      id = R.id.code_title_tv;
      TextView codeTitleTv = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (codeTitleTv == null) {
        break missingId;
      }

      // Taken from the root by casting, so it never fails the missing-view check.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.phone_code_get_code_tv;
      TextView phoneCodeGetCodeTv = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (phoneCodeGetCodeTv == null) {
        break missingId;
      }

      id = R.id.phone_number_et;
      EditText phoneNumberEt = ((EditText) ViewBindings.findChildViewById(rootView, id));
      if (phoneNumberEt == null) {
        break missingId;
      }

      id = R.id.top_iv;
      ImageView topIv = ((ImageView) ViewBindings.findChildViewById(rootView, id));
      if (topIv == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.verificationCodeView;
      // Checked last, so its absence is reported only when every earlier child was found.
      VerificationCodeView verificationCodeView = ((VerificationCodeView) ViewBindings.findChildViewById(rootView, id));
      if (verificationCodeView == null) {
        break missingId;
      }

      return new ActivityPhoneCodeLoginBinding((ConstraintLayout) rootView, agreementCheckBox,
          agreementTv, backIv, binding_bottomLayout, codeClearTv, codeTestTv, codeTitleTv, main,
          phoneCodeGetCodeTv, phoneNumberEt, topIv, topLayout, verificationCodeView);
    }
    // Turns the failing int id into a readable name, such as package:id/code_test_tv, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
