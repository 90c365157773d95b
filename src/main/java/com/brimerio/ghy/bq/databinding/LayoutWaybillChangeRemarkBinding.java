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
 * Binding of layout_waybill_change_remark: the change remark and its counter, included by the waybill change screen's layouts.
 */
public final class LayoutWaybillChangeRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText remarkEt;

  @NonNull
  public final TextView remarkTvNum;

  private LayoutWaybillChangeRemarkBinding(@NonNull LinearLayout rootView, @NonNull EditText remarkEt, @NonNull TextView remarkTvNum) {
    this.rootView = rootView;
    this.remarkEt = remarkEt;
    this.remarkTvNum = remarkTvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWaybillChangeRemarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.remarkEt;
      EditText remarkEt = ViewBindings.findChildViewById(rootView, id);
      if (remarkEt == null) {
        break missingId;
      }

      id = R.id.remarkTvNum;
      TextView remarkTvNum = ViewBindings.findChildViewById(rootView, id);
      if (remarkTvNum == null) {
        break missingId;
      }

      return new LayoutWaybillChangeRemarkBinding((LinearLayout) rootView, remarkEt, remarkTvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
