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
 * Holds the views of layout_waybill_dianzi_view (the advance-payment receipts block of the waybill details),
 * set only after every lookup succeeds.
 */
public final class LayoutWaybillDianziViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dianziDataRv;

  @NonNull
  public final TextView dianziTotalAmountTv;

  private LayoutWaybillDianziViewBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView dianziDataRv, @NonNull TextView dianziTotalAmountTv) {
    this.rootView = rootView;
    this.dianziDataRv = dianziDataRv;
    this.dianziTotalAmountTv = dianziTotalAmountTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWaybillDianziViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_waybill_dianzi_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWaybillDianziViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dianzi_data_rv;
      RecyclerView dianziDataRv = ViewBindings.findChildViewById(rootView, id);
      if (dianziDataRv == null) {
        break missingId;
      }

      id = R.id.dianzi_total_amount_tv;
      TextView dianziTotalAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (dianziTotalAmountTv == null) {
        break missingId;
      }

      return new LayoutWaybillDianziViewBinding((ConstraintLayout) rootView, dianziDataRv, dianziTotalAmountTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
