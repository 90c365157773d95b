/*
 * Gives typed access to the views of the item_bill_amount layout: an ImageView, many TextViews,
 * three inner ConstraintLayouts and a nested binding for the included empty-data view. Both
 * inflate overloads create the layout and pass its root to bind. bind looks up every child by id
 * in a fixed order, wraps the data_empty_tv view with LayoutNoDataBinding.bind, and hands
 * everything to the private constructor. The first id that finds nothing ends bind with a
 * NullPointerException naming that id, so no partly filled binding is ever returned.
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

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private and every field is final, so each instance comes from bind and keeps
 * the same view references for its lifetime.
 */
public final class ItemBillAmountBinding implements ViewBinding {
  /**
   * getRoot returns this root ConstraintLayout, which is the view bind was given, not any of the
   * inner layouts below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arriveIv;

  @NonNull
  public final TextView carNumberTitleTv;

  @NonNull
  public final TextView carNumberTv;

  /**
   * Holds a nested binding rather than a View; views of the included layout are reached through
   * it.
   */
  @NonNull
  public final LayoutNoDataBinding dataEmptyTv;

  @NonNull
  public final TextView formTv;

  @NonNull
  public final TextView historyTv;

  /**
   * itemData, moneyLayout and orderInfoLayout are all found by id under rootView, so none of them
   * is the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout itemData;

  @NonNull
  public final ConstraintLayout moneyLayout;

  @NonNull
  public final ConstraintLayout orderInfoLayout;

  @NonNull
  public final TextView orderMoneyNumberTextTv;

  @NonNull
  public final TextView orderMoneyNumberTv;

  @NonNull
  public final TextView orderNumberTitleTv;

  @NonNull
  public final TextView orderNumberTv;

  @NonNull
  public final TextView orderStatusTv;

  @NonNull
  public final TextView otherMoneyNumberTextTv;

  @NonNull
  public final TextView otherMoneyNumberTv;

  @NonNull
  public final TextView payTypeTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView toTv;

  private ItemBillAmountBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arriveIv,
      @NonNull TextView carNumberTitleTv, @NonNull TextView carNumberTv,
      @NonNull LayoutNoDataBinding dataEmptyTv, @NonNull TextView formTv,
      @NonNull TextView historyTv, @NonNull ConstraintLayout itemData,
      @NonNull ConstraintLayout moneyLayout, @NonNull ConstraintLayout orderInfoLayout,
      @NonNull TextView orderMoneyNumberTextTv, @NonNull TextView orderMoneyNumberTv,
      @NonNull TextView orderNumberTitleTv, @NonNull TextView orderNumberTv,
      @NonNull TextView orderStatusTv, @NonNull TextView otherMoneyNumberTextTv,
      @NonNull TextView otherMoneyNumberTv, @NonNull TextView payTypeTv, @NonNull TextView timeTv,
      @NonNull TextView toTv) {
    this.rootView = rootView;
    this.arriveIv = arriveIv;
    this.carNumberTitleTv = carNumberTitleTv;
    this.carNumberTv = carNumberTv;
    this.dataEmptyTv = dataEmptyTv;
    this.formTv = formTv;
    this.historyTv = historyTv;
    this.itemData = itemData;
    this.moneyLayout = moneyLayout;
    this.orderInfoLayout = orderInfoLayout;
    this.orderMoneyNumberTextTv = orderMoneyNumberTextTv;
    this.orderMoneyNumberTv = orderMoneyNumberTv;
    this.orderNumberTitleTv = orderNumberTitleTv;
    this.orderNumberTv = orderNumberTv;
    this.orderStatusTv = orderStatusTv;
    this.otherMoneyNumberTextTv = otherMoneyNumberTextTv;
    this.otherMoneyNumberTv = otherMoneyNumberTv;
    this.payTypeTv = payTypeTv;
    this.timeTv = timeTv;
    this.toTv = toTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no parent LayoutParams, and the
    // view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams of its type; attaching is always done separately
    // below.
    View root = inflater.inflate(R.layout.item_bill_amount, parent, false);
    // A true attachToParent requires a non-null parent, because parent.addView would otherwise
    // throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in field order and reports only the first missing one; the ids after a failure are
   * never looked up.
   */
  @NonNull
  public static ItemBillAmountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each break skips the return and reaches the throw after this block, with id still set to the
    // failed lookup's id.
    missingId: {
      id = R.id.arrive_iv;
      // findChildViewById returns null when no view with this id is found under rootView, and that
      // null is the only failure each check here handles.
      ImageView arriveIv = ViewBindings.findChildViewById(rootView, id);
      if (arriveIv == null) {
        break missingId;
      }

      id = R.id.car_number_title_tv;
      TextView carNumberTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (carNumberTitleTv == null) {
        break missingId;
      }

      id = R.id.car_number_tv;
      TextView carNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (carNumberTv == null) {
        break missingId;
      }

      id = R.id.data_empty_tv;
      // Typed as plain View because it is the root of an included layout and is passed on to that
      // layout's binding.
      View dataEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (dataEmptyTv == null) {
        break missingId;
      }
      // This runs in the middle of the lookups, so any exception from LayoutNoDataBinding.bind
      // propagates unchanged, and form_tv and the ids after it are not checked.
      LayoutNoDataBinding binding_dataEmptyTv = LayoutNoDataBinding.bind(dataEmptyTv);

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

      id = R.id.item_data;
      ConstraintLayout itemData = ViewBindings.findChildViewById(rootView, id);
      if (itemData == null) {
        break missingId;
      }

      id = R.id.money_layout;
      ConstraintLayout moneyLayout = ViewBindings.findChildViewById(rootView, id);
      if (moneyLayout == null) {
        break missingId;
      }

      id = R.id.order_info_layout;
      ConstraintLayout orderInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoLayout == null) {
        break missingId;
      }

      id = R.id.order_money_number_text_tv;
      TextView orderMoneyNumberTextTv = ViewBindings.findChildViewById(rootView, id);
      if (orderMoneyNumberTextTv == null) {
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

      id = R.id.order_status_tv;
      TextView orderStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusTv == null) {
        break missingId;
      }

      id = R.id.other_money_number_text_tv;
      TextView otherMoneyNumberTextTv = ViewBindings.findChildViewById(rootView, id);
      if (otherMoneyNumberTextTv == null) {
        break missingId;
      }

      id = R.id.other_money_number_tv;
      TextView otherMoneyNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (otherMoneyNumberTv == null) {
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

      id = R.id.to_tv;
      TextView toTv = ViewBindings.findChildViewById(rootView, id);
      if (toTv == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ItemBillAmountBinding((ConstraintLayout) rootView, arriveIv, carNumberTitleTv,
          carNumberTv, binding_dataEmptyTv, formTv, historyTv, itemData, moneyLayout,
          orderInfoLayout, orderMoneyNumberTextTv, orderMoneyNumberTv, orderNumberTitleTv,
          orderNumberTv, orderStatusTv, otherMoneyNumberTextTv, otherMoneyNumberTv, payTypeTv,
          timeTv, toTv);
    }
    // For example, if to_tv is the only missing view, every earlier lookup passes, id holds
    // R.id.to_tv, and getResourceName reports its full package:id/to_tv name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
