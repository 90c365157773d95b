/*
 * Gives typed, ready-found references to the views of the item_withdrawal_details layout, so
 * callers can fill in text and images without calling findViewById themselves. Both inflate
 * methods inflate that layout and then hand the root to bind, and bind can also be called directly
 * on a root inflated elsewhere. Bind looks up every listed id under the root, throws on the first
 * one it cannot find, and only then calls the private constructor. All references are final, so a
 * binding stays tied to the single view tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class ItemWithdrawalDetailsBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind takes it from its argument rather than looking it up by id,
   * and only getRoot exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arriveIv;

  @NonNull
  public final TextView carNumberTitleTv;

  @NonNull
  public final TextView carNumberTv;

  @NonNull
  public final TextView formTv;

  /**
   * Nested ConstraintLayout below the root, found by its own id; it is a different object from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout itemData;

  @NonNull
  public final ConstraintLayout moneyLayout;

  @NonNull
  public final ConstraintLayout orderInfoLayout;

  @NonNull
  public final TextView orderMoneyNumberTv;

  @NonNull
  public final TextView orderNumberTitleTv;

  @NonNull
  public final TextView orderNumberTv;

  @NonNull
  public final TextView orderStatusTv;

  @NonNull
  public final TextView payTypeTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView toTv;

  /**
   * Private, so each instance comes from bind, which has already checked every argument for null.
   */
  private ItemWithdrawalDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arriveIv, @NonNull TextView carNumberTitleTv,
      @NonNull TextView carNumberTv, @NonNull TextView formTv, @NonNull ConstraintLayout itemData,
      @NonNull ConstraintLayout moneyLayout, @NonNull ConstraintLayout orderInfoLayout,
      @NonNull TextView orderMoneyNumberTv, @NonNull TextView orderNumberTitleTv,
      @NonNull TextView orderNumberTv, @NonNull TextView orderStatusTv,
      @NonNull TextView payTypeTv, @NonNull TextView timeTv, @NonNull TextView toTv) {
    this.rootView = rootView;
    this.arriveIv = arriveIv;
    this.carNumberTitleTv = carNumberTitleTv;
    this.carNumberTv = carNumberTv;
    this.formTv = formTv;
    this.itemData = itemData;
    this.moneyLayout = moneyLayout;
    this.orderInfoLayout = orderInfoLayout;
    this.orderMoneyNumberTv = orderMoneyNumberTv;
    this.orderNumberTitleTv = orderNumberTitleTv;
    this.orderNumberTv = orderNumberTv;
    this.orderStatusTv = orderStatusTv;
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
  public static ItemWithdrawalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because true would make inflate return the parent instead of
    // the layout root; a given parent only supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.item_withdrawal_details, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if it throws for a missing id the root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawalDetailsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // Ids are checked in a fixed order and only the first absent one is reported: if arrive_iv
    // through pay_type_tv are all found but time_tv is not, the break leaves id at R.id.time_tv
    // and to_tv is never checked.
    missingId: {
      id = R.id.arrive_iv;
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

      id = R.id.form_tv;
      TextView formTv = ViewBindings.findChildViewById(rootView, id);
      if (formTv == null) {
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

      // Reached only when all fourteen lookups succeeded; the cast then requires the root itself
      // to be a ConstraintLayout and throws ClassCastException otherwise.
      return new ItemWithdrawalDetailsBinding((ConstraintLayout) rootView, arriveIv,
          carNumberTitleTv, carNumberTv, formTv, itemData, moneyLayout, orderInfoLayout,
          orderMoneyNumberTv, orderNumberTitleTv, orderNumberTv, orderStatusTv, payTypeTv, timeTv,
          toTv);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, so the
    // message names the entry, such as time_tv, instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
