/*
 * Binds the combined-transport layout to typed fields: four order-state radio buttons in a
 * RadioGroup, search and filter views, and a ViewPager2. inflate creates the view tree from
 * R.layout.activity_combined_transport and passes it to bind. bind resolves every child by id,
 * wraps the included toolbar in UiToolbarLayoutBinding, and builds the instance through the
 * private constructor. The first view that cannot be found aborts binding with a
 * NullPointerException naming its resource id.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCombinedTransportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton finishOrderRb;

  @NonNull
  public final RadioButton invalidOrderRb;

  @NonNull
  public final View lineView;

  @NonNull
  public final View lineViewTwo;

  /**
   * Refers to the root view itself, the same instance getRoot() returns, not a separately
   * looked-up child.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RadioButton operationOrderRb;

  /**
   * Exposed separately from its buttons so callers can read or react to the group's checked state
   * while still reaching each button directly.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton revokeOrderRb;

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
  public final LinearLayout tabLayout;

  @NonNull
  public final ConstraintLayout tabView;

  /**
   * Nested binding for the included toolbar layout, giving typed access to its children.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  /**
   * Non-null after binding, like every other field here, because bind refuses to build an instance
   * when any lookup returns null.
   */
  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Only bind calls this, after all null checks pass. The parameter order must match that call,
   * because many arguments share the View, RadioButton or TextView type and a swap would still
   * compile.
   */
  private ActivityCombinedTransportBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton finishOrderRb, @NonNull RadioButton invalidOrderRb,
      @NonNull View lineView, @NonNull View lineViewTwo, @NonNull ConstraintLayout main,
      @NonNull RadioButton operationOrderRb, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton revokeOrderRb, @NonNull TextView searchEt, @NonNull TextView searchTv,
      @NonNull ConstraintLayout searchView, @NonNull LinearLayout selectLayout,
      @NonNull TextView selectTv, @NonNull LinearLayout tabLayout, @NonNull ConstraintLayout tabView,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topBgView,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.finishOrderRb = finishOrderRb;
    this.invalidOrderRb = invalidOrderRb;
    this.lineView = lineView;
    this.lineViewTwo = lineViewTwo;
    this.main = main;
    this.operationOrderRb = operationOrderRb;
    this.radioGroup = radioGroup;
    this.revokeOrderRb = revokeOrderRb;
    this.searchEt = searchEt;
    this.searchTv = searchTv;
    this.searchView = searchView;
    this.selectLayout = selectLayout;
    this.selectTv = selectTv;
    this.tabLayout = tabLayout;
    this.tabView = tabView;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCombinedTransportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCombinedTransportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so layout params still come from the parent. addView then attaches the
    // view only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_combined_transport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCombinedTransportBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // The labelled block is the single failure exit. A break leaves id holding the id whose lookup
    // returned null.
    missingId: {
      // Resource ids here are snake_case while fields are camelCase, so finish_order_rb binds to
      // finishOrderRb. radioGroup and viewPager2 keep the same name in both places.
      id = R.id.finish_order_rb;
      RadioButton finishOrderRb = ViewBindings.findChildViewById(rootView, id);
      if (finishOrderRb == null) {
        break missingId;
      }

      id = R.id.invalid_order_rb;
      RadioButton invalidOrderRb = ViewBindings.findChildViewById(rootView, id);
      if (invalidOrderRb == null) {
        break missingId;
      }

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

      // The root takes no lookup and is cast directly. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.operation_order_rb;
      RadioButton operationOrderRb = ViewBindings.findChildViewById(rootView, id);
      if (operationOrderRb == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.revoke_order_rb;
      RadioButton revokeOrderRb = ViewBindings.findChildViewById(rootView, id);
      if (revokeOrderRb == null) {
        break missingId;
      }

      id = R.id.search_et;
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

      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_view;
      ConstraintLayout tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because it is an included layout's root, then handed to
      // UiToolbarLayoutBinding.bind for its children.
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

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only when every view was found. The root is cast once more because the
      // constructor's rootView parameter is typed as ConstraintLayout.
      return new ActivityCombinedTransportBinding((ConstraintLayout) rootView, finishOrderRb,
          invalidOrderRb, lineView, lineViewTwo, main, operationOrderRb, radioGroup, revokeOrderRb,
          searchEt, searchTv, searchView, selectLayout, selectTv, tabLayout, tabView,
          binding_toolbar, topBgView, viewPager2);
    }
    // Only the first missing view in check order is reported. If both line_view and search_et were
    // absent, the message would name line_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
