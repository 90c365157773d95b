/*
 * Gives typed access to the ConstraintLayout root and the eight child views of
 * R.layout.layout_oil_station_info_view. Either inflate overload builds the view tree and passes
 * it to bind, which looks up every child by ID and hands them all to the private constructor. A
 * caller holding an already inflated root can call bind directly. All fields are final and set
 * once, so an instance keeps the views found at bind time. Binding fails with a
 * NullPointerException naming the first required ID that is not found.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class LayoutOilStationInfoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView decorateIv;

  @NonNull
  public final TextView lookOilStationTv;

  @NonNull
  public final TextView oilStationInfoTv;

  @NonNull
  public final TextView oilStationMinPriceInfoTv;

  @NonNull
  public final TextView oilStationMinPriceNumberTv;

  @NonNull
  public final TextView oilStationMinPriceTv;

  @NonNull
  public final TextView oilStationMinPriceUnitTv;

  @NonNull
  public final TextView titleTv;

  private LayoutOilStationInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView decorateIv, @NonNull TextView lookOilStationTv,
      @NonNull TextView oilStationInfoTv, @NonNull TextView oilStationMinPriceInfoTv,
      @NonNull TextView oilStationMinPriceNumberTv, @NonNull TextView oilStationMinPriceTv,
      @NonNull TextView oilStationMinPriceUnitTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.decorateIv = decorateIv;
    this.lookOilStationTv = lookOilStationTv;
    this.oilStationInfoTv = oilStationInfoTv;
    this.oilStationMinPriceInfoTv = oilStationMinPriceInfoTv;
    this.oilStationMinPriceNumberTv = oilStationMinPriceNumberTv;
    this.oilStationMinPriceTv = oilStationMinPriceTv;
    this.oilStationMinPriceUnitTv = oilStationMinPriceUnitTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOilStationInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOilStationInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from parent,
    // while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.layout_oil_station_info_view, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOilStationInfoViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    // The block's only normal exit is the return at its end; each break skips that return and
    // falls through to the throw, with id still holding the lookup that failed.
    missingId: {
      id = R.id.decorateIv;
      AppCompatImageView decorateIv = ViewBindings.findChildViewById(rootView, id);
      if (decorateIv == null) {
        break missingId;
      }

      id = R.id.look_oil_station_tv;
      TextView lookOilStationTv = ViewBindings.findChildViewById(rootView, id);
      if (lookOilStationTv == null) {
        break missingId;
      }

      id = R.id.oil_station_info_tv;
      // Lookups run in field order and stop at the first null: if oil_station_info_tv is absent,
      // decorateIv and look_oil_station_tv are found, id stays R.id.oil_station_info_tv and the
      // last five IDs are never searched.
      TextView oilStationInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (oilStationInfoTv == null) {
        break missingId;
      }

      id = R.id.oil_station_min_price_info_tv;
      TextView oilStationMinPriceInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (oilStationMinPriceInfoTv == null) {
        break missingId;
      }

      id = R.id.oil_station_min_price_number_tv;
      TextView oilStationMinPriceNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (oilStationMinPriceNumberTv == null) {
        break missingId;
      }

      id = R.id.oil_station_min_price_tv;
      TextView oilStationMinPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (oilStationMinPriceTv == null) {
        break missingId;
      }

      id = R.id.oil_station_min_price_unit_tv;
      TextView oilStationMinPriceUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (oilStationMinPriceUnitTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root given to bind is not a ConstraintLayout,
      // even if all eight children were found.
      return new LayoutOilStationInfoViewBinding((ConstraintLayout) rootView, decorateIv,
          lookOilStationTv, oilStationInfoTv, oilStationMinPriceInfoTv, oilStationMinPriceNumberTv,
          oilStationMinPriceTv, oilStationMinPriceUnitTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
