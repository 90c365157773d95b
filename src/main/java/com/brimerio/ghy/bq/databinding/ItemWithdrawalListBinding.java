/*
 * Binds the views of the item_withdrawal_list layout, which holds two RecyclerViews, dataRv and
 * negativeRv, alongside text and image views. The inflate methods inflate the layout and pass the
 * root to bind. Bind looks up eleven ids in order, throws on the first one missing, and otherwise
 * builds the binding. Each binding is tied to one root, so a different root needs another call to
 * bind.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class ItemWithdrawalListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arriveIv;

  /**
   * One of two RecyclerViews in the item; this binding only finds it and sets no adapter.
   */
  @NonNull
  public final RecyclerView dataRv;

  @NonNull
  public final TextView formTv;

  @NonNull
  public final TextView historyTv;

  @NonNull
  public final TextView negativeDetailsTv;

  /**
   * Second RecyclerView; its id is written in camelCase in R.id, unlike most ids here, so the
   * constant name follows the layout's id exactly.
   */
  @NonNull
  public final RecyclerView negativeRv;

  @NonNull
  public final TextView orderInfoTv;

  @NonNull
  public final TextView orderMoneyNumberTv;

  @NonNull
  public final TextView orderNumberTv;

  @NonNull
  public final TextView payTypeTv;

  @NonNull
  public final TextView toTv;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ItemWithdrawalListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arriveIv, @NonNull RecyclerView dataRv, @NonNull TextView formTv,
      @NonNull TextView historyTv, @NonNull TextView negativeDetailsTv,
      @NonNull RecyclerView negativeRv, @NonNull TextView orderInfoTv,
      @NonNull TextView orderMoneyNumberTv, @NonNull TextView orderNumberTv,
      @NonNull TextView payTypeTv, @NonNull TextView toTv) {
    this.rootView = rootView;
    this.arriveIv = arriveIv;
    this.dataRv = dataRv;
    this.formTv = formTv;
    this.historyTv = historyTv;
    this.negativeDetailsTv = negativeDetailsTv;
    this.negativeRv = negativeRv;
    this.orderInfoTv = orderInfoTv;
    this.orderMoneyNumberTv = orderMoneyNumberTv;
    this.orderNumberTv = orderNumberTv;
    this.payTypeTv = payTypeTv;
    this.toTv = toTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawalListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout params are not built from its layout_ attributes; the
    // caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; the parent, when given,
    // supplies layout params only.
    View root = inflater.inflate(R.layout.item_withdrawal_list, parent, false);
    // A true flag needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawalListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // Only the first missing id is reported: if both history_tv and negativeRv are absent, the
    // break at history_tv leaves id there and negativeRv is never looked up.
    missingId: {
      id = R.id.arrive_iv;
      ImageView arriveIv = ViewBindings.findChildViewById(rootView, id);
      if (arriveIv == null) {
        break missingId;
      }

      id = R.id.data_rv;
      RecyclerView dataRv = ViewBindings.findChildViewById(rootView, id);
      if (dataRv == null) {
        break missingId;
      }

      id = R.id.form_tv;
      TextView formTv = ViewBindings.findChildViewById(rootView, id);
      if (formTv == null) {
        break missingId;
      }

      id = R.id.history_tv;
      TextView historyTv = ViewBindings.findChildViewById(rootView, id);
      if (historyTv == null) {
        break missingId;
      }

      id = R.id.negativeDetailsTv;
      TextView negativeDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (negativeDetailsTv == null) {
        break missingId;
      }

      id = R.id.negativeRv;
      RecyclerView negativeRv = ViewBindings.findChildViewById(rootView, id);
      if (negativeRv == null) {
        break missingId;
      }

      id = R.id.order_info_tv;
      TextView orderInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoTv == null) {
        break missingId;
      }

      id = R.id.order_money_number_tv;
      TextView orderMoneyNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (orderMoneyNumberTv == null) {
        break missingId;
      }

      id = R.id.order_number_tv;
      TextView orderNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberTv == null) {
        break missingId;
      }

      id = R.id.pay_type_tv;
      TextView payTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (payTypeTv == null) {
        break missingId;
      }

      id = R.id.to_tv;
      TextView toTv = ViewBindings.findChildViewById(rootView, id);
      if (toTv == null) {
        break missingId;
      }

      // All eleven lookups passed; the root itself must be a ConstraintLayout for this cast to
      // succeed.
      return new ItemWithdrawalListBinding((ConstraintLayout) rootView, arriveIv, dataRv, formTv,
          historyTv, negativeDetailsTv, negativeRv, orderInfoTv, orderMoneyNumberTv, orderNumberTv,
          payTypeTv, toTv);
    }
    // The id becomes a package:id/entry name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
