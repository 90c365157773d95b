/*
 * Binds the three TextViews of the item_bidding_order_list layout to final fields, so a list item
 * can fill them without repeated lookups. inflate creates the layout and calls bind, which finds
 * each view by id and throws a NullPointerException naming the first id it cannot find.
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

/**
 * @功能描述 招标订单列表item
 */
public final class ItemBiddingOrderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView goodsAmountTextTv;

  @NonNull
  public final TextView goodsNumberTextTv;

  @NonNull
  public final TextView okTv;

  private ItemBiddingOrderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView goodsAmountTextTv, @NonNull TextView goodsNumberTextTv,
      @NonNull TextView okTv) {
    this.rootView = rootView;
    this.goodsAmountTextTv = goodsAmountTextTv;
    this.goodsNumberTextTv = goodsNumberTextTv;
    this.okTv = okTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBiddingOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBiddingOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attaching happens below, and a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bidding_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBiddingOrderListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out to the throw below while id still names that view.
    missingId: {
      id = R.id.goods_amount_text_tv;
      TextView goodsAmountTextTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsAmountTextTv == null) {
        break missingId;
      }

      id = R.id.goods_number_text_tv;
      TextView goodsNumberTextTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsNumberTextTv == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemBiddingOrderListBinding((ConstraintLayout) rootView, goodsAmountTextTv,
          goodsNumberTextTv, okTv);
    }
    // For example, a missing ok_tv leaves id as R.id.ok_tv, which is reported by its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
