package com.brimerio.ghy.bq.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

/**
 * Binding of layout_waybill_change_logistics_company: the logistics company row, included by the waybill change screen's layouts.
 */
public final class LayoutWaybillChangeLogisticsCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText logisticsCompanyEt;

  private LayoutWaybillChangeLogisticsCompanyBinding(@NonNull LinearLayout rootView, @NonNull EditText logisticsCompanyEt) {
    this.rootView = rootView;
    this.logisticsCompanyEt = logisticsCompanyEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWaybillChangeLogisticsCompanyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.logisticsCompanyEt;
      EditText logisticsCompanyEt = ViewBindings.findChildViewById(rootView, id);
      if (logisticsCompanyEt == null) {
        break missingId;
      }

      return new LayoutWaybillChangeLogisticsCompanyBinding((LinearLayout) rootView, logisticsCompanyEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
