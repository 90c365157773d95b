/*
 * Binds the login-type selection layout. inflate builds R.layout.activity_select_login_type, and
 * bind resolves its children by id into final fields. Binding stops at the first missing child
 * with an exception that names it. The view with id bottom_layout is turned into a nested
 * BottomInfoLayoutBinding, and that binding is stored instead of the raw view. The root must be a
 * ConstraintLayout, and both getRoot and main return it.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySelectLoginTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountLoginTv;

  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final TextView agreementTv;

  @NonNull
  public final ImageView backIv;

  /**
   * Holds the nested binding that bind builds from the view with id bottom_layout, not that view
   * itself.
   */
  @NonNull
  public final BottomInfoLayoutBinding bottomLayout;

  /**
   * Set to the root view, cast in bind, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView phoneCodeLoginTv;

  @NonNull
  public final ImageView topIv;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView wechatLoginTv;

  /**
   * Stores the references that bind has already checked for null.
   */
  private ActivitySelectLoginTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountLoginTv, @NonNull CheckBox agreementCheckBox,
      @NonNull TextView agreementTv, @NonNull ImageView backIv,
      @NonNull BottomInfoLayoutBinding bottomLayout, @NonNull ConstraintLayout main,
      @NonNull TextView phoneCodeLoginTv, @NonNull ImageView topIv, @NonNull LinearLayout topLayout,
      @NonNull TextView wechatLoginTv) {
    this.rootView = rootView;
    this.accountLoginTv = accountLoginTv;
    this.agreementCheckBox = agreementCheckBox;
    this.agreementTv = agreementTv;
    this.backIv = backIv;
    this.bottomLayout = bottomLayout;
    this.main = main;
    this.phoneCodeLoginTv = phoneCodeLoginTv;
    this.topIv = topIv;
    this.topLayout = topLayout;
    this.wechatLoginTv = wechatLoginTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectLoginTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLoginTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used to make layout params; the view stays detached until the explicit
    // addView below.
    View root = inflater.inflate(R.layout.activity_select_login_type, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectLoginTypeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id so that the error can name it.
    int id;
    // Nine lookups run in this order. When several ids are missing, only the first one in this
    // order is reported.
    missingId: {
      id = R.id.account_login_tv;
      TextView accountLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (accountLoginTv == null) {
        break missingId;
      }

      // The id is spelled agreement_checkBox, in mixed case, so the layout must declare it with
      // exactly that spelling.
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
      // Found as a plain View because it is only handed on to the nested binding; its concrete
      // type is not checked here.
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // This call runs before the remaining lookups, so any exception it throws comes out of bind
      // before the ids below are checked.
      BottomInfoLayoutBinding bindingBottomLayout = BottomInfoLayoutBinding.bind(bottomLayout);

      // Throws ClassCastException if the root is not a ConstraintLayout; the lookups after it then
      // never run.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.phone_code_login_tv;
      TextView phoneCodeLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeLoginTv == null) {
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

      id = R.id.wechat_login_tv;
      TextView wechatLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (wechatLoginTv == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The same root object goes in as both rootView
      // and main.
      return new ActivitySelectLoginTypeBinding((ConstraintLayout) rootView, accountLoginTv,
          agreementCheckBox, agreementTv, backIv, bindingBottomLayout, main, phoneCodeLoginTv,
          topIv, topLayout, wechatLoginTv);
    }
    // id holds the first id that was not found; its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
