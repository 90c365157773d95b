/*
 * Holds typed references to the views of the activity_waybill_manager layout, so callers avoid
 * repeated ID lookups. Either inflate overload builds the view tree and passes it to bind, which
 * looks up each required child by ID in a fixed order. If a child is missing, bind throws with the
 * resource name of the first one not found. The included toolbar is wrapped in its own
 * UiToolbarLayoutBinding. Every field is final and set once in the private constructor, so an
 * instance exists only after all lookups have succeeded.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.utils.TrackView;

public final class ActivityWaybillManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View lineView;

  @NonNull
  public final View lineViewTwo;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView searchEt;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final ConstraintLayout searchView;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final TextView selectTv;

  @NonNull
  public final ConstraintLayout tabView;

  @NonNull
  public final TabLayout tabsView;

  /**
   * Wraps the included toolbar layout; bind builds it from the view found under the toolbar ID
   * instead of storing that view directly.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  @NonNull
  public final TrackView trackView;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityWaybillManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lineView, @NonNull View lineViewTwo, @NonNull ConstraintLayout main,
      @NonNull TextView searchEt, @NonNull TextView searchTv,
      @NonNull ConstraintLayout searchView, @NonNull LinearLayout selectLayout,
      @NonNull TextView selectTv, @NonNull ConstraintLayout tabView, @NonNull TabLayout tabsView,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topBgView,
      @NonNull TrackView trackView, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.lineViewTwo = lineViewTwo;
    this.main = main;
    this.searchEt = searchEt;
    this.searchTv = searchTv;
    this.searchView = searchView;
    this.selectLayout = selectLayout;
    this.selectTv = selectTv;
    this.tabView = tabView;
    this.tabsView = tabsView;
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
  public static ActivityWaybillManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the inflater has no parent to build layout parameters
    // from, and the caller must add getRoot to a hierarchy or set it as content itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaybillManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachment false lets the inflater make layout parameters
    // suited to the parent without adding the view yet. The next line adds it only when asked, and
    // a null parent with attachToParent true fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_waybill_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaybillManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each step stores the ID it is about to search for in id before the search, so a break always
    // carries out the ID of the failed lookup. For example, if select_tv is absent, line_view
    // through select_layout have been found and the message names select_tv; later IDs are never
    // checked.
    missingId: {
      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.line_view_two;
      View lineViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineViewTwo == null) {
        break missingId;
      }

      // The root itself serves as main and is not looked up by ID. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.search_et;
      // findChildViewById is generic, so this assignment casts the found view. A view of another
      // type under this ID throws ClassCastException instead of taking the missing-view break.
      TextView searchEt = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.select_layout;
      LinearLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.select_tv;
      TextView selectTv = ViewBindings.findChildViewById(rootView, id);
      if (selectTv == null) {
        break missingId;
      }

      id = R.id.tab_view;
      ConstraintLayout tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.tabsView;
      TabLayout tabsView = ViewBindings.findChildViewById(rootView, id);
      if (tabsView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested binding is always given an existing view.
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

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds; rootView is cast again for the private root
      // field, so getRoot and main return the same object.
      return new ActivityWaybillManagerBinding((ConstraintLayout) rootView, lineView, lineViewTwo,
          main, searchEt, searchTv, searchView, selectLayout, selectTv, tabView, tabsView,
          binding_toolbar, topBgView, trackView, viewPager2);
    }
    // Runs only after a break; getResourceName turns the numeric ID into its package-qualified
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
