/*
 * Gives typed access to the views of the activity_account_bill_details layout through one final
 * field per view. inflate builds the view tree from the layout, attaches it to the given parent
 * only when asked, and passes the root to bind. bind looks up each of the eighteen child IDs under
 * that root, casts each view to its field type, and calls the private constructor only once every
 * lookup has succeeded. getRoot returns the root ConstraintLayout, which callers use as the
 * screen's content view.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityAccountBillDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts whatever view it is given to
   * ConstraintLayout, so a root of any other type throws ClassCastException.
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
   * Found by ID under the root like the other children, so this CoordinatorLayout is a descendant
   * and not the root itself.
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

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private ActivityAccountBillDetailsBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityAccountBillDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no container to build the root's layout params from,
    // and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBillDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only supplies layout params, and attaching is
    // done separately below. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_account_bill_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBillDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every failed lookup breaks out of this block, skipping the return and reaching the throw
    // below with id still set to the failing ID. For example, if filterBadge is missing, id equals
    // R.id.filterBadge at the break and the message names that ID.
    missingId: {
      id = R.id.backIv;
      // The cast is unchecked against the layout, so a view that has this ID but a different type
      // throws ClassCastException instead of the missing-view error.
      ImageView backIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.filterBadge;
      TextView filterBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterBadge == null) {
        break missingId;
      }

      id = R.id.filterLl;
      ConstraintLayout filterLl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterLl == null) {
        break missingId;
      }

      id = R.id.header_card;
      ConstraintLayout headerCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
        break missingId;
      }

      id = R.id.header_divider;
      // Kept as a plain View with no cast, so any view type under this ID is accepted.
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.main;
      CoordinatorLayout main = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.not_settlement_title_tv;
      TextView notSettlementTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notSettlementTitleTv == null) {
        break missingId;
      }

      id = R.id.not_settlement_titlenumber_tv;
      TextView notSettlementTitlenumberTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notSettlementTitlenumberTv == null) {
        break missingId;
      }

      id = R.id.selectTab;
      ConstraintLayout selectTab = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectTab == null) {
        break missingId;
      }

      id = R.id.serviceIv;
      ImageView serviceIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (serviceIv == null) {
        break missingId;
      }

      id = R.id.serviceTv;
      TextView serviceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serviceTv == null) {
        break missingId;
      }

      id = R.id.settlement_title_tv;
      TextView settlementTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settlementTitleTv == null) {
        break missingId;
      }

      id = R.id.settlement_titlenumber_tv;
      TextView settlementTitlenumberTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settlementTitlenumberTv == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleCl;
      ConstraintLayout titleCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleCl == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      AppBarLayout topAppBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view, so every field of the new binding is
      // non-null.
      return new ActivityAccountBillDetailsBinding((ConstraintLayout) rootView, backIv, filterBadge,
          filterLl, headerCard, headerDivider, main, notSettlementTitleTv,
          notSettlementTitlenumberTv, selectTab, serviceIv, serviceTv, settlementTitleTv,
          settlementTitlenumberTv, tabLayout, titleCl, titleTv, topAppBar, viewPager);
    }
    // Yields the full resource name in "package:type/entry" form, for example
    // "com.brimerio.ghy.bq:id/backIv".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException carrying the resource name rather than returning null, so
    // callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
