package com.brimerio.ghy.bq.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

/**
 * Binding of layout_waybill_change_title: the platform change title bar, included by the waybill change screen's layouts.
 */
public final class LayoutWaybillChangeTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutWaybillChangeToolbarBinding toolbarCl;

  private LayoutWaybillChangeTitleBinding(@NonNull LinearLayout rootView, @NonNull LayoutWaybillChangeToolbarBinding toolbarCl) {
    this.rootView = rootView;
    this.toolbarCl = toolbarCl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWaybillChangeTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbarCl;
      View toolbarClView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarClView == null) {
        break missingId;
      }
      LayoutWaybillChangeToolbarBinding toolbarCl = LayoutWaybillChangeToolbarBinding.bind(toolbarClView);

      return new LayoutWaybillChangeTitleBinding((LinearLayout) rootView, toolbarCl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
