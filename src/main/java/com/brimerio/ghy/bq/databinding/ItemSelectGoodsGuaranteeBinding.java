package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

/** Binding for item_select_goods_guarantee: one guarantee product row of the guarantee pop. */
public final class ItemSelectGoodsGuaranteeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buyMoney;

  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final TextView tvName;

  private ItemSelectGoodsGuaranteeBinding(@NonNull LinearLayout rootView, @NonNull TextView buyMoney,
      @NonNull LinearLayout itemView, @NonNull ImageView ivCheck, @NonNull TextView moneyTv,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.buyMoney = buyMoney;
    this.itemView = itemView;
    this.ivCheck = ivCheck;
    this.moneyTv = moneyTv;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectGoodsGuaranteeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_goods_guarantee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectGoodsGuaranteeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buyMoney;
      TextView buyMoney = ViewBindings.findChildViewById(rootView, id);
      if (buyMoney == null) {
        break missingId;
      }
      id = R.id.itemView;
      LinearLayout itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }
      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }
      id = R.id.moneyTv;
      TextView moneyTv = ViewBindings.findChildViewById(rootView, id);
      if (moneyTv == null) {
        break missingId;
      }
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      return new ItemSelectGoodsGuaranteeBinding((LinearLayout) rootView, buyMoney, itemView, ivCheck,
          moneyTv, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
