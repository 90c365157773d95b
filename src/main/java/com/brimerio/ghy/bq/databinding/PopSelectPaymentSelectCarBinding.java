/*
 * Binds the pop_select_payment_select_car layout, whose only required child is the RecyclerView
 * rv_select_car, to a typed field. inflate inflates the layout and calls bind, which finds that
 * one view under the root and builds the binding. If the view is absent, bind throws a
 * NullPointerException naming R.id.rv_select_car.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopSelectPaymentSelectCarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSelectCar;

  private PopSelectPaymentSelectCarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSelectCar) {
    this.rootView = rootView;
    this.rvSelectCar = rvSelectCar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelectPaymentSelectCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectPaymentSelectCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is attached by the addView below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_select_payment_select_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelectPaymentSelectCarBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report its ID.
    int id;
    missingId: {
      id = R.id.rv_select_car;
      RecyclerView rvSelectCar = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectCar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the lookup succeeds; any other root type
      // throws a ClassCastException.
      return new PopSelectPaymentSelectCarBinding((ConstraintLayout) rootView, rvSelectCar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
