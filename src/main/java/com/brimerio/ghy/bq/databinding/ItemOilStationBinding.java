/*
 * Binds the views of the item_oil_station layout to typed, final fields so callers can reach each
 * child without their own findViewById calls. Callers either inflate the layout through one of the
 * two inflate overloads, which both end in bind, or hand an already inflated view to bind
 * directly. bind resolves every child id in a fixed order and builds the instance only when all
 * nineteen are found. The first missing id aborts with a NullPointerException naming that id.
 * Every field is set once in the private constructor and never reassigned, so a binding stays tied
 * to the view tree it was built from.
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

import co.lujun.androidtagview.TagContainerLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemOilStationBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot. bind fills it by casting
   * the view it was given, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ConstraintLayout itemTopLayoutView;

  @NonNull
  public final ImageView navigationIv;

  @NonNull
  public final ConstraintLayout oilInfoView;

  @NonNull
  public final TextView oilPriceReductionInfoTv;

  @NonNull
  public final TextView oilStationAddressTv;

  @NonNull
  public final TextView oilStationRenveniaPriceTitleTv;

  @NonNull
  public final TextView oilStationRenveniaPriceTv;

  @NonNull
  public final TextView oilStationChangeTv;

  @NonNull
  public final TextView oilStationDevelopPriceTv;

  @NonNull
  public final TextView oilStationNameTv;

  @NonNull
  public final TextView oilStationNavigationKilometerTv;

  @NonNull
  public final TextView oilStationOilPriceTv;

  @NonNull
  public final TextView oilStationOilTypeTv;

  @NonNull
  public final TextView oilStationTradeTimeTv;

  @NonNull
  public final TextView oilStationTradeTv;

  @NonNull
  public final ImageView oilTypeIv;

  @NonNull
  public final TextView oilTypeNameIv;

  /**
   * Unlike the other fields this is a TagContainerLayout from the androidtagview library, so the
   * view found at tag_view must be an instance of that class or the assignment in bind fails with
   * a ClassCastException.
   */
  @NonNull
  public final TagContainerLayout tagView;

  private ItemOilStationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull ConstraintLayout itemTopLayoutView,
      @NonNull ImageView navigationIv, @NonNull ConstraintLayout oilInfoView,
      @NonNull TextView oilPriceReductionInfoTv, @NonNull TextView oilStationAddressTv,
      @NonNull TextView oilStationRenveniaPriceTitleTv, @NonNull TextView oilStationRenveniaPriceTv,
      @NonNull TextView oilStationChangeTv, @NonNull TextView oilStationDevelopPriceTv,
      @NonNull TextView oilStationNameTv, @NonNull TextView oilStationNavigationKilometerTv,
      @NonNull TextView oilStationOilPriceTv, @NonNull TextView oilStationOilTypeTv,
      @NonNull TextView oilStationTradeTimeTv, @NonNull TextView oilStationTradeTv,
      @NonNull ImageView oilTypeIv, @NonNull TextView oilTypeNameIv,
      @NonNull TagContainerLayout tagView) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.itemTopLayoutView = itemTopLayoutView;
    this.navigationIv = navigationIv;
    this.oilInfoView = oilInfoView;
    this.oilPriceReductionInfoTv = oilPriceReductionInfoTv;
    this.oilStationAddressTv = oilStationAddressTv;
    this.oilStationRenveniaPriceTitleTv = oilStationRenveniaPriceTitleTv;
    this.oilStationRenveniaPriceTv = oilStationRenveniaPriceTv;
    this.oilStationChangeTv = oilStationChangeTv;
    this.oilStationDevelopPriceTv = oilStationDevelopPriceTv;
    this.oilStationNameTv = oilStationNameTv;
    this.oilStationNavigationKilometerTv = oilStationNavigationKilometerTv;
    this.oilStationOilPriceTv = oilStationOilPriceTv;
    this.oilStationOilTypeTv = oilStationOilTypeTv;
    this.oilStationTradeTimeTv = oilStationTradeTimeTv;
    this.oilStationTradeTv = oilStationTradeTv;
    this.oilTypeIv = oilTypeIv;
    this.oilTypeNameIv = oilTypeNameIv;
    this.tagView = tagView;
  }

  /**
   * Returns the same object bind received, not a new view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container-derived layout params and is not
   * attached; callers add it themselves.
   */
  @NonNull
  public static ItemOilStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching, so the inflater returns the layout's own root
   * rather than the parent, which is what bind needs; a non-null parent still supplies layout
   * params. When attachToParent is true the root is added afterward with addView, so parent must
   * then be non-null.
   */
  @NonNull
  public static ItemOilStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_oil_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each id up under rootView and stops at the first of the nineteen children that is
   * absent. For example, if both navigation_iv and tag_view are missing, only navigation_iv is
   * reported, because it is checked third.
   */
  @NonNull
  public static ItemOilStationBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // Each check assigns id before its lookup, so after a break id still holds the one that failed
    // and the code after the block can name it.
    missingId: {
      id = R.id.item_layout;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.item_top_layout_view;
      ConstraintLayout itemTopLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (itemTopLayoutView == null) {
        break missingId;
      }

      id = R.id.navigation_iv;
      ImageView navigationIv = ViewBindings.findChildViewById(rootView, id);
      if (navigationIv == null) {
        break missingId;
      }

      id = R.id.oil_info_view;
      ConstraintLayout oilInfoView = ViewBindings.findChildViewById(rootView, id);
      if (oilInfoView == null) {
        break missingId;
      }

      id = R.id.oil_price_reduction_info_tv;
      TextView oilPriceReductionInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (oilPriceReductionInfoTv == null) {
        break missingId;
      }

      id = R.id.oil_station_address_tv;
      TextView oilStationAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (oilStationAddressTv == null) {
        break missingId;
      }

      id = R.id.oil_station_renvenia_price_title_tv;
      TextView oilStationRenveniaPriceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (oilStationRenveniaPriceTitleTv == null) {
        break missingId;
      }

      id = R.id.oil_station_renvenia_price_tv;
      TextView oilStationRenveniaPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (oilStationRenveniaPriceTv == null) {
        break missingId;
      }

      id = R.id.oil_station_change_tv;
      TextView oilStationChangeTv = ViewBindings.findChildViewById(rootView, id);
      if (oilStationChangeTv == null) {
        break missingId;
      }

      id = R.id.oil_station_develop_price_tv;
      TextView oilStationDevelopPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (oilStationDevelopPriceTv == null) {
        break missingId;
      }

      id = R.id.oil_station_name_tv;
      TextView oilStationNameTv = ViewBindings.findChildViewById(rootView, id);
      if (oilStationNameTv == null) {
        break missingId;
      }

      id = R.id.oil_station_navigation_kilometer_tv;
      TextView oilStationNavigationKilometerTv = ViewBindings.findChildViewById(rootView, id);
      if (oilStationNavigationKilometerTv == null) {
        break missingId;
      }

      id = R.id.oil_station_oil_price_tv;
      TextView oilStationOilPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (oilStationOilPriceTv == null) {
        break missingId;
      }

      id = R.id.oil_station_oil_type_tv;
      TextView oilStationOilTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (oilStationOilTypeTv == null) {
        break missingId;
      }

      id = R.id.oil_station_trade_time_tv;
      TextView oilStationTradeTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (oilStationTradeTimeTv == null) {
        break missingId;
      }

      id = R.id.oil_station_trade_tv;
      TextView oilStationTradeTv = ViewBindings.findChildViewById(rootView, id);
      if (oilStationTradeTv == null) {
        break missingId;
      }

      id = R.id.oil_type_iv;
      ImageView oilTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (oilTypeIv == null) {
        break missingId;
      }

      id = R.id.oil_type_name_iv;
      TextView oilTypeNameIv = ViewBindings.findChildViewById(rootView, id);
      if (oilTypeNameIv == null) {
        break missingId;
      }

      id = R.id.tag_view;
      TagContainerLayout tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast requires the root itself to be a
      // ConstraintLayout; otherwise a ClassCastException is thrown here instead of the
      // missing-view error.
      return new ItemOilStationBinding((ConstraintLayout) rootView, itemLayout, itemTopLayoutView,
          navigationIv, oilInfoView, oilPriceReductionInfoTv, oilStationAddressTv,
          oilStationRenveniaPriceTitleTv, oilStationRenveniaPriceTv, oilStationChangeTv,
          oilStationDevelopPriceTv, oilStationNameTv, oilStationNavigationKilometerTv,
          oilStationOilPriceTv, oilStationOilTypeTv, oilStationTradeTimeTv, oilStationTradeTv,
          oilTypeIv, oilTypeNameIv, tagView);
    }
    // getResourceName returns the qualified form package:type/entry, for example
    // com.brimerio.ghy.bq:id/tag_view, so the message shows which layout id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
