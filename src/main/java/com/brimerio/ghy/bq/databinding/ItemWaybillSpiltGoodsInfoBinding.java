/*
 * Binds eight views of the item_waybill_spilt_goods_info layout to typed fields: six TextViews and
 * the two ConstraintLayouts oneLayout and twoLayout. inflate builds the tree, and bind looks up
 * each ID in sequence. bind either constructs the binding through the private constructor or
 * throws, naming the first absent ID. Several IDs, such as goods_info_name_tv and one_layout, are
 * the same R.id constants that ItemWaybillDetailsGoodsInfoBinding uses. Which views are found
 * therefore depends only on the layout the root came from.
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

/**
 * Unlike ItemWaybillDetailsGoodsInfoBinding, it binds no LinearLayouts, none of the TextTv views
 * and no unit price views, so code written against that class's fields does not compile against
 * this one.
 */
public final class ItemWaybillSpiltGoodsInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView goodsAmountTitleTv;

  @NonNull
  public final TextView goodsInfoNameTv;

  @NonNull
  public final TextView goodsInfoTypeTitleTv;

  @NonNull
  public final TextView goodsInfoTypeTitleTvTwo;

  @NonNull
  public final TextView goodsNumberTitleTv;

  @NonNull
  public final TextView goodsNumberTitleTvTwo;

  @NonNull
  public final ConstraintLayout oneLayout;

  @NonNull
  public final ConstraintLayout twoLayout;

  private ItemWaybillSpiltGoodsInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView goodsAmountTitleTv, @NonNull TextView goodsInfoNameTv,
      @NonNull TextView goodsInfoTypeTitleTv, @NonNull TextView goodsInfoTypeTitleTvTwo,
      @NonNull TextView goodsNumberTitleTv, @NonNull TextView goodsNumberTitleTvTwo,
      @NonNull ConstraintLayout oneLayout, @NonNull ConstraintLayout twoLayout) {
    this.rootView = rootView;
    this.goodsAmountTitleTv = goodsAmountTitleTv;
    this.goodsInfoNameTv = goodsInfoNameTv;
    this.goodsInfoTypeTitleTv = goodsInfoTypeTitleTv;
    this.goodsInfoTypeTitleTvTwo = goodsInfoTypeTitleTvTwo;
    this.goodsNumberTitleTv = goodsNumberTitleTv;
    this.goodsNumberTitleTvTwo = goodsNumberTitleTvTwo;
    this.oneLayout = oneLayout;
    this.twoLayout = twoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaybillSpiltGoodsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params; the caller adds getRoot()
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaybillSpiltGoodsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root; attachment, if requested, happens
    // afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_waybill_spilt_goods_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaybillSpiltGoodsInfoBinding bind(@NonNull View rootView) {
    // Each ID is stored before its lookup so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.goods_amount_title_tv;
      TextView goodsAmountTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsAmountTitleTv == null) {
        break missingId;
      }

      id = R.id.goods_info_name_tv;
      TextView goodsInfoNameTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsInfoNameTv == null) {
        break missingId;
      }

      id = R.id.goods_info_type_title_tv;
      TextView goodsInfoTypeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsInfoTypeTitleTv == null) {
        break missingId;
      }

      id = R.id.goods_info_type_title_tv_two;
      TextView goodsInfoTypeTitleTvTwo = ViewBindings.findChildViewById(rootView, id);
      if (goodsInfoTypeTitleTvTwo == null) {
        break missingId;
      }

      id = R.id.goods_number_title_tv;
      TextView goodsNumberTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsNumberTitleTv == null) {
        break missingId;
      }

      id = R.id.goods_number_title_tv_two;
      TextView goodsNumberTitleTvTwo = ViewBindings.findChildViewById(rootView, id);
      if (goodsNumberTitleTvTwo == null) {
        break missingId;
      }

      id = R.id.one_layout;
      ConstraintLayout oneLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneLayout == null) {
        break missingId;
      }

      id = R.id.two_layout;
      ConstraintLayout twoLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root itself must be a ConstraintLayout
      // for the cast to hold.
      return new ItemWaybillSpiltGoodsInfoBinding((ConstraintLayout) rootView, goodsAmountTitleTv,
          goodsInfoNameTv, goodsInfoTypeTitleTv, goodsInfoTypeTitleTvTwo, goodsNumberTitleTv,
          goodsNumberTitleTvTwo, oneLayout, twoLayout);
    }
    // With goods_info_type_title_tv_two absent, the three checks before it pass, id holds that
    // constant when the break fires, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
