/*
 * Binds the six views of the layout_waybill_change_order_odd_number layout to typed fields. bind
 * looks each child up by id under the given root and throws a NullPointerException naming the
 * first missing one. inflate instead inflates the layout straight into a required parent and binds
 * the parent itself.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class LayoutWaybillChangeOrderOddNumberBinding implements ViewBinding {
  /**
   * A plain View, not a ConstraintLayout: bind casts nothing, so any view holding the six children
   * can serve as root, including the parent passed to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView dispatchCar;

  @NonNull
  public final EditText dispatchCarEt;

  @NonNull
  public final LinearLayout dispatchCarLl;

  @NonNull
  public final TextView externalCar;

  @NonNull
  public final LinearLayout externalCarLl;

  @NonNull
  public final TextView externalCarTv;

  private LayoutWaybillChangeOrderOddNumberBinding(@NonNull View rootView,
      @NonNull TextView dispatchCar, @NonNull EditText dispatchCarEt,
      @NonNull LinearLayout dispatchCarLl, @NonNull TextView externalCar,
      @NonNull LinearLayout externalCarLl, @NonNull TextView externalCarTv) {
    this.rootView = rootView;
    this.dispatchCar = dispatchCar;
    this.dispatchCarEt = dispatchCarEt;
    this.dispatchCarLl = dispatchCarLl;
    this.externalCar = externalCar;
    this.externalCarLl = externalCarLl;
    this.externalCarTv = externalCarTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWaybillChangeOrderOddNumberBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here with a
    // NullPointerException whose message is "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent.
    inflater.inflate(R.layout.layout_waybill_change_order_odd_number, parent);
    // parent itself, not the inflated view, becomes the binding's root, so the lookups in bind
    // search all of parent's children.
    return bind(parent);
  }

  @NonNull
  public static LayoutWaybillChangeOrderOddNumberBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    // Same labeled-block pattern as the outer binding: with dispatchCar found but dispatchCarEt
    // absent, the break leaves id equal to R.id.dispatchCarEt and later ids go unchecked.
    missingId: {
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

      id = R.id.externalCar;
      TextView externalCar = ViewBindings.findChildViewById(rootView, id);
      if (externalCar == null) {
        break missingId;
      }

      id = R.id.externalCarLl;
      LinearLayout externalCarLl = ViewBindings.findChildViewById(rootView, id);
      if (externalCarLl == null) {
        break missingId;
      }

      id = R.id.externalCarTv;
      TextView externalCarTv = ViewBindings.findChildViewById(rootView, id);
      if (externalCarTv == null) {
        break missingId;
      }

      return new LayoutWaybillChangeOrderOddNumberBinding(rootView, dispatchCar, dispatchCarEt,
          dispatchCarLl, externalCar, externalCarLl, externalCarTv);
    }
    // Reached only on a break; the message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
