/*
 * Holds typed references to the tab strip, ViewPager2, title view and top container of the
 * activity_captain_withdrawal layout. inflate creates the tree, and bind resolves each child by id
 * before the private constructor stores them. A missing child makes bind throw with that child's
 * resource name.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.widget.BqTitleView;

public final class ActivityCaptainWithdrawalBinding implements ViewBinding {
  /**
   * Same object as main, since bind takes main from the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TabLayout tabsView;

  @NonNull
  public final BqTitleView titleView;

  @NonNull
  public final ConstraintLayout topCl;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityCaptainWithdrawalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull TabLayout tabsView, @NonNull BqTitleView titleView,
      @NonNull ConstraintLayout topCl, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.main = main;
    this.tabsView = tabsView;
    this.titleView = titleView;
    this.topCl = topCl;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptainWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptainWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root. If attachToParent is
    // true, parent must then be non-null for addView.
    View root = inflater.inflate(R.layout.activity_captain_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptainWithdrawalBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out here to the error path with id still set to that lookup.
    missingId: {
      // This cast runs before any id is assigned. A root that is not a ConstraintLayout therefore
      // fails with ClassCastException rather than the missing-view message. Every break follows an
      // assignment to id, so the error report always has an id to name.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tabsView;
      TabLayout tabsView = ViewBindings.findChildViewById(rootView, id);
      if (tabsView == null) {
        break missingId;
      }

      id = R.id.titleView;
      BqTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.topCl;
      ConstraintLayout topCl = ViewBindings.findChildViewById(rootView, id);
      if (topCl == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new ActivityCaptainWithdrawalBinding((ConstraintLayout) rootView, main, tabsView,
          titleView, topCl, viewPager2);
    }
    // Example: with tabsView and titleView found but topCl missing, id is R.id.topCl and the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
