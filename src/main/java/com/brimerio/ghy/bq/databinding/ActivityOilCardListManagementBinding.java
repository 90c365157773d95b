/*
 * Binds the views of the activity_oil_card_list_management layout to typed final fields, so
 * activity code can reach each view without looking it up again. Every instance comes from bind,
 * either called directly on an existing view tree or reached through inflate, which first inflates
 * the layout. bind looks up each required id in a fixed order beneath the root, and the first id
 * it cannot find stops it with a NullPointerException that names that id. A returned binding
 * therefore has no null fields. Two fields hold nested bindings for sub-layouts, and main refers
 * to the root itself.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.utils.TrackView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Immutable holder: all fields are final and set once in the private constructor, so a binding
 * always matches the single view tree it was built from; binding a new tree needs a new instance.
 */
public final class ActivityOilCardListManagementBinding implements ViewBinding {
  /**
   * Same object as main, because bind passes the cast root for both; kept private and exposed
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView renveniaPriceNumberTv;

  @NonNull
  public final TextView renveniaPriceTitleTv;

  @NonNull
  public final ConstraintLayout renveniaPriceView;

  @NonNull
  public final ConstraintLayout billView;

  @NonNull
  public final ImageView clearEditIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView conditionFirstIv;

  @NonNull
  public final TextView conditionFirstTv;

  @NonNull
  public final ConstraintLayout conditionFirstView;

  @NonNull
  public final TextView conditionKilometerTv;

  @NonNull
  public final TextView conditionOilNameTv;

  @NonNull
  public final ImageView conditionOtherIv;

  @NonNull
  public final View conditionOtherOneLine;

  @NonNull
  public final View conditionOtherTwoLine;

  @NonNull
  public final ConstraintLayout conditionOtherView;

  @NonNull
  public final TextView conditionSelectTv;

  @NonNull
  public final ConstraintLayout conditionView;

  @NonNull
  public final TextView currentLocationRefreshTv;

  @NonNull
  public final TextView currentLocationTextTv;

  @NonNull
  public final TextView currentLocationTv;

  /**
   * Not a TextView despite its name: a LayoutNoDataBinding wrapped around the view found under
   * data_empty_tv, so that sub-layout's own views are reached through this field.
   */
  @NonNull
  public final LayoutNoDataBinding dataEmptyTv;

  @NonNull
  public final RecyclerView dataRv;

  /**
   * Found by id like every other view; the binding does not check that this footer sits inside
   * smrLayout.
   */
  @NonNull
  public final ClassicsFooter footerRv;

  @NonNull
  public final ClassicsHeader headerRv;

  @NonNull
  public final View lineView;

  @NonNull
  public final ConstraintLayout listView;

  @NonNull
  public final ConstraintLayout locationView;

  /**
   * Found by no id lookup: bind casts the root view to ConstraintLayout, so this is the same
   * instance getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView noLocationInfoTv;

  @NonNull
  public final ImageView noLocationIv;

  @NonNull
  public final TextView noLocationTitleTv;

  @NonNull
  public final ConstraintLayout noLocationView;

  @NonNull
  public final ImageView oilCardListLocationIv;

  @NonNull
  public final RecyclerView oilSearchHistoryRv;

  @NonNull
  public final TextView oilSearchHistoryTitleTv;

  @NonNull
  public final ConstraintLayout oilSearchHistoryView;

  @NonNull
  public final TextView oilStationTv;

  @NonNull
  public final TextView openLocationTv;

  @NonNull
  public final TextView pendingSettlementNumberTv;

  @NonNull
  public final TextView pendingSettlementTitleTv;

  @NonNull
  public final ConstraintLayout pendingSettlementView;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final ConstraintLayout searchView;

  /**
   * Looked up on its own by smr_layout; headerRv and footerRv are separate fields and are not read
   * through this layout.
   */
  @NonNull
  public final SmartRefreshLayout smrLayout;

  /**
   * A nested UiToolbarLayoutBinding built from the view under the toolbar id, so the toolbar's
   * child views come through this object.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  /**
   * TrackView is the application's own view type; findChildViewById returns it typed by the
   * declared variable, so a view of another type under track_view would fail with a
   * ClassCastException in bind.
   */
  @NonNull
  public final TrackView trackView;

