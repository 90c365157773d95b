/*
 * Gives typed access to the ConstraintLayout root of R.layout.layout_order_bidding_goods_view and
 * twelve views inside it: a RecyclerView, eight TextViews, an ImageView and two ConstraintLayouts.
 * Control runs from either inflate overload through bind, which resolves each child by ID, to the
 * private constructor that stores them in final fields. Callers holding a view inflated elsewhere
 * can skip inflate and call bind. Each binding holds only the views it was built with, and the
 * first unresolved ID aborts binding with a NullPointerException.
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

public final class LayoutOrderBiddingGoodsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dataRv;

  @NonNull
  public final TextView goodsAmountTextTv;

  @NonNull
  public final TextView goodsAmountTitleTv;

  @NonNull
  public final TextView goodsInfoTypeTextTv;

  @NonNull
  public final TextView goodsInfoTypeTitleTv;

  @NonNull
  public final TextView goodsNumberTitleTv;

  @NonNull
  public final ImageView goodsTitleIv;

  @NonNull
  public final TextView goodsUnitPriceTitleTv;

  @NonNull
  public final TextView goodsViewTitleTv;

  /**
   * oneLayout and twoLayout are nested ConstraintLayouts found by ID, separate from the root that
   * bind casts to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout oneLayout;

  @NonNull
  public final TextView tagOneTv;

  @NonNull
  public final ConstraintLayout twoLayout;

  private LayoutOrderBiddingGoodsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dataRv, @NonNull TextView goodsAmountTextTv,
      @NonNull TextView goodsAmountTitleTv, @NonNull TextView goodsInfoTypeTextTv,
      @NonNull TextView goodsInfoTypeTitleTv, @NonNull TextView goodsNumberTitleTv,
      @NonNull ImageView goodsTitleIv, @NonNull TextView goodsUnitPriceTitleTv,
      @NonNull TextView goodsViewTitleTv, @NonNull ConstraintLayout oneLayout,
      @NonNull TextView tagOneTv, @NonNull ConstraintLayout twoLayout) {
    this.rootView = rootView;
    this.dataRv = dataRv;
    this.goodsAmountTextTv = goodsAmountTextTv;
    this.goodsAmountTitleTv = goodsAmountTitleTv;
    this.goodsInfoTypeTextTv = goodsInfoTypeTextTv;
    this.goodsInfoTypeTitleTv = goodsInfoTypeTitleTv;
    this.goodsNumberTitleTv = goodsNumberTitleTv;
    this.goodsTitleIv = goodsTitleIv;
    this.goodsUnitPriceTitleTv = goodsUnitPriceTitleTv;
    this.goodsViewTitleTv = goodsViewTitleTv;
    this.oneLayout = oneLayout;
    this.tagOneTv = tagOneTv;
    this.twoLayout = twoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderBiddingGoodsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the returned root is unattached and inflated without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderBiddingGoodsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the layout's own root rather than parent;
    // attaching, when asked for, is done by addView just below.
    View root = inflater.inflate(R.layout.layout_order_bidding_goods_view, parent, false);
    // Passing true with a null parent fails at addView, so a parent is required whenever
    // attachToParent is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderBiddingGoodsViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    // A break anywhere in this block skips the return and lands on the throw below; reaching the
    // end of the block means all twelve lookups succeeded.
    missingId: {
      id = R.id.data_rv;
      // findChildViewById gives null when the ID cannot be found, and that null is the only
      // condition each check tests.
      RecyclerView dataRv = ViewBindings.findChildViewById(rootView, id);
      if (dataRv == null) {
        break missingId;
      }

      id = R.id.goods_amount_text_tv;
      TextView goodsAmountTextTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsAmountTextTv == null) {
        break missingId;
      }

      id = R.id.goods_amount_title_tv;
      TextView goodsAmountTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsAmountTitleTv == null) {
        break missingId;
      }

      id = R.id.goods_info_type_text_tv;
      TextView goodsInfoTypeTextTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsInfoTypeTextTv == null) {
        break missingId;
      }

      id = R.id.goods_info_type_title_tv;
      TextView goodsInfoTypeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsInfoTypeTitleTv == null) {
        break missingId;
      }

      id = R.id.goods_number_title_tv;
      TextView goodsNumberTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsNumberTitleTv == null) {
        break missingId;
      }

      id = R.id.goods_title_iv;
      // Order matters for the message: if goods_title_iv is missing, the six views before it
      // resolve, id is left at R.id.goods_title_iv and the five lookups after it never run.
      ImageView goodsTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (goodsTitleIv == null) {
        break missingId;
      }

      id = R.id.goods_unit_price_title_tv;
      TextView goodsUnitPriceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsUnitPriceTitleTv == null) {
        break missingId;
      }

      id = R.id.goods_view_title_tv;
      TextView goodsViewTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsViewTitleTv == null) {
        break missingId;
      }

      id = R.id.one_layout;
      ConstraintLayout oneLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneLayout == null) {
        break missingId;
      }

      id = R.id.tag_one_tv;
      TextView tagOneTv = ViewBindings.findChildViewById(rootView, id);
      if (tagOneTv == null) {
        break missingId;
      }

      id = R.id.two_layout;
      ConstraintLayout twoLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoLayout == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if bind was handed a root of another type.
      return new LayoutOrderBiddingGoodsViewBinding((ConstraintLayout) rootView, dataRv,
          goodsAmountTextTv, goodsAmountTitleTv, goodsInfoTypeTextTv, goodsInfoTypeTitleTv,
          goodsNumberTitleTv, goodsTitleIv, goodsUnitPriceTitleTv, goodsViewTitleTv, oneLayout,
          tagOneTv, twoLayout);
    }
    // getResourceName turns the numeric id left by the failed lookup into its package-qualified
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
