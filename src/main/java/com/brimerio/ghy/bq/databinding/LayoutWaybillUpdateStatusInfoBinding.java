/*
 * Inflates the layout_waybill_update_status_info layout resource, or wraps an already inflated
 * copy, and holds final references to its ConstraintLayout root and 32 child views found by id.
 * Both inflate overloads end in bind, which resolves every child once, in a fixed order, and hands
 * them all to the private constructor. Callers then read the public fields instead of searching
 * the tree again. A binding exists only when every lookup succeeded, so each field is non-null for
 * the binding's whole life. If any id is absent, bind throws before an instance is created.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class LayoutWaybillUpdateStatusInfoBinding implements ViewBinding {
  /**
   * Kept private and returned only by getRoot(). It is the same object bind received, cast to
   * ConstraintLayout, so the layout's top element must be a ConstraintLayout or a subclass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts whatever view class carries this id; lineView is held the
   * same way.
   */
  @NonNull
  public final View addressLineView;

  @NonNull
  public final TextView addressLocationTv;

  @NonNull
  public final TextView addressRefreshTv;

  @NonNull
  public final TextView currentLocationTitle;

  /**
   * The assignment in bind checks this type. If the id sits on a view that is not an
   * AppCompatImageView, bind throws ClassCastException instead of reporting a missing view. The
   * same holds for every field narrower than View.
   */
  @NonNull
  public final AppCompatImageView decorateIv;

  @NonNull
  public final TextView fromAllAddressTv;

  @NonNull
  public final ImageView fromNavigationIv;

  @NonNull
  public final TextView fromNavigationTv;

  @NonNull
  public final TextView fromTitleTv;

  @NonNull
  public final TextView fromTv;

  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView locationIv;

  @NonNull
  public final TextView mileageTv;

  @NonNull
  public final TextView planArriveTimeTitle;

  @NonNull
  public final TextView planArriveTimeTv;

  @NonNull
  public final TextView planDepartureTimeTitle;

  @NonNull
  public final TextView planDepartureTimeTv;

  /**
   * Held as its concrete LinearLayout class so callers need no cast. The layout must put this id
   * on a LinearLayout or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout realityArriveTimeLayout;

  @NonNull
  public final TextView realityArriveTimeTitle;

  @NonNull
  public final TextView realityArriveTimeTv;

  /**
   * Both reality time containers are typed as ConstraintLayout. Changing their element class in
   * the layout means changing these field, parameter and local types together.
   */
  @NonNull
  public final ConstraintLayout realityArriveTimeView;

  @NonNull
  public final LinearLayout realityDepartureTimeLayout;

  @NonNull
  public final TextView realityDepartureTimeTitle;

  @NonNull
  public final TextView realityDepartureTimeTv;

  @NonNull
  public final ConstraintLayout realityDepartureTimeView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView toAllAddressTv;

  @NonNull
  public final ImageView toNavigationIv;

  @NonNull
  public final TextView toNavigationTv;

  @NonNull
  public final TextView toTitleTv;

  @NonNull
  public final TextView toTv;

  /**
   * The last id bind looks up; bind constructs the binding only after this one resolves.
   */
  @NonNull
  public final TextView yuTextInfoTv;

  private LayoutWaybillUpdateStatusInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View addressLineView, @NonNull TextView addressLocationTv,
      @NonNull TextView addressRefreshTv, @NonNull TextView currentLocationTitle,
      @NonNull AppCompatImageView decorateIv, @NonNull TextView fromAllAddressTv,
      @NonNull ImageView fromNavigationIv, @NonNull TextView fromNavigationTv,
      @NonNull TextView fromTitleTv, @NonNull TextView fromTv, @NonNull View lineView,
      @NonNull ImageView locationIv, @NonNull TextView mileageTv,
      @NonNull TextView planArriveTimeTitle, @NonNull TextView planArriveTimeTv,
      @NonNull TextView planDepartureTimeTitle, @NonNull TextView planDepartureTimeTv,
      @NonNull LinearLayout realityArriveTimeLayout, @NonNull TextView realityArriveTimeTitle,
      @NonNull TextView realityArriveTimeTv, @NonNull ConstraintLayout realityArriveTimeView,
      @NonNull LinearLayout realityDepartureTimeLayout,
      @NonNull TextView realityDepartureTimeTitle, @NonNull TextView realityDepartureTimeTv,
      @NonNull ConstraintLayout realityDepartureTimeView, @NonNull TextView titleTv,
      @NonNull TextView toAllAddressTv, @NonNull ImageView toNavigationIv,
      @NonNull TextView toNavigationTv, @NonNull TextView toTitleTv, @NonNull TextView toTv,
      @NonNull TextView yuTextInfoTv) {
    this.rootView = rootView;
    this.addressLineView = addressLineView;
    this.addressLocationTv = addressLocationTv;
    this.addressRefreshTv = addressRefreshTv;
    this.currentLocationTitle = currentLocationTitle;
    this.decorateIv = decorateIv;
    this.fromAllAddressTv = fromAllAddressTv;
    this.fromNavigationIv = fromNavigationIv;
    this.fromNavigationTv = fromNavigationTv;
    this.fromTitleTv = fromTitleTv;
    this.fromTv = fromTv;
    this.lineView = lineView;
    this.locationIv = locationIv;
    this.mileageTv = mileageTv;
    this.planArriveTimeTitle = planArriveTimeTitle;
    this.planArriveTimeTv = planArriveTimeTv;
    this.planDepartureTimeTitle = planDepartureTimeTitle;
    this.planDepartureTimeTv = planDepartureTimeTv;
    this.realityArriveTimeLayout = realityArriveTimeLayout;
    this.realityArriveTimeTitle = realityArriveTimeTitle;
    this.realityArriveTimeTv = realityArriveTimeTv;
    this.realityArriveTimeView = realityArriveTimeView;
    this.realityDepartureTimeLayout = realityDepartureTimeLayout;
    this.realityDepartureTimeTitle = realityDepartureTimeTitle;
    this.realityDepartureTimeTv = realityDepartureTimeTv;
    this.realityDepartureTimeView = realityDepartureTimeView;
    this.titleTv = titleTv;
    this.toAllAddressTv = toAllAddressTv;
    this.toNavigationIv = toNavigationIv;
    this.toNavigationTv = toNavigationTv;
    this.toTitleTv = toTitleTv;
    this.toTv = toTv;
    this.yuTextInfoTv = yuTextInfoTv;
  }

  /**
   * Returns the root stored at construction; repeated calls return the same view, never a fresh
   * inflation.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The returned root carries no parent-derived layout
   * params, and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static LayoutWaybillUpdateStatusInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView below throws NullPointerException.
   */
  @NonNull
  public static LayoutWaybillUpdateStatusInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params suited to
    // parent. It still returns the layout's own root rather than parent, and that root is the view
    // bind needs to cast and search.
    View root = inflater.inflate(R.layout.layout_waybill_update_status_info, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child, using the layout params set during inflation.
      parent.addView(root);
    }
    // If a child is missing, bind throws here, and by then the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Works on a root inflated by any means. It either resolves every required child or throws, and
   * it never returns a partly filled binding.
   */
  @NonNull
  public static LayoutWaybillUpdateStatusInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if address_line_view and address_location_tv resolve but address_refresh_tv does
    // not, id holds R.id.address_refresh_tv at the break. The exception then names that view, and
    // the 29 later ids are never looked up.
    missingId: {
      id = R.id.address_line_view;
      // ViewBindings.findChildViewById returns null rather than throwing when the id is not found
      // under rootView, and that null feeds the checks below.
      View addressLineView = ViewBindings.findChildViewById(rootView, id);
      if (addressLineView == null) {
        break missingId;
      }

      id = R.id.address_location_tv;
      TextView addressLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (addressLocationTv == null) {
        break missingId;
      }

      id = R.id.address_refresh_tv;
      TextView addressRefreshTv = ViewBindings.findChildViewById(rootView, id);
      if (addressRefreshTv == null) {
        break missingId;
      }

      id = R.id.current_location_title;
      TextView currentLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationTitle == null) {
        break missingId;
      }

      id = R.id.decorateIv;
      // A view of the wrong class under this id throws ClassCastException at this assignment,
      // before the null check runs.
      AppCompatImageView decorateIv = ViewBindings.findChildViewById(rootView, id);
      if (decorateIv == null) {
        break missingId;
      }

      id = R.id.from_all_address_tv;
      TextView fromAllAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (fromAllAddressTv == null) {
        break missingId;
      }

      id = R.id.from_navigation_iv;
      ImageView fromNavigationIv = ViewBindings.findChildViewById(rootView, id);
      if (fromNavigationIv == null) {
        break missingId;
      }

      id = R.id.from_navigation_tv;
      TextView fromNavigationTv = ViewBindings.findChildViewById(rootView, id);
      if (fromNavigationTv == null) {
        break missingId;
      }

      id = R.id.from_title_tv;
      TextView fromTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fromTitleTv == null) {
        break missingId;
      }

      id = R.id.from_tv;
      TextView fromTv = ViewBindings.findChildViewById(rootView, id);
      if (fromTv == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.location_iv;
      ImageView locationIv = ViewBindings.findChildViewById(rootView, id);
      if (locationIv == null) {
        break missingId;
      }

      id = R.id.mileage_tv;
      TextView mileageTv = ViewBindings.findChildViewById(rootView, id);
      if (mileageTv == null) {
        break missingId;
      }

      id = R.id.plan_arrive_time_title;
      TextView planArriveTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (planArriveTimeTitle == null) {
        break missingId;
      }

      id = R.id.plan_arrive_time_tv;
      TextView planArriveTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (planArriveTimeTv == null) {
        break missingId;
      }

      id = R.id.plan_departure_time_title;
      TextView planDepartureTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (planDepartureTimeTitle == null) {
        break missingId;
      }

      id = R.id.plan_departure_time_tv;
      TextView planDepartureTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (planDepartureTimeTv == null) {
        break missingId;
      }

      id = R.id.reality_arrive_time_layout;
      // Container lookups follow the same rule: the view is found and type-checked here, and it is
      // reported by name only if absent.
      LinearLayout realityArriveTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (realityArriveTimeLayout == null) {
        break missingId;
      }

      id = R.id.reality_arrive_time_title;
      TextView realityArriveTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (realityArriveTimeTitle == null) {
        break missingId;
      }

      id = R.id.reality_arrive_time_tv;
      TextView realityArriveTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (realityArriveTimeTv == null) {
        break missingId;
      }

      id = R.id.reality_arrive_time_view;
      ConstraintLayout realityArriveTimeView = ViewBindings.findChildViewById(rootView, id);
      if (realityArriveTimeView == null) {
        break missingId;
      }

      id = R.id.reality_departure_time_layout;
      LinearLayout realityDepartureTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (realityDepartureTimeLayout == null) {
        break missingId;
      }

      id = R.id.reality_departure_time_title;
      TextView realityDepartureTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (realityDepartureTimeTitle == null) {
        break missingId;
      }

      id = R.id.reality_departure_time_tv;
      TextView realityDepartureTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (realityDepartureTimeTv == null) {
        break missingId;
      }

      id = R.id.reality_departure_time_view;
      ConstraintLayout realityDepartureTimeView = ViewBindings.findChildViewById(rootView, id);
      if (realityDepartureTimeView == null) {
        break missingId;
      }

      // Ids are searched only under this rootView, so another layout that uses the same title_tv
      // id does not affect this lookup.
      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.to_all_address_tv;
      TextView toAllAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (toAllAddressTv == null) {
        break missingId;
      }

      id = R.id.to_navigation_iv;
      ImageView toNavigationIv = ViewBindings.findChildViewById(rootView, id);
      if (toNavigationIv == null) {
        break missingId;
      }

      id = R.id.to_navigation_tv;
      TextView toNavigationTv = ViewBindings.findChildViewById(rootView, id);
      if (toNavigationTv == null) {
        break missingId;
      }

      id = R.id.to_title_tv;
      TextView toTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toTitleTv == null) {
        break missingId;
      }

      id = R.id.to_tv;
      TextView toTv = ViewBindings.findChildViewById(rootView, id);
      if (toTv == null) {
        break missingId;
      }

      id = R.id.yu_text_info_tv;
      TextView yuTextInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (yuTextInfoTv == null) {
        break missingId;
      }

      // Reached only when all 32 lookups succeeded. The cast requires rootView itself to be a
      // ConstraintLayout; otherwise ClassCastException is thrown here.
      return new LayoutWaybillUpdateStatusInfoBinding((ConstraintLayout) rootView, addressLineView,
          addressLocationTv, addressRefreshTv, currentLocationTitle, decorateIv, fromAllAddressTv,
          fromNavigationIv, fromNavigationTv, fromTitleTv, fromTv, lineView, locationIv, mileageTv,
          planArriveTimeTitle, planArriveTimeTv, planDepartureTimeTitle, planDepartureTimeTv,
          realityArriveTimeLayout, realityArriveTimeTitle, realityArriveTimeTv,
          realityArriveTimeView, realityDepartureTimeLayout, realityDepartureTimeTitle,
          realityDepartureTimeTv, realityDepartureTimeView, titleTv, toAllAddressTv, toNavigationIv,
          toNavigationTv, toTitleTv, toTv, yuTextInfoTv);
    }
    // Runs only on the failure path. getResourceName turns the int id into its full
    // package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Every absent view is reported as a NullPointerException, with the view's resource name as
    // the only detail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
