/*
 * Inflates the item_advance_payment_record layout and holds typed references to thirteen views:
 * eight TextViews, two LinearLayouts, two AppCompatTextViews, and main, which is the root
 * ConstraintLayout itself. bind finds twelve of them by id below the root and takes main from the
 * root directly. inflate leads to bind and bind to the private constructor, so an instance exists
 * only when every lookup succeeds and the root cast holds.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAdvancePaymentRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView advanceMoney;

  @NonNull
  public final TextView advanceState;

  @NonNull
  public final TextView advanceTime;

  @NonNull
  public final LinearLayout advanceTimeLl;

  @NonNull
  public final TextView advanceTimeTv;

  @NonNull
  public final TextView carNumTv;

  @NonNull
  public final TextView driverMoneyTv;

  /**
   * Same object as rootView, so getRoot and main return one view under two names.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView orderNum;

  @NonNull
  public final LinearLayout orderNumLl;

  @NonNull
  public final TextView orderNumTv;

  @NonNull
  public final AppCompatTextView userNameTv;

  @NonNull
  public final AppCompatTextView userPhoneTv;

  private ItemAdvancePaymentRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView advanceMoney, @NonNull TextView advanceState, @NonNull TextView advanceTime,
      @NonNull LinearLayout advanceTimeLl, @NonNull TextView advanceTimeTv,
      @NonNull TextView carNumTv, @NonNull TextView driverMoneyTv, @NonNull ConstraintLayout main,
      @NonNull TextView orderNum, @NonNull LinearLayout orderNumLl, @NonNull TextView orderNumTv,
      @NonNull AppCompatTextView userNameTv, @NonNull AppCompatTextView userPhoneTv) {
    this.rootView = rootView;
    this.advanceMoney = advanceMoney;
    this.advanceState = advanceState;
    this.advanceTime = advanceTime;
    this.advanceTimeLl = advanceTimeLl;
    this.advanceTimeTv = advanceTimeTv;
    this.carNumTv = carNumTv;
    this.driverMoneyTv = driverMoneyTv;
    this.main = main;
    this.orderNum = orderNum;
    this.orderNumLl = orderNumLl;
    this.orderNumTv = orderNumTv;
    this.userNameTv = userNameTv;
    this.userPhoneTv = userPhoneTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvancePaymentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is left unattached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvancePaymentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout parameters from parent while leaving
    // attachment to the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_advance_payment_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvancePaymentRecordBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // Lookups follow declaration order, and the first one that returns null breaks here with id
    // naming it. A missing orderNum, for example, skips orderNumLl through userPhoneTv and reports
    // orderNum.
    missingId: {
      id = R.id.advanceMoney;
      TextView advanceMoney = ViewBindings.findChildViewById(rootView, id);
      if (advanceMoney == null) {
        break missingId;
      }

      id = R.id.advanceState;
      TextView advanceState = ViewBindings.findChildViewById(rootView, id);
      if (advanceState == null) {
        break missingId;
      }

      id = R.id.advanceTime;
      TextView advanceTime = ViewBindings.findChildViewById(rootView, id);
      if (advanceTime == null) {
        break missingId;
      }

      id = R.id.advanceTimeLl;
      LinearLayout advanceTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (advanceTimeLl == null) {
        break missingId;
      }

      id = R.id.advanceTimeTv;
      TextView advanceTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (advanceTimeTv == null) {
        break missingId;
      }

      id = R.id.carNumTv;
      TextView carNumTv = ViewBindings.findChildViewById(rootView, id);
      if (carNumTv == null) {
        break missingId;
      }

      id = R.id.driverMoneyTv;
      TextView driverMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (driverMoneyTv == null) {
        break missingId;
      }

      // main is taken from rootView rather than looked up, because findChildViewById searches only
      // the root's descendants and would never return the root. If the root is not a
      // ConstraintLayout, this cast throws ClassCastException before the remaining five lookups
      // run.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.orderNum;
      TextView orderNum = ViewBindings.findChildViewById(rootView, id);
      if (orderNum == null) {
        break missingId;
      }

      id = R.id.orderNumLl;
      LinearLayout orderNumLl = ViewBindings.findChildViewById(rootView, id);
      if (orderNumLl == null) {
        break missingId;
      }

      id = R.id.orderNumTv;
      TextView orderNumTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNumTv == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      // AppCompatTextView is a TextView subclass, so a plain TextView with this id fails this
      // assignment with ClassCastException rather than the missing-view error.
      AppCompatTextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.userPhoneTv;
      AppCompatTextView userPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneTv == null) {
        break missingId;
      }

      // The root is cast again here, yielding the same object already held as main.
      return new ItemAdvancePaymentRecordBinding((ConstraintLayout) rootView, advanceMoney,
          advanceState, advanceTime, advanceTimeLl, advanceTimeTv, carNumTv, driverMoneyTv, main,
          orderNum, orderNumLl, orderNumTv, userNameTv, userPhoneTv);
    }
    // The message carries the full resource name of the failed id, taken from rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
