/*
 * Binds the two TextViews of the item_orders_bidding_details_goods_info layout to final fields.
 * They are reached through inflate, which always ends in bind, or through bind on an existing
 * view. bind looks up goods_number_text_tv and then goods_unit_price_text_tv, building the binding
 * only if both exist and otherwise throwing with the first missing id.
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

public final class ItemOrdersBiddingDetailsGoodsInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView goodsNumberTextTv;

  @NonNull
  public final TextView goodsUnitPriceTextTv;

  private ItemOrdersBiddingDetailsGoodsInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView goodsNumberTextTv, @NonNull TextView goodsUnitPriceTextTv) {
    this.rootView = rootView;
    this.goodsNumberTextTv = goodsNumberTextTv;
    this.goodsUnitPriceTextTv = goodsUnitPriceTextTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrdersBiddingDetailsGoodsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so that the layout root itself comes back for bind; parent, if given, still
   * supplies layout params. parent must be non-null when attachToParent is true, because the root
   * is then added with addView.
   */
  @NonNull
  public static ItemOrdersBiddingDetailsGoodsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_orders_bidding_details_goods_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrdersBiddingDetailsGoodsInfoBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the absent view; if both
    // views are missing, only goods_number_text_tv is reported.
    missingId: {
      id = R.id.goods_number_text_tv;
      TextView goodsNumberTextTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsNumberTextTv == null) {
        break missingId;
      }

      id = R.id.goods_unit_price_text_tv;
      TextView goodsUnitPriceTextTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsUnitPriceTextTv == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ItemOrdersBiddingDetailsGoodsInfoBinding((ConstraintLayout) rootView,
          goodsNumberTextTv, goodsUnitPriceTextTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
