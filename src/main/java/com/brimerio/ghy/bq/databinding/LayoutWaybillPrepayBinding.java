package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brimerio.ghy.bq.R;

/**
 * Binding of R.layout.layout_waybill_prepay: the status-update screen's freight prepay section.
 */
public final class LayoutWaybillPrepayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutWaybillPrepayBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWaybillPrepayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_waybill_prepay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWaybillPrepayBinding bind(@NonNull View rootView) {
    return new LayoutWaybillPrepayBinding((ConstraintLayout) rootView);
  }
}
