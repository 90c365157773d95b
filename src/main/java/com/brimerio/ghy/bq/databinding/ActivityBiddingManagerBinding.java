/*
 * Wraps the bidding manager screen's layout in an object with one typed field per required view.
 * Callers either inflate the layout through one of the two inflate methods or pass an existing
 * view tree to bind. Both routes end in bind, which looks up each child by resource ID in a fixed
 * order and builds the object only when every lookup succeeds. Included layouts are wrapped in
 * their own binding objects.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.brimerio.ghy.bq.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBiddingManagerBinding implements ViewBinding {
  /**
   * The layout's root view, which getRoot returns. It is the same object as the main field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView advanceRv;

  @NonNull
  public final LinearLayout biddingNumLl;

  @NonNull
  public final EditText biddingNumLlEt;

  /**
   * Holds the nested binding for an included layout, not a plain view; its views are reached
   * through this object.
   */
  @NonNull
  public final LayoutNoDataBinding dataEmptyTv;

  @NonNull
  public final ClassicsFooter footerRv;

  @NonNull
  public final ClassicsHeader headerRv;

  /**
   * Not looked up by ID: bind assigns the root view itself here.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatImageView orderIv;

  @NonNull
  public final ConstraintLayout searchCl;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final SmartRefreshLayout smartRl;

  @NonNull
  public final TabLayout tayTab;

  /**
   * Nested binding for the included toolbar layout, built the same way as dataEmptyTv.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  /**
   * Private, so bind is the only way to get an instance. Each reference is stored exactly as bind
   * passes it.
   */
  private ActivityBiddingManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView advanceRv, @NonNull LinearLayout biddingNumLl,
      @NonNull EditText biddingNumLlEt, @NonNull LayoutNoDataBinding dataEmptyTv,
      @NonNull ClassicsFooter footerRv, @NonNull ClassicsHeader headerRv,
      @NonNull ConstraintLayout main, @NonNull AppCompatImageView orderIv,
      @NonNull ConstraintLayout searchCl, @NonNull TextView searchTv,
      @NonNull SmartRefreshLayout smartRl, @NonNull TabLayout tayTab,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topBgView) {
    this.rootView = rootView;
    this.advanceRv = advanceRv;
    this.biddingNumLl = biddingNumLl;
    this.biddingNumLlEt = biddingNumLlEt;
    this.dataEmptyTv = dataEmptyTv;
    this.footerRv = footerRv;
    this.headerRv = headerRv;
    this.main = main;
    this.orderIv = orderIv;
    this.searchCl = searchCl;
    this.searchTv = searchTv;
    this.smartRl = smartRl;
    this.tayTab = tayTab;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBiddingManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and nothing to attach to, so the result must be added to a window or
    // parent by the caller, for example through setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBiddingManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so the parent only supplies layout parameters. Adding the root to
    // the parent happens on the next step, and only when attachToParent is set.
    View root = inflater.inflate(R.layout.activity_bidding_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBiddingManagerBinding bind(@NonNull View rootView) {
    // Keeps the ID of the most recent lookup, so that after a failed lookup the code past the
    // block can report which view was missing.
    int id;
    // Any lookup that returns null breaks out of this labelled block and falls through to the
    // exception. Only a run where all fourteen child lookups succeed reaches the return inside it.
    missingId: {
      id = R.id.advanceRv;
      RecyclerView advanceRv = ViewBindings.findChildViewById(rootView, id);
      if (advanceRv == null) {
        break missingId;
      }

      id = R.id.biddingNumLl;
      LinearLayout biddingNumLl = ViewBindings.findChildViewById(rootView, id);
      if (biddingNumLl == null) {
        break missingId;
      }

      id = R.id.biddingNumLlEt;
      EditText biddingNumLlEt = ViewBindings.findChildViewById(rootView, id);
      if (biddingNumLlEt == null) {
        break missingId;
      }

      id = R.id.data_empty_tv;
      View dataEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (dataEmptyTv == null) {
        break missingId;
      }
      // The included view found above is handed to its own binding class, which performs its own
      // lookups on that subtree.
      LayoutNoDataBinding binding_dataEmptyTv = LayoutNoDataBinding.bind(dataEmptyTv);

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

      // Casts the root rather than searching for it. A root that is not a ConstraintLayout fails
      // here with a ClassCastException instead of the missing-view exception.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.orderIv;
      AppCompatImageView orderIv = ViewBindings.findChildViewById(rootView, id);
      if (orderIv == null) {
        break missingId;
      }

      id = R.id.searchCl;
      ConstraintLayout searchCl = ViewBindings.findChildViewById(rootView, id);
      if (searchCl == null) {
        break missingId;
      }

      id = R.id.searchTv;
      TextView searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.smartRl;
      SmartRefreshLayout smartRl = ViewBindings.findChildViewById(rootView, id);
      if (smartRl == null) {
        break missingId;
      }

      id = R.id.tayTab;
      TabLayout tayTab = ViewBindings.findChildViewById(rootView, id);
      if (tayTab == null) {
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

      // The root is passed twice, once as rootView and once as main, so both fields refer to the
      // same view.
      return new ActivityBiddingManagerBinding((ConstraintLayout) rootView, advanceRv, biddingNumLl,
          biddingNumLlEt, binding_dataEmptyTv, footerRv, headerRv, main, orderIv, searchCl,
          searchTv, smartRl, tayTab, binding_toolbar, topBgView);
    }
    // Reached only through a break, so id is the ID that failed. For example, if searchTv is
    // absent, id is R.id.searchTv and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
