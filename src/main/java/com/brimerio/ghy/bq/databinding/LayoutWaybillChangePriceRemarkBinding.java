package com.brimerio.ghy.bq.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

/**
 * Binding of layout_waybill_change_price_remark: the price remark and its counter, included by the waybill change screen's layouts.
 */
public final class LayoutWaybillChangePriceRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText priceRemarkEt;

  @NonNull
  public final TextView priceRemarkTvNum;

  private LayoutWaybillChangePriceRemarkBinding(@NonNull LinearLayout rootView, @NonNull EditText priceRemarkEt, @NonNull TextView priceRemarkTvNum) {
    this.rootView = rootView;
    this.priceRemarkEt = priceRemarkEt;
    this.priceRemarkTvNum = priceRemarkTvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWaybillChangePriceRemarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.priceRemarkEt;
      EditText priceRemarkEt = ViewBindings.findChildViewById(rootView, id);
      if (priceRemarkEt == null) {
        break missingId;
      }

      id = R.id.priceRemarkTvNum;
      TextView priceRemarkTvNum = ViewBindings.findChildViewById(rootView, id);
      if (priceRemarkTvNum == null) {
        break missingId;
      }

      return new LayoutWaybillChangePriceRemarkBinding((LinearLayout) rootView, priceRemarkEt, priceRemarkTvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
