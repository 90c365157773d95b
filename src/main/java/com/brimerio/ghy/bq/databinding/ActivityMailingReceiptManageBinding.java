/*
 * Binds the activity_mailing_receipt_manage layout to typed fields. Inflate builds the tree, and
 * bind looks up the bottom bar, tab strip, pager, track view and toolbar by ID, throwing a
 * NullPointerException that names the first missing one. The toolbar is stored as a nested
 * UiToolbarLayoutBinding, and main is the root itself.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.utils.TrackView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMailingReceiptManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView mailingReceiptOkTv;

  @NonNull
  public final ConstraintLayout main;

  /**
   * tabLayout and viewPager2 are bound independently; nothing here links the tabs to the pager
   * pages, so any syncing is left to callers.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  /**
   * Typed as the app's TrackView class, so the layout must declare that class or a subclass at
   * track_view, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TrackView trackView;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityMailingReceiptManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomView, @NonNull View lineView,
      @NonNull TextView mailingReceiptOkTv, @NonNull ConstraintLayout main,
      @NonNull TabLayout tabLayout, @NonNull UiToolbarLayoutBinding toolbar,
      @NonNull View topBgView, @NonNull TrackView trackView, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.lineView = lineView;
    this.mailingReceiptOkTv = mailingReceiptOkTv;
    this.main = main;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
    this.trackView = trackView;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMailingReceiptManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMailingReceiptManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done by the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mailing_receipt_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMailingReceiptManageBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so a break leaves the failed view's ID for the error
    // message; the order of lookups decides which ID is reported when several are missing.
    missingId: {
      id = R.id.bottom_view;
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.mailing_receipt_ok_tv;
      TextView mailingReceiptOkTv = ViewBindings.findChildViewById(rootView, id);
      if (mailingReceiptOkTv == null) {
        break missingId;
      }

      // Cast rather than looked up, so a root of another type throws ClassCastException here and
      // never reaches the missing-view message.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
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

      // This ID is camel case, unlike the snake_case IDs above, so a rename in the layout must
      // keep this lookup in step.
      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new ActivityMailingReceiptManageBinding((ConstraintLayout) rootView, bottomView,
          lineView, mailingReceiptOkTv, main, tabLayout, binding_toolbar, topBgView, trackView,
          viewPager2);
    }
    // Reachable only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
