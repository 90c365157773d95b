/*
 * Holds typed references to the views of the activity_recenue_details layout so callers can reach
 * them without repeated id lookups. Instances come from inflate, which builds the view tree and
 * then delegates to bind, or from bind on a tree that already exists, and the private constructor
 * is reached only from bind. bind checks every required id under the root and either returns a
 * binding with all fields set or throws, so no instance holds a null view.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.brimerio.ghy.bq.R;

/**
 * Every field is final and set once, so a binding stays tied to the tree it was built from;
 * binding another tree needs a fresh call to bind or inflate.
 */
public final class ActivityRecenueDetailsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the very view handed to bind, cast to ConstraintLayout,
   * not a separate lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView filterBadge;

  @NonNull
  public final ConstraintLayout filterLl;

  @NonNull
  public final ConstraintLayout headerCard;

  @NonNull
  public final View headerDivider;

  /**
   * A CoordinatorLayout found among the root's descendants rather than the root itself, so main
   * and getRoot() refer to different views.
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final TextView notSettlementTitleTv;

  @NonNull
  public final TextView notSettlementTitlenumberTv;

  @NonNull
  public final ConstraintLayout selectTab;

  @NonNull
  public final ImageView serviceIv;

  @NonNull
  public final TextView serviceTv;

  @NonNull
  public final TextView settlementTitleTv;

  @NonNull
  public final TextView settlementTitlenumberTv;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final AppBarLayout topAppBar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityRecenueDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull TextView filterBadge, @NonNull ConstraintLayout filterLl,
      @NonNull ConstraintLayout headerCard, @NonNull View headerDivider,
      @NonNull CoordinatorLayout main, @NonNull TextView notSettlementTitleTv,
      @NonNull TextView notSettlementTitlenumberTv, @NonNull ConstraintLayout selectTab,
      @NonNull ImageView serviceIv, @NonNull TextView serviceTv, @NonNull TextView settlementTitleTv,
      @NonNull TextView settlementTitlenumberTv, @NonNull TabLayout tabLayout,
      @NonNull ConstraintLayout titleCl, @NonNull TextView titleTv,
      @NonNull AppBarLayout topAppBar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.filterBadge = filterBadge;
    this.filterLl = filterLl;
    this.headerCard = headerCard;
    this.headerDivider = headerDivider;
    this.main = main;
    this.notSettlementTitleTv = notSettlementTitleTv;
    this.notSettlementTitlenumberTv = notSettlementTitlenumberTv;
    this.selectTab = selectTab;
    this.serviceIv = serviceIv;
    this.serviceTv = serviceTv;
    this.settlementTitleTv = settlementTitleTv;
    this.settlementTitlenumberTv = settlementTitlenumberTv;
    this.tabLayout = tabLayout;
    this.titleCl = titleCl;
    this.titleTv = titleTv;
    this.topAppBar = topAppBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecenueDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams for, so the layout_
    // attributes on the root element are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecenueDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that parent, when given, only supplies LayoutParams and
    // the inflater returns the inflated view rather than the parent; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_recenue_details, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // The view is attached before bind runs, so if a required view is missing the exception is
    // thrown after root has already been added to parent.
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order, the same as the fields, and stops at the first
   * absent one, so only one missing id is ever reported. Example: if every view exists except
   * titleTv, the fifteen lookups before it succeed, id still holds R.id.titleTv when the block is
   * left, and the exception names that id.
   */
  @NonNull
  public static ActivityRecenueDetailsBinding bind(@NonNull View rootView) {
    // The first lookup that fails breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.filterBadge;
      TextView filterBadge = ViewBindings.findChildViewById(rootView, id);
      if (filterBadge == null) {
        break missingId;
      }

      id = R.id.filterLl;
      ConstraintLayout filterLl = ViewBindings.findChildViewById(rootView, id);
      if (filterLl == null) {
        break missingId;
      }

      id = R.id.header_card;
      ConstraintLayout headerCard = ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
        break missingId;
      }

      id = R.id.header_divider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.main;
      CoordinatorLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.not_settlement_title_tv;
      TextView notSettlementTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (notSettlementTitleTv == null) {
        break missingId;
      }

      id = R.id.not_settlement_titlenumber_tv;
      TextView notSettlementTitlenumberTv = ViewBindings.findChildViewById(rootView, id);
      if (notSettlementTitlenumberTv == null) {
        break missingId;
      }

      id = R.id.selectTab;
      ConstraintLayout selectTab = ViewBindings.findChildViewById(rootView, id);
      if (selectTab == null) {
        break missingId;
      }

      id = R.id.serviceIv;
      ImageView serviceIv = ViewBindings.findChildViewById(rootView, id);
      if (serviceIv == null) {
        break missingId;
      }

      id = R.id.serviceTv;
      TextView serviceTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceTv == null) {
        break missingId;
      }

      id = R.id.settlement_title_tv;
      TextView settlementTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settlementTitleTv == null) {
        break missingId;
      }

      id = R.id.settlement_titlenumber_tv;
      TextView settlementTitlenumberTv = ViewBindings.findChildViewById(rootView, id);
      if (settlementTitlenumberTv == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleCl;
      ConstraintLayout titleCl = ViewBindings.findChildViewById(rootView, id);
      if (titleCl == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      AppBarLayout topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type fails here with
      // ClassCastException, after all lookups have passed.
      return new ActivityRecenueDetailsBinding((ConstraintLayout) rootView, backIv, filterBadge,
          filterLl, headerCard, headerDivider, main, notSettlementTitleTv,
          notSettlementTitlenumberTv, selectTab, serviceIv, serviceTv, settlementTitleTv,
          settlementTitlenumberTv, tabLayout, titleCl, titleTv, topAppBar, viewPager);
    }
    // Reached only through a break, so id is the first missing view; getResourceName gives a
    // readable name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
