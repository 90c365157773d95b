/*
 * Binds item_select_driver, exposing three text views for car number, name and phone, plus a
 * selection image. inflate creates the tree and forwards the root to bind. bind resolves each
 * child in field order and constructs the holder only when all four are found; otherwise it
 * throws, naming the missing one.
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

public final class ItemSelectDriverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView driverCarNumberTv;

  @NonNull
  public final TextView driverNameTv;

  @NonNull
  public final TextView driverPhoneTv;

  @NonNull
  public final ImageView selectIv;

  private ItemSelectDriverBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView driverCarNumberTv, @NonNull TextView driverNameTv,
      @NonNull TextView driverPhoneTv, @NonNull ImageView selectIv) {
    this.rootView = rootView;
    this.driverCarNumberTv = driverCarNumberTv;
    this.driverNameTv = driverNameTv;
    this.driverPhoneTv = driverPhoneTv;
    this.selectIv = selectIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gives the root parent-based layout params. The
    // separate addView attaches only on request and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectDriverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // If the layout lacked both driver_phone_tv and select_iv, the phone check would break first.
    // id would then hold driver_phone_tv, and the error would name only that view.
    missingId: {
      id = R.id.driver_car_number_tv;
      TextView driverCarNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (driverCarNumberTv == null) {
        break missingId;
      }

      id = R.id.driver_name_tv;
      TextView driverNameTv = ViewBindings.findChildViewById(rootView, id);
      if (driverNameTv == null) {
        break missingId;
      }

      id = R.id.driver_phone_tv;
      TextView driverPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (driverPhoneTv == null) {
        break missingId;
      }

      id = R.id.select_iv;
      ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemSelectDriverBinding((ConstraintLayout) rootView, driverCarNumberTv,
          driverNameTv, driverPhoneTv, selectIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
