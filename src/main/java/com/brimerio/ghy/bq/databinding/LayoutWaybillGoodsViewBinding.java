package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

/**
 * Holds the views of layout_waybill_goods_view (the goods block of the order and bidding details),
 * set only after every lookup succeeds.
 */
public final class LayoutWaybillGoodsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dataRv;

  @NonNull
  public final TextView goodsAmountTextTv;

  @NonNull
  public final RecyclerView goodsDataRv;

  @NonNull
  public final TextView goodsInfoTypeTextTv;

  @NonNull
  public final TextView goodsViewTitleTv;

  @NonNull
  public final TextView tagOneTv;

  private LayoutWaybillGoodsViewBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView dataRv, @NonNull TextView goodsAmountTextTv, @NonNull RecyclerView goodsDataRv, @NonNull TextView goodsInfoTypeTextTv, @NonNull TextView goodsViewTitleTv, @NonNull TextView tagOneTv) {
    this.rootView = rootView;
    this.dataRv = dataRv;
    this.goodsAmountTextTv = goodsAmountTextTv;
    this.goodsDataRv = goodsDataRv;
    this.goodsInfoTypeTextTv = goodsInfoTypeTextTv;
    this.goodsViewTitleTv = goodsViewTitleTv;
    this.tagOneTv = tagOneTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWaybillGoodsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_waybill_goods_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWaybillGoodsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.data_rv;
      RecyclerView dataRv = ViewBindings.findChildViewById(rootView, id);
      if (dataRv == null) {
        break missingId;
      }

      id = R.id.goods_amount_text_tv;
      TextView goodsAmountTextTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsAmountTextTv == null) {
        break missingId;
      }

      id = R.id.goods_data_rv;
      RecyclerView goodsDataRv = ViewBindings.findChildViewById(rootView, id);
      if (goodsDataRv == null) {
        break missingId;
      }

      id = R.id.goods_info_type_text_tv;
      TextView goodsInfoTypeTextTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsInfoTypeTextTv == null) {
        break missingId;
      }

      id = R.id.goods_view_title_tv;
      TextView goodsViewTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsViewTitleTv == null) {
        break missingId;
      }

      id = R.id.tag_one_tv;
      TextView tagOneTv = ViewBindings.findChildViewById(rootView, id);
      if (tagOneTv == null) {
        break missingId;
      }

      return new LayoutWaybillGoodsViewBinding((ConstraintLayout) rootView, dataRv, goodsAmountTextTv, goodsDataRv, goodsInfoTypeTextTv, goodsViewTitleTv, tagOneTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
