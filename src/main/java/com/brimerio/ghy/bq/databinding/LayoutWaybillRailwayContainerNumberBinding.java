package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

/**
 * Binding of R.layout.layout_waybill_railway_container_number: the railway container number input of a multimodal waybill.
 */
public final class LayoutWaybillRailwayContainerNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText railwayContainerNumberEt;

  private LayoutWaybillRailwayContainerNumberBinding(@NonNull ConstraintLayout rootView, @NonNull EditText railwayContainerNumberEt) {
    this.rootView = rootView;
    this.railwayContainerNumberEt = railwayContainerNumberEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWaybillRailwayContainerNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_waybill_railway_container_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWaybillRailwayContainerNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.railwayContainerNumberEt;
      EditText railwayContainerNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (railwayContainerNumberEt == null) {
        break missingId;
      }

      return new LayoutWaybillRailwayContainerNumberBinding((ConstraintLayout) rootView, railwayContainerNumberEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
