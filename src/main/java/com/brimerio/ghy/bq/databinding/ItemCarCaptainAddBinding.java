/*
 * Binds the item_car_captain_add layout. inflate builds the view tree, and bind finds its three
 * required children by id. The result is a holder with final, non-null references, or an exception
 * carrying the resource name of the first id that could not be found.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class ItemCarCaptainAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView carCaptainApplyBindTv;

  @NonNull
  public final TextView carCaptainNameTv;

  @NonNull
  public final ConstraintLayout carNumberMessageLayout;

  private ItemCarCaptainAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView carCaptainApplyBindTv, @NonNull TextView carCaptainNameTv,
      @NonNull ConstraintLayout carNumberMessageLayout) {
    this.rootView = rootView;
    this.carCaptainApplyBindTv = carCaptainApplyBindTv;
    this.carCaptainNameTv = carCaptainNameTv;
    this.carNumberMessageLayout = carNumberMessageLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarCaptainAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarCaptainAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only so LayoutParams are created. Attaching is done by hand so the
    // returned view is the layout root, and the view is added even if bind later throws.
    View root = inflater.inflate(R.layout.item_car_captain_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarCaptainAddBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first absent view; the break leaves id set to that
    // view's id.
    missingId: {
      id = R.id.car_captain_apply_bind_tv;
      TextView carCaptainApplyBindTv = ViewBindings.findChildViewById(rootView, id);
      if (carCaptainApplyBindTv == null) {
        break missingId;
      }

      id = R.id.car_captain_name_tv;
      TextView carCaptainNameTv = ViewBindings.findChildViewById(rootView, id);
      if (carCaptainNameTv == null) {
        break missingId;
      }

      id = R.id.car_number_message_layout;
      // Must be a ConstraintLayout; a view of another class under this id throws a
      // ClassCastException here instead of the missing-view error.
      ConstraintLayout carNumberMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (carNumberMessageLayout == null) {
        break missingId;
      }

      // The root is cast as well, so a layout whose top view is not a ConstraintLayout fails at
      // this point.
      return new ItemCarCaptainAddBinding((ConstraintLayout) rootView, carCaptainApplyBindTv,
          carCaptainNameTv, carNumberMessageLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
