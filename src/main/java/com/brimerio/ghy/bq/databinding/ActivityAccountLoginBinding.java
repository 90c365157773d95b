/*
 * Exposes every widget of the activity_account_login layout as a typed field, so callers need no
 * lookups of their own. inflate builds the view tree from that layout and passes its root to bind.
 * bind finds twenty-five views by ID in a fixed order, wraps the bottom_layout subtree in a
 * BottomInfoLayoutBinding, and hands everything to the private constructor. The first ID that
 * cannot be found ends the lookups with a NullPointerException naming that resource. An instance
 * therefore exists only when every view is present and the root is a ScrollView.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAccountLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it receives to ScrollView, so the
   * layout's top-level element has to be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText accountEt;

  @NonNull
  public final LinearLayout accountLoginLl;

  @NonNull
  public final TextView accountLoginTv;

  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final TextView agreementTv;

  /**
   * Built by BottomInfoLayoutBinding.bind from the view found under bottom_layout, so that
   * subtree's children are reached through this object rather than through fields here.
   */
  @NonNull
  public final BottomInfoLayoutBinding bottomLayout;

  @NonNull
  public final TextView checkLoginType;

  @NonNull
  public final TextView forgetPwdTv;

  @NonNull
  public final TextView getCodeTv;

  @NonNull
  public final ImageView invitationIv;

  @NonNull
  public final LinearLayout invitationLl;

  @NonNull
  public final TextView invitationTv;

  @NonNull
  public final TextView loginTypeDes;

  /**
   * Found by ID beneath the ScrollView root, so this is an inner container and a different object
   * from rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final EditText msgCode;

  @NonNull
  public final LinearLayout msgLoginLl;

  @NonNull
  public final TextView otherLoginType;

  @NonNull
  public final ImageView passWordLogin;

  @NonNull
  public final CheckBox pwdCheckBox;

  @NonNull
  public final EditText pwdEt;

  @NonNull
  public final TextView registerTv;

  @NonNull
  public final ImageView topIv;

  @NonNull
  public final View topView;

  @NonNull
  public final ImageView wechartLogin;

  @NonNull
  public final ImageView backIv;

  private ActivityAccountLoginBinding(@NonNull ScrollView rootView, @NonNull EditText accountEt,
      @NonNull LinearLayout accountLoginLl, @NonNull TextView accountLoginTv,
      @NonNull CheckBox agreementCheckBox, @NonNull TextView agreementTv,
      @NonNull BottomInfoLayoutBinding bottomLayout, @NonNull TextView checkLoginType,
      @NonNull TextView forgetPwdTv, @NonNull TextView getCodeTv, @NonNull ImageView invitationIv,
      @NonNull LinearLayout invitationLl, @NonNull TextView invitationTv,
      @NonNull TextView loginTypeDes, @NonNull ConstraintLayout main, @NonNull EditText msgCode,
      @NonNull LinearLayout msgLoginLl, @NonNull TextView otherLoginType,
      @NonNull ImageView passWordLogin, @NonNull CheckBox pwdCheckBox, @NonNull EditText pwdEt,
      @NonNull TextView registerTv, @NonNull ImageView topIv, @NonNull View topView,
      @NonNull ImageView wechartLogin, @NonNull ImageView backIv) {
    this.backIv = backIv;
    this.rootView = rootView;
    this.accountEt = accountEt;
    this.accountLoginLl = accountLoginLl;
    this.accountLoginTv = accountLoginTv;
    this.agreementCheckBox = agreementCheckBox;
    this.agreementTv = agreementTv;
    this.bottomLayout = bottomLayout;
    this.checkLoginType = checkLoginType;
    this.forgetPwdTv = forgetPwdTv;
    this.getCodeTv = getCodeTv;
    this.invitationIv = invitationIv;
    this.invitationLl = invitationLl;
    this.invitationTv = invitationTv;
    this.loginTypeDes = loginTypeDes;
    this.main = main;
    this.msgCode = msgCode;
    this.msgLoginLl = msgLoginLl;
    this.otherLoginType = otherLoginType;
    this.passWordLogin = passWordLogin;
    this.pwdCheckBox = pwdCheckBox;
    this.pwdEt = pwdEt;
    this.registerTv = registerTv;
    this.topIv = topIv;
    this.topView = topView;
    this.wechartLogin = wechartLogin;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView and returns the same object bind was called
   * with.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no parent to turn them into LayoutParams,
   * and the root is left detached.
   */
  @NonNull
  public static ActivityAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only shapes the root's LayoutParams during inflation; attachToParent alone
   * decides whether the root is also added to it, so passing true needs a non-null parent.
   */
  @NonNull
  public static ActivityAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's own root rather than parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_account_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts any tree already built from this layout, not only one made by inflate.
   */
  @NonNull
  public static ActivityAccountLoginBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails and control leaves the block it still holds
    // the ID of the missing view.
    int id;
    // Labelled block used as the single failure exit: each null result breaks out, skipping the
    // constructor and reaching the exception below, while success returns from inside. For
    // example, if account_et and accountLoginLl are found but account_login_tv is not, the third
    // check breaks with id equal to R.id.account_login_tv and no later lookup runs.
    missingId: {
      id = R.id.account_et;
      // findChildViewById is generic, so the EditText cast happens on assignment; a view with this
      // ID but of another class throws ClassCastException rather than the missing-view error.
      EditText accountEt = ViewBindings.findChildViewById(rootView, id);
      if (accountEt == null) {
        break missingId;
      }

      id = R.id.accountLoginLl;
      LinearLayout accountLoginLl = ViewBindings.findChildViewById(rootView, id);
      if (accountLoginLl == null) {
        break missingId;
      }

      id = R.id.account_login_tv;
      TextView accountLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (accountLoginTv == null) {
        break missingId;
      }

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

      id = R.id.bottom_layout;
      // Kept as a plain View and passed to BottomInfoLayoutBinding.bind only after the null check,
      // so that bind never receives null.
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      BottomInfoLayoutBinding binding_bottomLayout = BottomInfoLayoutBinding.bind(bottomLayout);

      id = R.id.checkLoginType;
      TextView checkLoginType = ViewBindings.findChildViewById(rootView, id);
      if (checkLoginType == null) {
        break missingId;
      }

      id = R.id.forget_pwd_tv;
      TextView forgetPwdTv = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwdTv == null) {
        break missingId;
      }

      id = R.id.get_code_tv;
      TextView getCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (getCodeTv == null) {
        break missingId;
      }

      id = R.id.invitationIv;
      ImageView invitationIv = ViewBindings.findChildViewById(rootView, id);
      if (invitationIv == null) {
        break missingId;
      }

      id = R.id.invitationLl;
      LinearLayout invitationLl = ViewBindings.findChildViewById(rootView, id);
      if (invitationLl == null) {
        break missingId;
      }

      id = R.id.invitationTv;
      TextView invitationTv = ViewBindings.findChildViewById(rootView, id);
      if (invitationTv == null) {
        break missingId;
      }

      id = R.id.loginTypeDes;
      TextView loginTypeDes = ViewBindings.findChildViewById(rootView, id);
      if (loginTypeDes == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.msg_code;
      EditText msgCode = ViewBindings.findChildViewById(rootView, id);
      if (msgCode == null) {
        break missingId;
      }

      id = R.id.msgLoginLl;
      LinearLayout msgLoginLl = ViewBindings.findChildViewById(rootView, id);
      if (msgLoginLl == null) {
        break missingId;
      }

      id = R.id.otherLoginType;
      TextView otherLoginType = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginType == null) {
        break missingId;
      }

      id = R.id.passWordLogin;
      ImageView passWordLogin = ViewBindings.findChildViewById(rootView, id);
      if (passWordLogin == null) {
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

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.wechartLogin;
      ImageView wechartLogin = ViewBindings.findChildViewById(rootView, id);
      if (wechartLogin == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      // The ScrollView cast comes after every lookup has passed, so a root of another type fails
      // with ClassCastException only once all twenty-five IDs are known to be present.
      return new ActivityAccountLoginBinding((ScrollView) rootView, accountEt, accountLoginLl,
          accountLoginTv, agreementCheckBox, agreementTv, binding_bottomLayout, checkLoginType,
          forgetPwdTv, getCodeTv, invitationIv, invitationLl, invitationTv, loginTypeDes, main,
          msgCode, msgLoginLl, otherLoginType, passWordLogin, pwdCheckBox, pwdEt, registerTv, topIv,
          topView, wechartLogin, backIv);
    }
    // Reached only through a break. getResourceName turns the stored int into the full
    // package:type/entry name, so the example above would end in id/account_login_tv rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
