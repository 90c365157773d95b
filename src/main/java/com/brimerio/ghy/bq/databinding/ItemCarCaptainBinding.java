/*
 * Binds the item_car_captain layout to typed fields: five TextViews and one ImageView under a
 * ConstraintLayout root. Both inflate overloads load the layout and pass the new tree to bind,
 * which can also be called on a tree inflated elsewhere. bind looks each view up by id in a fixed
 * order and builds an instance only when all are found. The first missing view ends the search
 * with a NullPointerException naming its id. The fields are final, so an instance always points at
 * the one tree it was bound to.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class ItemCarCaptainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView carCaptainName;

  @NonNull
  public final TextView carCaptainNameTv;

  @NonNull
  public final TextView carCaptainPhone;

  @NonNull
  public final TextView carCaptainPhoneTv;

  @NonNull
  public final ImageView isSwitch;

  @NonNull
  public final TextView carCaptainStatusTv;

  private ItemCarCaptainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView carCaptainName, @NonNull TextView carCaptainNameTv,
      @NonNull TextView carCaptainPhone, @NonNull TextView carCaptainPhoneTv,
      @NonNull ImageView isSwitch, @NonNull TextView carCaptainStatusTv) {
    this.rootView = rootView;
    this.carCaptainStatusTv = carCaptainStatusTv;
    this.carCaptainName = carCaptainName;
    this.carCaptainNameTv = carCaptainNameTv;
    this.carCaptainPhone = carCaptainPhone;
    this.carCaptainPhoneTv = carCaptainPhoneTv;
    this.isSwitch = isSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarCaptainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the XML root's layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarCaptainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build fitting layout parameters, and attaching is left to
    // the next step. That step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_car_captain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarCaptainBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view's id, so the
    // return inside is reached only when all six are found.
    missingId: {
      id = R.id.carCaptainName;
      TextView carCaptainName = ViewBindings.findChildViewById(rootView, id);
      if (carCaptainName == null) {
        break missingId;
      }

      id = R.id.carCaptainNameTv;
      TextView carCaptainNameTv = ViewBindings.findChildViewById(rootView, id);
      if (carCaptainNameTv == null) {
        break missingId;
      }

      id = R.id.carCaptainPhone;
      TextView carCaptainPhone = ViewBindings.findChildViewById(rootView, id);
      if (carCaptainPhone == null) {
        break missingId;
      }

      id = R.id.carCaptainPhoneTv;
      TextView carCaptainPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (carCaptainPhoneTv == null) {
        break missingId;
      }

      id = R.id.isSwitch;
      ImageView isSwitch = ViewBindings.findChildViewById(rootView, id);
      if (isSwitch == null) {
        break missingId;
      }

      id = R.id.carCaptainStatusTv;
      TextView carCaptainStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (carCaptainStatusTv == null) {
        break missingId;
      }

      return new ItemCarCaptainBinding((ConstraintLayout) rootView, carCaptainName,
          carCaptainNameTv, carCaptainPhone, carCaptainPhoneTv, isSwitch, carCaptainStatusTv);
    }
    // Example: if carCaptainNameTv is absent, id keeps R.id.carCaptainNameTv and the message ends
    // with a name of the form package:id/carCaptainNameTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
