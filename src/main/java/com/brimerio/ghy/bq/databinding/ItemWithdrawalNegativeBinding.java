/*
 * Binds the four child views of the item_withdrawal_negative layout plus its ConstraintLayout
 * root. The inflate methods inflate the layout, optionally add it to a parent and then call bind,
 * which finds each id in order and throws on the first one it cannot find.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class ItemWithdrawalNegativeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested layout found by id; a different object from rootView, which bind takes from its
   * argument.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView itemPayTypeTv;

  @NonNull
  public final TextView itemTimeTv;

  @NonNull
  public final TextView orderMoneyNumberTv;

  private ItemWithdrawalNegativeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull TextView itemPayTypeTv,
      @NonNull TextView itemTimeTv, @NonNull TextView orderMoneyNumberTv) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.itemPayTypeTv = itemPayTypeTv;
    this.itemTimeTv = itemTimeTv;
    this.orderMoneyNumberTv = orderMoneyNumberTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawalNegativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawalNegativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is the layout root; a parent, if given, only
    // supplies layout params, and attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.item_withdrawal_negative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawalNegativeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // Order is item_layout, item_pay_type_tv, item_time_tv, order_money_number_tv; if item_time_tv
    // is missing, for example, id stays at R.id.item_time_tv and order_money_number_tv is not
    // checked.
    missingId: {
      id = R.id.item_layout;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.item_pay_type_tv;
      TextView itemPayTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemPayTypeTv == null) {
        break missingId;
      }

      id = R.id.item_time_tv;
      TextView itemTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeTv == null) {
        break missingId;
      }

      id = R.id.order_money_number_tv;
      TextView orderMoneyNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (orderMoneyNumberTv == null) {
        break missingId;
      }

      // Needs the root given to bind to be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new ItemWithdrawalNegativeBinding((ConstraintLayout) rootView, itemLayout,
          itemPayTypeTv, itemTimeTv, orderMoneyNumberTv);
    }
    // Turns the id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
