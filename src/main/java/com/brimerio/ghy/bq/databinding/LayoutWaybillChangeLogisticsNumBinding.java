package com.brimerio.ghy.bq.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

/**
 * Binding of layout_waybill_change_logistics_num: the logistics waybill number row, included by the waybill change screen's layouts.
 */
public final class LayoutWaybillChangeLogisticsNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText logisticsWaybillNumEt;

  private LayoutWaybillChangeLogisticsNumBinding(@NonNull LinearLayout rootView, @NonNull EditText logisticsWaybillNumEt) {
    this.rootView = rootView;
    this.logisticsWaybillNumEt = logisticsWaybillNumEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWaybillChangeLogisticsNumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.logisticsWaybillNumEt;
      EditText logisticsWaybillNumEt = ViewBindings.findChildViewById(rootView, id);
      if (logisticsWaybillNumEt == null) {
        break missingId;
      }

      return new LayoutWaybillChangeLogisticsNumBinding((LinearLayout) rootView, logisticsWaybillNumEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
