/*
 * Gives typed access to the pop_change_dispatch_car_num layout under a ConstraintLayout root.
 * inflate builds the tree and passes it to bind. bind finds seven required children: TextViews, an
 * EditText, a LinearLayout and a plain View. They are packed into one holder with final fields.
 * Any missing child stops bind with an exception naming it, so callers never see a partly filled
 * holder.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopChangeDispatchCarNumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView dispatchCar;

  @NonNull
  public final EditText dispatchCarEt;

  /**
   * Typed as LinearLayout, so bind's lookup for dispatchCarLl yields that class, while horLine
   * stays a plain View.
   */
  @NonNull
  public final LinearLayout dispatchCarLl;

  @NonNull
  public final View horLine;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so the seven children and the root are supplied only by bind after every lookup has
   * succeeded.
   */
  private PopChangeDispatchCarNumBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelTv, @NonNull TextView confirmTv, @NonNull TextView dispatchCar,
      @NonNull EditText dispatchCarEt, @NonNull LinearLayout dispatchCarLl,
      @NonNull View horLine, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.dispatchCar = dispatchCar;
    this.dispatchCarEt = dispatchCarEt;
    this.dispatchCarLl = dispatchCarLl;
    this.horLine = horLine;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopChangeDispatchCarNumBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root without container layout parameters, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopChangeDispatchCarNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater size the root's layout parameters, but attaching is deferred to
    // addView below. A true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_change_dispatch_car_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopChangeDispatchCarNumBinding bind(@NonNull View rootView) {
    int id;
    // Ids here are camelCase, matching the field names directly. Each step assigns id first, so a
    // break leaves id on the first missing child in this order. With cancelTv and confirmTv
    // present but dispatchCar absent, the message names dispatchCar even if later views are also
    // missing.
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.dispatchCar;
      TextView dispatchCar = ViewBindings.findChildViewById(rootView, id);
      if (dispatchCar == null) {
        break missingId;
      }

      id = R.id.dispatchCarEt;
      EditText dispatchCarEt = ViewBindings.findChildViewById(rootView, id);
      if (dispatchCarEt == null) {
        break missingId;
      }

      id = R.id.dispatchCarLl;
      LinearLayout dispatchCarLl = ViewBindings.findChildViewById(rootView, id);
      if (dispatchCarLl == null) {
        break missingId;
      }

      id = R.id.horLine;
      View horLine = ViewBindings.findChildViewById(rootView, id);
      if (horLine == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new PopChangeDispatchCarNumBinding((ConstraintLayout) rootView, cancelTv, confirmTv,
          dispatchCar, dispatchCarEt, dispatchCarLl, horLine, titleTv);
    }
    // Resolves the failed numeric id to its resource name so the exception text identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
