/*
 * Gives typed access to the item_bill_amount_agent layout: its TextViews, an inner
 * ConstraintLayout and a nested binding for the included empty-data view. inflate creates the
 * layout and calls bind. bind finds each child by id, wraps the data_empty_tv view with
 * LayoutNoDataBinding.bind before moving on, and passes everything to the private constructor. A
 * missing view stops bind with a NullPointerException that names its id.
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

public final class ItemBillAmountAgentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a View; the included layout's own views are reached through
   * it.
   */
  @NonNull
  public final LayoutNoDataBinding dataEmptyTv;

  @NonNull
  public final TextView historyTv;

  /**
   * Found by id under rootView, so this is a child container and not the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout itemData;

  @NonNull
  public final TextView orderMoneyNumberTv;

  @NonNull
  public final TextView orderNumberTitleTv;

  @NonNull
  public final TextView orderNumberTv;

  @NonNull
  public final TextView payTypeTv;

  @NonNull
  public final TextView timeTv;

  private ItemBillAmountAgentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNoDataBinding dataEmptyTv, @NonNull TextView historyTv,
      @NonNull ConstraintLayout itemData, @NonNull TextView orderMoneyNumberTv,
      @NonNull TextView orderNumberTitleTv, @NonNull TextView orderNumberTv,
      @NonNull TextView payTypeTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.dataEmptyTv = dataEmptyTv;
    this.historyTv = historyTv;
    this.itemData = itemData;
    this.orderMoneyNumberTv = orderMoneyNumberTv;
    this.orderNumberTitleTv = orderNumberTitleTv;
    this.orderNumberTv = orderNumberTv;
    this.payTypeTv = payTypeTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillAmountAgentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillAmountAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching is done below, and a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bill_amount_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillAmountAgentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each break jumps to the throw after this block, with id holding the failed lookup's id.
    missingId: {
      id = R.id.data_empty_tv;
      // Typed as plain View because it is the root of an included layout and is handed on to that
      // layout's binding.
      View dataEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (dataEmptyTv == null) {
        break missingId;
      }
      // This runs before the lookups below, so any exception from LayoutNoDataBinding.bind
      // propagates unchanged and the later ids are not checked.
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

      id = R.id.order_money_number_tv;
      TextView orderMoneyNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (orderMoneyNumberTv == null) {
        break missingId;
      }

      id = R.id.order_number_title_tv;
      TextView orderNumberTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberTitleTv == null) {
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

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemBillAmountAgentBinding((ConstraintLayout) rootView, binding_dataEmptyTv,
          historyTv, itemData, orderMoneyNumberTv, orderNumberTitleTv, orderNumberTv, payTypeTv,
          timeTv);
    }
    // For example, a missing pay_type_tv leaves id as R.id.pay_type_tv, which is reported by its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
