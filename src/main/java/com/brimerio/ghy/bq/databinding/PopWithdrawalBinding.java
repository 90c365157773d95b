/*
 * Binds the pop_withdrawal layout: a LinearLayout root with five children. They are the ImageView
 * coleIv, the TextView forgetPwdTv, a VerificationCodeView from the app's myview.codeview package,
 * and the TextViews withdrawalAmountTv and withdrawalBankTv. inflate passes the new tree to bind.
 * bind finds the five children in a fixed order and returns a holder only when every one resolved,
 * so no field is null.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.myview.codeview.VerificationCodeView;

public final class PopWithdrawalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coleIv;

  @NonNull
  public final TextView forgetPwdTv;

  /**
   * Typed as the custom VerificationCodeView, so the view under verificationCodeView in the layout
   * must be that class or a subclass. The generic lookup casts on assignment, so a different view
   * class there fails with a ClassCastException inside bind.
   */
  @NonNull
  public final VerificationCodeView verificationCodeView;

  @NonNull
  public final TextView withdrawalAmountTv;

  @NonNull
  public final TextView withdrawalBankTv;

  private PopWithdrawalBinding(@NonNull LinearLayout rootView, @NonNull ImageView coleIv,
      @NonNull TextView forgetPwdTv, @NonNull VerificationCodeView verificationCodeView,
      @NonNull TextView withdrawalAmountTv, @NonNull TextView withdrawalBankTv) {
    this.rootView = rootView;
    this.coleIv = coleIv;
    this.forgetPwdTv = forgetPwdTv;
    this.verificationCodeView = verificationCodeView;
    this.withdrawalAmountTv = withdrawalAmountTv;
    this.withdrawalBankTv = withdrawalBankTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate with the parent but with attach false, so layout params come from the parent while
    // addView below attaches only when asked. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.pop_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWithdrawalBinding bind(@NonNull View rootView) {
    // The first child view that is not found leaves the block with its id.
    int id;
    // The order of the checks decides which view is reported: a layout lacking both forget_pwd_tv
    // and withdrawal_bank_tv reports forget_pwd_tv.
    missingId: {
      id = R.id.cole_iv;
      ImageView coleIv = ViewBindings.findChildViewById(rootView, id);
      if (coleIv == null) {
        break missingId;
      }

      id = R.id.forget_pwd_tv;
      TextView forgetPwdTv = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwdTv == null) {
        break missingId;
      }

      id = R.id.verificationCodeView;
      VerificationCodeView verificationCodeView = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeView == null) {
        break missingId;
      }

      id = R.id.withdrawal_amount_tv;
      TextView withdrawalAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalAmountTv == null) {
        break missingId;
      }

      id = R.id.withdrawal_bank_tv;
      TextView withdrawalBankTv = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalBankTv == null) {
        break missingId;
      }

      return new PopWithdrawalBinding((LinearLayout) rootView, coleIv, forgetPwdTv,
          verificationCodeView, withdrawalAmountTv, withdrawalBankTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