  /**
   * Only bind calls this, after every lookup has succeeded; the argument order must match the call
   * at the end of bind exactly, since many parameters share a type and a swap would compile but
   * bind the wrong view.
   */
  private ActivityOilCardListManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView renveniaPriceNumberTv, @NonNull TextView renveniaPriceTitleTv,
      @NonNull ConstraintLayout renveniaPriceView, @NonNull ConstraintLayout billView,
      @NonNull ImageView clearEditIv, @NonNull ImageView closeIv, @NonNull ImageView conditionFirstIv,
      @NonNull TextView conditionFirstTv, @NonNull ConstraintLayout conditionFirstView,
      @NonNull TextView conditionKilometerTv, @NonNull TextView conditionOilNameTv,
      @NonNull ImageView conditionOtherIv, @NonNull View conditionOtherOneLine,
      @NonNull View conditionOtherTwoLine, @NonNull ConstraintLayout conditionOtherView,
      @NonNull TextView conditionSelectTv, @NonNull ConstraintLayout conditionView,
      @NonNull TextView currentLocationRefreshTv, @NonNull TextView currentLocationTextTv,
      @NonNull TextView currentLocationTv, @NonNull LayoutNoDataBinding dataEmptyTv,
      @NonNull RecyclerView dataRv, @NonNull ClassicsFooter footerRv,
      @NonNull ClassicsHeader headerRv, @NonNull View lineView, @NonNull ConstraintLayout listView,
      @NonNull ConstraintLayout locationView, @NonNull ConstraintLayout main,
      @NonNull TextView noLocationInfoTv, @NonNull ImageView noLocationIv,
      @NonNull TextView noLocationTitleTv, @NonNull ConstraintLayout noLocationView,
      @NonNull ImageView oilCardListLocationIv, @NonNull RecyclerView oilSearchHistoryRv,
      @NonNull TextView oilSearchHistoryTitleTv, @NonNull ConstraintLayout oilSearchHistoryView,
      @NonNull TextView oilStationTv, @NonNull TextView openLocationTv,
      @NonNull TextView pendingSettlementNumberTv, @NonNull TextView pendingSettlementTitleTv,
      @NonNull ConstraintLayout pendingSettlementView, @NonNull EditText searchEt,
      @NonNull TextView searchTv, @NonNull ConstraintLayout searchView,
      @NonNull SmartRefreshLayout smrLayout, @NonNull UiToolbarLayoutBinding toolbar,
      @NonNull View topBgView, @NonNull TrackView trackView) {
    this.rootView = rootView;
    this.renveniaPriceNumberTv = renveniaPriceNumberTv;
    this.renveniaPriceTitleTv = renveniaPriceTitleTv;
    this.renveniaPriceView = renveniaPriceView;
    this.billView = billView;
    this.clearEditIv = clearEditIv;
    this.closeIv = closeIv;
    this.conditionFirstIv = conditionFirstIv;
    this.conditionFirstTv = conditionFirstTv;
    this.conditionFirstView = conditionFirstView;
    this.conditionKilometerTv = conditionKilometerTv;
    this.conditionOilNameTv = conditionOilNameTv;
    this.conditionOtherIv = conditionOtherIv;
    this.conditionOtherOneLine = conditionOtherOneLine;
    this.conditionOtherTwoLine = conditionOtherTwoLine;
    this.conditionOtherView = conditionOtherView;
    this.conditionSelectTv = conditionSelectTv;
    this.conditionView = conditionView;
    this.currentLocationRefreshTv = currentLocationRefreshTv;
    this.currentLocationTextTv = currentLocationTextTv;
    this.currentLocationTv = currentLocationTv;
    this.dataEmptyTv = dataEmptyTv;
    this.dataRv = dataRv;
    this.footerRv = footerRv;
    this.headerRv = headerRv;
    this.lineView = lineView;
    this.listView = listView;
    this.locationView = locationView;
    this.main = main;
    this.noLocationInfoTv = noLocationInfoTv;
    this.noLocationIv = noLocationIv;
    this.noLocationTitleTv = noLocationTitleTv;
    this.noLocationView = noLocationView;
    this.oilCardListLocationIv = oilCardListLocationIv;
    this.oilSearchHistoryRv = oilSearchHistoryRv;
    this.oilSearchHistoryTitleTv = oilSearchHistoryTitleTv;
    this.oilSearchHistoryView = oilSearchHistoryView;
    this.oilStationTv = oilStationTv;
    this.openLocationTv = openLocationTv;
    this.pendingSettlementNumberTv = pendingSettlementNumberTv;
    this.pendingSettlementTitleTv = pendingSettlementTitleTv;
    this.pendingSettlementView = pendingSettlementView;
    this.searchEt = searchEt;
    this.searchTv = searchTv;
    this.searchView = searchView;
    this.smrLayout = smrLayout;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
    this.trackView = trackView;
  }

  /**
   * Satisfies ViewBinding; this is the view an activity hands to setContentView. It is the
   * top-level ConstraintLayout, not the parent given to inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root is not attached anywhere, and with no parent the inflater
   * has nothing to build the root's layout params from.
   */
  @NonNull
  public static ActivityOilCardListManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOilCardListManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent; passing parent still lets the inflater build layout params suited to that
    // parent.
    View root = inflater.inflate(R.layout.activity_oil_card_list_management, parent, false);
    // Attaching is done by hand after inflation; if attachToParent is true, parent must be
    // non-null, or addView is called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was attached, the lookups run only beneath the inflated root, not
    // the parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding every required id beneath it. A missing id ends in
   * a NullPointerException, and a root of another type ends in a ClassCastException once the cast
   * to main is reached.
   */
  @NonNull
  public static ActivityOilCardListManagementBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed; each step overwrites it just before searching.
    int id;
    // Any break leaves this block at once and jumps to the error path; the only other way out is
    // the return at its end. The lookup order decides which id is reported when several are
    // missing: if both bill_view and search_et are absent, only bill_view is named.
    missingId: {
      id = R.id.renvenia_price_number_tv;
      // findChildViewById searches beneath rootView; a null result means the id is not in this
      // tree, which is treated as fatal for every field.
      TextView renveniaPriceNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (renveniaPriceNumberTv == null) {
        break missingId;
      }

      id = R.id.renvenia_price_title_tv;
      TextView renveniaPriceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (renveniaPriceTitleTv == null) {
        break missingId;
      }

      id = R.id.renvenia_price_view;
      ConstraintLayout renveniaPriceView = ViewBindings.findChildViewById(rootView, id);
      if (renveniaPriceView == null) {
        break missingId;
      }

      id = R.id.bill_view;
      ConstraintLayout billView = ViewBindings.findChildViewById(rootView, id);
      if (billView == null) {
        break missingId;
      }

      id = R.id.clear_edit_iv;
      ImageView clearEditIv = ViewBindings.findChildViewById(rootView, id);
      if (clearEditIv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.condition_first_iv;
      ImageView conditionFirstIv = ViewBindings.findChildViewById(rootView, id);
      if (conditionFirstIv == null) {
        break missingId;
      }

      id = R.id.condition_first_tv;
      TextView conditionFirstTv = ViewBindings.findChildViewById(rootView, id);
      if (conditionFirstTv == null) {
        break missingId;
      }

      id = R.id.condition_first_view;
      ConstraintLayout conditionFirstView = ViewBindings.findChildViewById(rootView, id);
      if (conditionFirstView == null) {
        break missingId;
      }

      id = R.id.condition_kilometer_tv;
      TextView conditionKilometerTv = ViewBindings.findChildViewById(rootView, id);
      if (conditionKilometerTv == null) {
        break missingId;
      }

      id = R.id.condition_oil_name_tv;
      TextView conditionOilNameTv = ViewBindings.findChildViewById(rootView, id);
      if (conditionOilNameTv == null) {
        break missingId;
      }

      id = R.id.condition_other_iv;
      ImageView conditionOtherIv = ViewBindings.findChildViewById(rootView, id);
      if (conditionOtherIv == null) {
        break missingId;
      }

      id = R.id.condition_other_one_line;
      View conditionOtherOneLine = ViewBindings.findChildViewById(rootView, id);
      if (conditionOtherOneLine == null) {
        break missingId;
      }

      id = R.id.condition_other_two_line;
      View conditionOtherTwoLine = ViewBindings.findChildViewById(rootView, id);
      if (conditionOtherTwoLine == null) {
        break missingId;
      }

      id = R.id.condition_other_view;
      ConstraintLayout conditionOtherView = ViewBindings.findChildViewById(rootView, id);
      if (conditionOtherView == null) {
        break missingId;
      }

      id = R.id.condition_select_tv;
      TextView conditionSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (conditionSelectTv == null) {
        break missingId;
      }

      id = R.id.condition_view;
      ConstraintLayout conditionView = ViewBindings.findChildViewById(rootView, id);
      if (conditionView == null) {
        break missingId;
      }

      id = R.id.current_location_refresh_tv;
      TextView currentLocationRefreshTv = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationRefreshTv == null) {
        break missingId;
      }

      id = R.id.current_location_text_tv;
      TextView currentLocationTextTv = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationTextTv == null) {
        break missingId;
      }

      id = R.id.current_location_tv;
      TextView currentLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationTv == null) {
        break missingId;
      }

      id = R.id.data_empty_tv;
      // Fetched as a plain View because the field's type is a binding, not a widget; it is wrapped
      // only after the null check passes.
      View dataEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (dataEmptyTv == null) {
        break missingId;
      }
      // LayoutNoDataBinding.bind applies its own checks to this sub-tree, so a problem inside the
      // included layout surfaces from that call rather than through this method's missingId path.
      LayoutNoDataBinding binding_dataEmptyTv = LayoutNoDataBinding.bind(dataEmptyTv);

      id = R.id.data_rv;
      RecyclerView dataRv = ViewBindings.findChildViewById(rootView, id);
      if (dataRv == null) {
        break missingId;
      }

      id = R.id.footer_rv;
      ClassicsFooter footerRv = ViewBindings.findChildViewById(rootView, id);
      if (footerRv == null) {
        break missingId;
      }

      id = R.id.header_rv;
      ClassicsHeader headerRv = ViewBindings.findChildViewById(rootView, id);
      if (headerRv == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.list_view;
      ConstraintLayout listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.location_view;
      ConstraintLayout locationView = ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

      // No lookup and no null check: the root is used directly, and this cast is where a root that
      // is not a ConstraintLayout fails, after every earlier lookup has already run.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.no_location_info_tv;
      TextView noLocationInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (noLocationInfoTv == null) {
        break missingId;
      }

      id = R.id.no_location_iv;
      ImageView noLocationIv = ViewBindings.findChildViewById(rootView, id);
      if (noLocationIv == null) {
        break missingId;
      }

      id = R.id.no_location_title_tv;
      TextView noLocationTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (noLocationTitleTv == null) {
        break missingId;
      }

      id = R.id.no_location_view;
      ConstraintLayout noLocationView = ViewBindings.findChildViewById(rootView, id);
      if (noLocationView == null) {
        break missingId;
      }

      id = R.id.oil_card_list_location_iv;
      ImageView oilCardListLocationIv = ViewBindings.findChildViewById(rootView, id);
      if (oilCardListLocationIv == null) {
        break missingId;
      }

      id = R.id.oil_search_history_rv;
      RecyclerView oilSearchHistoryRv = ViewBindings.findChildViewById(rootView, id);
      if (oilSearchHistoryRv == null) {
        break missingId;
      }

      id = R.id.oil_search_history_title_tv;
      TextView oilSearchHistoryTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (oilSearchHistoryTitleTv == null) {
        break missingId;
      }

      id = R.id.oil_search_history_view;
      ConstraintLayout oilSearchHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (oilSearchHistoryView == null) {
        break missingId;
      }

      id = R.id.oil_station_tv;
      TextView oilStationTv = ViewBindings.findChildViewById(rootView, id);
      if (oilStationTv == null) {
        break missingId;
      }

      id = R.id.open_location_tv;
      TextView openLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (openLocationTv == null) {
        break missingId;
      }

      id = R.id.pending_settlement_number_tv;
      TextView pendingSettlementNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (pendingSettlementNumberTv == null) {
        break missingId;
      }

      id = R.id.pending_settlement_title_tv;
      TextView pendingSettlementTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (pendingSettlementTitleTv == null) {
        break missingId;
      }

      id = R.id.pending_settlement_view;
      ConstraintLayout pendingSettlementView = ViewBindings.findChildViewById(rootView, id);
      if (pendingSettlementView == null) {
        break missingId;
      }

      // The only EditText in the layout; the declared type makes this lookup return it as
      // EditText, so a view of another type under search_et fails here with a ClassCastException.
      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.search_view;
      ConstraintLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.smr_layout;
      SmartRefreshLayout smrLayout = ViewBindings.findChildViewById(rootView, id);
      if (smrLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Read as a plain View for the same reason as data_empty_tv: the field holds a nested
      // binding built from this view.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Like the empty-state binding, UiToolbarLayoutBinding.bind validates its own children, so
      // an error from there names an id inside the toolbar sub-layout.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      id = R.id.track_view;
      TrackView trackView = ViewBindings.findChildViewById(rootView, id);
      if (trackView == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, which is what keeps the NonNull
      // annotations on the fields true; the root is cast a second time for the rootView parameter
      // and passed again as main.
      return new ActivityOilCardListManagementBinding((ConstraintLayout) rootView,
          renveniaPriceNumberTv, renveniaPriceTitleTv, renveniaPriceView, billView, clearEditIv, closeIv,
          conditionFirstIv, conditionFirstTv, conditionFirstView, conditionKilometerTv,
          conditionOilNameTv, conditionOtherIv, conditionOtherOneLine, conditionOtherTwoLine,
          conditionOtherView, conditionSelectTv, conditionView, currentLocationRefreshTv,
          currentLocationTextTv, currentLocationTv, binding_dataEmptyTv, dataRv, footerRv, headerRv,
          lineView, listView, locationView, main, noLocationInfoTv, noLocationIv, noLocationTitleTv,
          noLocationView, oilCardListLocationIv, oilSearchHistoryRv, oilSearchHistoryTitleTv,
          oilSearchHistoryView, oilStationTv, openLocationTv, pendingSettlementNumberTv,
          pendingSettlementTitleTv, pendingSettlementView, searchEt, searchTv, searchView,
          smrLayout, binding_toolbar, topBgView, trackView);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName gives
    // the full resource name in package:type/entry form, so a missing search_et reports a name
    // ending in id/search_et. An id unknown to the resources would make this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that does not match this binding; the message carries the resource name
    // rather than the raw integer id so the failing view can be identified in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
