package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

/**
 * Binding of R.layout.item_bill_settlement: one status tab of the bill filter.
 */
public final class ItemBillSettlementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemDataTv;

  private ItemBillSettlementBinding(@NonNull LinearLayout rootView, @NonNull TextView itemDataTv) {
    this.rootView = rootView;
    this.itemDataTv = itemDataTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bill_settlement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillSettlementBinding bind(@NonNull View rootView) {
    int id = R.id.itemDataTv;
    TextView itemDataTv = ViewBindings.findChildViewById(rootView, id);
    if (itemDataTv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new ItemBillSettlementBinding((LinearLayout) rootView, itemDataTv);
  }
}
