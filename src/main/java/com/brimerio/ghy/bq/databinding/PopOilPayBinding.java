/*
 * Gives typed access to six child views of the pop_oil_pay layout under a LinearLayout root: an
 * image view, four text views and a VerificationCodeView from the app's own codeview package. The
 * inflate overloads create the tree and delegate to bind, which looks each child up by id in
 * declaration order. It constructs the holder only when all six are present. If any lookup returns
 * null, the id of the first missing one is turned into its resource name and thrown in a
 * NullPointerException.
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

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.myview.codeview.VerificationCodeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopOilPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coleIv;

  @NonNull
  public final TextView forgetPwdTv;

  @NonNull
  public final TextView oilStationNameTv;

  @NonNull
  public final TextView payAmountTv;

  @NonNull
  public final TextView payTypeTv;

  /**
   * Typed as the custom class, so bind casts whatever view carries this id to
   * VerificationCodeView.
   */
  @NonNull
  public final VerificationCodeView verificationCodeView;

  private PopOilPayBinding(@NonNull LinearLayout rootView, @NonNull ImageView coleIv,
      @NonNull TextView forgetPwdTv, @NonNull TextView oilStationNameTv,
      @NonNull TextView payAmountTv, @NonNull TextView payTypeTv,
      @NonNull VerificationCodeView verificationCodeView) {
    this.rootView = rootView;
    this.coleIv = coleIv;
    this.forgetPwdTv = forgetPwdTv;
    this.oilStationNameTv = oilStationNameTv;
    this.payAmountTv = payAmountTv;
    this.payTypeTv = payTypeTv;
    this.verificationCodeView = verificationCodeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopOilPayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from the XML produce no LayoutParams until
    // the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopOilPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag here is always false; attaching happens through addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_oil_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopOilPayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cole_iv;
      ImageView coleIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coleIv == null) {
        break missingId;
      }

      id = R.id.forget_pwd_tv;
      TextView forgetPwdTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forgetPwdTv == null) {
        break missingId;
      }

      id = R.id.oil_station_name_tv;
      TextView oilStationNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oilStationNameTv == null) {
        break missingId;
      }

      id = R.id.pay_amount_tv;
      TextView payAmountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payAmountTv == null) {
        break missingId;
      }

      id = R.id.pay_type_tv;
      TextView payTypeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payTypeTv == null) {
        break missingId;
      }

      id = R.id.verificationCodeView;
      // A view of another class under this id fails the cast with ClassCastException instead of
      // the missing-view NullPointerException.
      VerificationCodeView verificationCodeView =
          (VerificationCodeView) ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeView == null) {
        break missingId;
      }

      return new PopOilPayBinding((LinearLayout) rootView, coleIv, forgetPwdTv, oilStationNameTv,
          payAmountTv, payTypeTv, verificationCodeView);
    }
    // id still holds the last id tried. For example, if forget_pwd_tv and pay_type_tv are both
    // absent, the break happens at forget_pwd_tv, and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
