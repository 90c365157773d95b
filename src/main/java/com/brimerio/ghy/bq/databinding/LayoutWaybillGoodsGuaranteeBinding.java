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

/**
 * Binding of R.layout.layout_waybill_goods_guarantee: the status-update screen's goods guarantee row (agreement tick and cost).
 */
public final class LayoutWaybillGoodsGuaranteeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView selectCb;

  @NonNull
  public final TextView goodsGuaranteeTv;

  private LayoutWaybillGoodsGuaranteeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView selectCb, @NonNull TextView goodsGuaranteeTv) {
    this.rootView = rootView;
    this.selectCb = selectCb;
    this.goodsGuaranteeTv = goodsGuaranteeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWaybillGoodsGuaranteeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_waybill_goods_guarantee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWaybillGoodsGuaranteeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.selectCb;
      ImageView selectCb = ViewBindings.findChildViewById(rootView, id);
      if (selectCb == null) {
        break missingId;
      }

      id = R.id.goods_guarantee_tv;
      TextView goodsGuaranteeTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsGuaranteeTv == null) {
        break missingId;
      }

      return new LayoutWaybillGoodsGuaranteeBinding((ConstraintLayout) rootView, selectCb, goodsGuaranteeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
