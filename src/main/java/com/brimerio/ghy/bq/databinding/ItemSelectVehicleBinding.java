/*
 * Binds item_select_vehicle. bind finds the contentTv text by id and keeps it with the root, which
 * it also exposes as main. inflate builds the layout and delegates to bind, which throws naming
 * contentTv if that child is absent.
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

public final class ItemSelectVehicleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTv;

  /**
   * Refers to the same object as rootView, because bind casts the root rather than searching for a
   * child. No separate lookup can fail for it.
   */
  @NonNull
  public final ConstraintLayout main;

  private ItemSelectVehicleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentTv,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent. The
    // addView that follows runs only when attachToParent is true and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_select_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectVehicleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ItemSelectVehicleBinding((ConstraintLayout) rootView, contentTv, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
