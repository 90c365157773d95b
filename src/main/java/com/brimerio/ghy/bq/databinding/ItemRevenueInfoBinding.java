/*
 * Binds a revenue info row: account, bank, order details, amount, status, time and history text,
 * an inner data layout, and an included empty-data layout. inflate builds the row and passes it to
 * bind. bind looks up each child by id in order. The included layout is wrapped in its own
 * LayoutNoDataBinding rather than kept as a raw view, and only after every lookup succeeds does
 * bind call the private constructor.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRevenueInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountInfoTv;

  /**
   * Holds a nested binding for an included layout, not a view; reach its children through this
   * object, and its root through its own getRoot.
   */
  @NonNull
  public final LayoutNoDataBinding dataEmptyTv;

  @NonNull
  public final TextView historyTv;

  /**
   * Unlike dataEmptyTv this is a raw ConstraintLayout child, so showing data or the empty layout
   * means working with both fields.
   */
  @NonNull
  public final ConstraintLayout itemData;

  @NonNull
  public final TextView orderBankInfoTv;

  @NonNull
  public final TextView orderDetailsTv;

  @NonNull
  public final TextView orderMoneyNumberTv;

  @NonNull
  public final TextView orderStatusTv;

  @NonNull
  public final TextView timeTv;

  private ItemRevenueInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountInfoTv, @NonNull LayoutNoDataBinding dataEmptyTv,
      @NonNull TextView historyTv, @NonNull ConstraintLayout itemData,
      @NonNull TextView orderBankInfoTv, @NonNull TextView orderDetailsTv,
      @NonNull TextView orderMoneyNumberTv, @NonNull TextView orderStatusTv,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.accountInfoTv = accountInfoTv;
    this.dataEmptyTv = dataEmptyTv;
    this.historyTv = historyTv;
    this.itemData = itemData;
    this.orderBankInfoTv = orderBankInfoTv;
    this.orderDetailsTv = orderDetailsTv;
    this.orderMoneyNumberTv = orderMoneyNumberTv;
    this.orderStatusTv = orderStatusTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRevenueInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRevenueInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attachToRoot is false, so the row is added to the
    // parent below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_revenue_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRevenueInfoBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below, reporting its id.
    int id;
    // Nine lookups run in field order, and id is updated before each one so the error below names
    // the first child that is absent.
    missingId: {
      id = R.id.account_info_tv;
      TextView accountInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoTv == null) {
        break missingId;
      }

      id = R.id.data_empty_tv;
      // Looked up as a plain View because it is the root of the included layout, then handed to
      // LayoutNoDataBinding.bind.
      View dataEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (dataEmptyTv == null) {
        break missingId;
      }
      // Runs outside the null checks of this block, so any exception thrown by
      // LayoutNoDataBinding.bind passes straight to the caller and is not turned into the
      // missing-id message.
      LayoutNoDataBinding binding_dataEmptyTv = LayoutNoDataBinding.bind(dataEmptyTv);

      id = R.id.history_tv;
      TextView historyTv = ViewBindings.findChildViewById(rootView, id);
      if (historyTv == null) {
        break missingId;
      }

      id = R.id.item_data;
      ConstraintLayout itemData = ViewBindings.findChildViewById(rootView, id);
      if (itemData == null) {
        break missingId;
      }

      id = R.id.order_bank_info_tv;
      TextView orderBankInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (orderBankInfoTv == null) {
        break missingId;
      }

      id = R.id.order_details_tv;
      TextView orderDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsTv == null) {
        break missingId;
      }

      id = R.id.order_money_number_tv;
      TextView orderMoneyNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (orderMoneyNumberTv == null) {
        break missingId;
      }

      id = R.id.order_status_tv;
      TextView orderStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The nested binding, not the raw data_empty_tv view, is stored; rootView must be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new ItemRevenueInfoBinding((ConstraintLayout) rootView, accountInfoTv,
          binding_dataEmptyTv, historyTv, itemData, orderBankInfoTv, orderDetailsTv,
          orderMoneyNumberTv, orderStatusTv, timeTv);
    }
    // Only views checked in this method reach this message; for example, a missing history_tv is
    // reported by its full package:id/history_tv name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
