/*
 * Binds one ImageView and three TextViews of the item_orders_waybill_info layout to final fields,
 * so callers avoid their own view lookups. Both inflate overloads inflate the layout detached and
 * pass the result to bind. bind checks four ids in a fixed order and either returns a fully
 * populated binding or throws a NullPointerException naming the first absent id.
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

public final class ItemOrdersWaybillInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView carNumberTv;

  /**
   * The only ImageView in this layout. If the view at right_iv is of another type, the assignment
   * in bind throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final TextView waybillInfoTv;

  @NonNull
  public final TextView waybillNumberTv;

  private ItemOrdersWaybillInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView carNumberTv, @NonNull ImageView rightIv, @NonNull TextView waybillInfoTv,
      @NonNull TextView waybillNumberTv) {
    this.rootView = rootView;
    this.carNumberTv = carNumberTv;
    this.rightIv = rightIv;
    this.waybillInfoTv = waybillInfoTv;
    this.waybillNumberTv = waybillNumberTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrdersWaybillInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with false keeps the returned view the layout root that bind expects. Callers
   * passing true must supply a parent, since the detached root is then added with addView.
   */
  @NonNull
  public static ItemOrdersWaybillInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_orders_waybill_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrdersWaybillInfoBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // Lookups run car_number_tv, right_iv, waybill_info_tv, waybill_number_tv. If right_iv and
    // waybill_number_tv are both missing, id is right_iv at the break, and that is what the
    // message names.
    missingId: {
      id = R.id.car_number_tv;
      TextView carNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (carNumberTv == null) {
        break missingId;
      }

      id = R.id.right_iv;
      ImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.waybill_info_tv;
      TextView waybillInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillInfoTv == null) {
        break missingId;
      }

      id = R.id.waybill_number_tv;
      TextView waybillNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillNumberTv == null) {
        break missingId;
      }

      // The root view passed in must itself be a ConstraintLayout for this cast to succeed.
      return new ItemOrdersWaybillInfoBinding((ConstraintLayout) rootView, carNumberTv, rightIv,
          waybillInfoTv, waybillNumberTv);
    }
    // Turns the numeric id into its package:type/entry name, such as
    // com.brimerio.ghy.bq:id/right_iv, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
