/*
 * Gives typed access to the nine child views of the pop_agent_advance_payment_input_psd layout,
 * whose root is a ConstraintLayout. Both inflate overloads turn that layout into a view tree and
 * hand its root to bind. bind looks up each required child by id in a fixed order and calls the
 * private constructor only after every lookup has succeeded. If a view is absent, bind throws a
 * NullPointerException that names the first missing id, so a binding it returns holds all nine
 * views.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopAgentAdvancePaymentInputPsdBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it receives to
   * ConstraintLayout, so a root of any other class fails with ClassCastException before
   * construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView advancePayment;

  @NonNull
  public final TextView advancePaymentAmount;

  @NonNull
  public final TextView advancePaymentHint;

  @NonNull
  public final TextView advancePaymentSymbol;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final EditText psdEt;

  @NonNull
  public final CheckBox pwdCheckBox;

  @NonNull
  public final TextView titleTv;

  private PopAgentAdvancePaymentInputPsdBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView advancePayment, @NonNull TextView advancePaymentAmount,
      @NonNull TextView advancePaymentHint, @NonNull TextView advancePaymentSymbol,
      @NonNull AppCompatImageView closeIv, @NonNull TextView confirmTv, @NonNull EditText psdEt,
      @NonNull CheckBox pwdCheckBox, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.advancePayment = advancePayment;
    this.advancePaymentAmount = advancePaymentAmount;
    this.advancePaymentHint = advancePaymentHint;
    this.advancePaymentSymbol = advancePaymentSymbol;
    this.closeIv = closeIv;
    this.confirmTv = confirmTv;
    this.psdEt = psdEt;
    this.pwdCheckBox = pwdCheckBox;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAgentAdvancePaymentInputPsdBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no layout params from a container until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAgentAdvancePaymentInputPsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachToParent is true: with true, inflate would
    // return the parent instead of the layout root, and bind would then cast and search the wrong
    // view; the parent here only supplies layout params.
    View root = inflater.inflate(R.layout.pop_agent_advance_payment_input_psd, parent, false);
    if (attachToParent) {
      // Attaching is a separate step, so passing attachToParent true with a null parent throws
      // NullPointerException on this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAgentAdvancePaymentInputPsdBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out of this block, id
    // still holds that view's id; if advancePaymentHint is absent, the checks stop there and the
    // message names advancePaymentHint even when later views are missing too.
    missingId: {
      id = R.id.advancePayment;
      TextView advancePayment = ViewBindings.findChildViewById(rootView, id);
      if (advancePayment == null) {
        break missingId;
      }

      id = R.id.advancePaymentAmount;
      TextView advancePaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (advancePaymentAmount == null) {
        break missingId;
      }

      id = R.id.advancePaymentHint;
      TextView advancePaymentHint = ViewBindings.findChildViewById(rootView, id);
      if (advancePaymentHint == null) {
        break missingId;
      }

      id = R.id.advancePaymentSymbol;
      TextView advancePaymentSymbol = ViewBindings.findChildViewById(rootView, id);
      if (advancePaymentSymbol == null) {
        break missingId;
      }

      id = R.id.closeIv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.psdEt;
      EditText psdEt = ViewBindings.findChildViewById(rootView, id);
      if (psdEt == null) {
        break missingId;
      }

      // The resource id is pwd_checkBox while the field is pwdCheckBox; renaming the id in the
      // layout means changing this line to match.
      id = R.id.pwd_checkBox;
      CheckBox pwdCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (pwdCheckBox == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new PopAgentAdvancePaymentInputPsdBinding((ConstraintLayout) rootView, advancePayment,
          advancePaymentAmount, advancePaymentHint, advancePaymentSymbol, closeIv, confirmTv,
          psdEt, pwdCheckBox, titleTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable, for example one ending in id/psdEt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
