/*
 * Binds the view tree from R.layout.pop_condition, whose root is a LinearLayout, and exposes
 * twenty-four child views as typed final fields: twelve text views, two image views, three
 * RecyclerViews, a SeekBar, a NestedScrollView and five ConstraintLayouts. Both inflate methods
 * funnel into bind, which looks every id up under the root in the same order as the field list and
 * throws a NullPointerException naming the first id it cannot find. An instance therefore exists
 * only when all twenty-four lookups succeed. The binding sets no adapters, listeners, text or
 * progress, so all of that is left to whoever holds the fields.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PopConditionBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to that class before storing it, and getRoot
   * hands it back with the same type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView locationFirstTv;

  @NonNull
  public final ImageView locationSelectIv;

  /**
   * Returned exactly as the XML defines it; no adapter or layout manager is attached in this
   * class, so the caller must supply both before items can be shown.
   */
  @NonNull
  public final RecyclerView oilBrandRv;

  @NonNull
  public final TextView oilBrandTitleTv;

  /**
   * findChildViewById searches every descendant of the root, so this group and any views nested
   * inside it are each found by their own id whatever their depth.
   */
  @NonNull
  public final ConstraintLayout oilBrandView;

  @NonNull
  public final TextView oilStationDistanceEndTv;

  /**
   * Range and starting progress come from the layout; this class neither reads nor sets them, so
   * any mapping from progress to the neighbouring text views happens outside it.
   */
  @NonNull
  public final SeekBar oilStationDistanceSeekBar;

  @NonNull
  public final TextView oilStationDistanceStartTv;

  @NonNull
  public final TextView oilStationDistanceTextTv;

  @NonNull
  public final TextView oilStationDistanceTitleTv;

  @NonNull
  public final ConstraintLayout oilStationDistanceView;

  @NonNull
  public final RecyclerView oilSupplierRv;

  @NonNull
  public final TextView oilSupplierTitleTv;

  @NonNull
  public final ConstraintLayout oilSupplierView;

  @NonNull
  public final RecyclerView oilTypeRv;

  @NonNull
  public final TextView oilTypeTitleTv;

  @NonNull
  public final ConstraintLayout oilTypeView;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView priceFirstTv;

  @NonNull
  public final ImageView priceSelectIv;

  /**
   * Any view nested inside this scroll view is still reachable as its own field, because each
   * lookup searches the root's whole subtree rather than only its direct children.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView sortTitleTv;

  @NonNull
  public final ConstraintLayout sortView;

  /**
   * Takes the twenty-four children in field-list order; it is private and called only from bind
   * once every view has been found, so no field is ever null.
   */
  private PopConditionBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView locationFirstTv, @NonNull ImageView locationSelectIv,
      @NonNull RecyclerView oilBrandRv, @NonNull TextView oilBrandTitleTv,
      @NonNull ConstraintLayout oilBrandView, @NonNull TextView oilStationDistanceEndTv,
      @NonNull SeekBar oilStationDistanceSeekBar, @NonNull TextView oilStationDistanceStartTv,
      @NonNull TextView oilStationDistanceTextTv, @NonNull TextView oilStationDistanceTitleTv,
      @NonNull ConstraintLayout oilStationDistanceView, @NonNull RecyclerView oilSupplierRv,
      @NonNull TextView oilSupplierTitleTv, @NonNull ConstraintLayout oilSupplierView,
      @NonNull RecyclerView oilTypeRv, @NonNull TextView oilTypeTitleTv,
      @NonNull ConstraintLayout oilTypeView, @NonNull TextView okTv, @NonNull TextView priceFirstTv,
      @NonNull ImageView priceSelectIv, @NonNull NestedScrollView scrollView,
      @NonNull TextView sortTitleTv, @NonNull ConstraintLayout sortView) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.locationFirstTv = locationFirstTv;
    this.locationSelectIv = locationSelectIv;
    this.oilBrandRv = oilBrandRv;
    this.oilBrandTitleTv = oilBrandTitleTv;
    this.oilBrandView = oilBrandView;
    this.oilStationDistanceEndTv = oilStationDistanceEndTv;
    this.oilStationDistanceSeekBar = oilStationDistanceSeekBar;
    this.oilStationDistanceStartTv = oilStationDistanceStartTv;
    this.oilStationDistanceTextTv = oilStationDistanceTextTv;
    this.oilStationDistanceTitleTv = oilStationDistanceTitleTv;
    this.oilStationDistanceView = oilStationDistanceView;
    this.oilSupplierRv = oilSupplierRv;
    this.oilSupplierTitleTv = oilSupplierTitleTv;
    this.oilSupplierView = oilSupplierView;
    this.oilTypeRv = oilTypeRv;
    this.oilTypeTitleTv = oilTypeTitleTv;
    this.oilTypeView = oilTypeView;
    this.okTv = okTv;
    this.priceFirstTv = priceFirstTv;
    this.priceSelectIv = priceSelectIv;
    this.scrollView = scrollView;
    this.sortTitleTv = sortTitleTv;
    this.sortView = sortView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored LinearLayout, narrowing the ViewBinding return type so callers can use it
    // without casting.
    return rootView;
  }

  @NonNull
  public static PopConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root's XML layout_ attributes take effect only once the
    // view is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching: with true the inflater would return parent rather than
    // the new root, and bind would then search the wrong view; parent is still used to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.pop_condition, parent, false);
    // attachToParent may be true only together with a non-null parent, since addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopConditionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // The R constants use the XML ids, mostly in snake case such as cancel_tv, while the fields
      // are camelCase. Checks run in field-list order, so if both cancel_tv and ok_tv are absent
      // the exception names cancel_tv, the one checked first.
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.location_first_tv;
      TextView locationFirstTv = ViewBindings.findChildViewById(rootView, id);
      if (locationFirstTv == null) {
        break missingId;
      }

      id = R.id.location_select_iv;
      ImageView locationSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (locationSelectIv == null) {
        break missingId;
      }

      id = R.id.oil_brand_rv;
      RecyclerView oilBrandRv = ViewBindings.findChildViewById(rootView, id);
      if (oilBrandRv == null) {
        break missingId;
      }

      id = R.id.oil_brand_title_tv;
      TextView oilBrandTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (oilBrandTitleTv == null) {
        break missingId;
      }

      id = R.id.oil_brand_view;
      ConstraintLayout oilBrandView = ViewBindings.findChildViewById(rootView, id);
      if (oilBrandView == null) {
        break missingId;
      }

      id = R.id.oil_station_distance_end_tv;
      TextView oilStationDistanceEndTv = ViewBindings.findChildViewById(rootView, id);
      if (oilStationDistanceEndTv == null) {
        break missingId;
      }

      // This id keeps its mixed spelling oil_station_distance_seekBar from the layout, so the
      // constant must match it exactly for the lookup to compile.
      id = R.id.oil_station_distance_seekBar;
      SeekBar oilStationDistanceSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (oilStationDistanceSeekBar == null) {
        break missingId;
      }

      id = R.id.oil_station_distance_start_tv;
      TextView oilStationDistanceStartTv = ViewBindings.findChildViewById(rootView, id);
      if (oilStationDistanceStartTv == null) {
        break missingId;
      }

      id = R.id.oil_station_distance_text_tv;
      TextView oilStationDistanceTextTv = ViewBindings.findChildViewById(rootView, id);
      if (oilStationDistanceTextTv == null) {
        break missingId;
      }

      id = R.id.oil_station_distance_title_tv;
      TextView oilStationDistanceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (oilStationDistanceTitleTv == null) {
        break missingId;
      }

      id = R.id.oil_station_distance_view;
      ConstraintLayout oilStationDistanceView = ViewBindings.findChildViewById(rootView, id);
      if (oilStationDistanceView == null) {
        break missingId;
      }

      id = R.id.oil_supplier_rv;
      RecyclerView oilSupplierRv = ViewBindings.findChildViewById(rootView, id);
      if (oilSupplierRv == null) {
        break missingId;
      }

      id = R.id.oil_supplier_title_tv;
      TextView oilSupplierTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (oilSupplierTitleTv == null) {
        break missingId;
      }

      id = R.id.oil_supplier_view;
      ConstraintLayout oilSupplierView = ViewBindings.findChildViewById(rootView, id);
      if (oilSupplierView == null) {
        break missingId;
      }

      id = R.id.oil_type_rv;
      RecyclerView oilTypeRv = ViewBindings.findChildViewById(rootView, id);
      if (oilTypeRv == null) {
        break missingId;
      }

      id = R.id.oil_type_title_tv;
      TextView oilTypeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (oilTypeTitleTv == null) {
        break missingId;
      }

      id = R.id.oil_type_view;
      ConstraintLayout oilTypeView = ViewBindings.findChildViewById(rootView, id);
      if (oilTypeView == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.price_first_tv;
      TextView priceFirstTv = ViewBindings.findChildViewById(rootView, id);
      if (priceFirstTv == null) {
        break missingId;
      }

      id = R.id.price_select_iv;
      ImageView priceSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (priceSelectIv == null) {
        break missingId;
      }

      // Unlike most ids here this one is camelCase, R.id.scrollView, matching the field name
      // directly.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sort_title_tv;
      TextView sortTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (sortTitleTv == null) {
        break missingId;
      }

      id = R.id.sort_view;
      ConstraintLayout sortView = ViewBindings.findChildViewById(rootView, id);
      if (sortView == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed; a root that is not a LinearLayout fails
      // here with ClassCastException rather than with the missing-view message.
      return new PopConditionBinding((LinearLayout) rootView, cancelTv, locationFirstTv,
          locationSelectIv, oilBrandRv, oilBrandTitleTv, oilBrandView, oilStationDistanceEndTv,
          oilStationDistanceSeekBar, oilStationDistanceStartTv, oilStationDistanceTextTv,
          oilStationDistanceTitleTv, oilStationDistanceView, oilSupplierRv, oilSupplierTitleTv,
          oilSupplierView, oilTypeRv, oilTypeTitleTv, oilTypeView, okTv, priceFirstTv, priceSelectIv,
          scrollView, sortTitleTv, sortView);
    }
    // getResourceName converts the numeric id into its full resource name, such as
    // package:id/sort_view, which is the text the exception reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
