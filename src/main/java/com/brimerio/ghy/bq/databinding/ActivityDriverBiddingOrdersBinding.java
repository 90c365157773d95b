/*
 * Turns the activity_driver_bidding_orders layout into one object that holds typed references to
 * its views, so callers reach each widget through a field instead of repeating id lookups. A
 * caller either inflates the layout with inflate, which hands the new tree to bind, or passes an
 * already inflated tree straight to bind. bind looks up every required id in a fixed order and
 * casts each hit to its declared type. It wraps the two included layouts in their own binding
 * objects and builds the instance only if every lookup succeeds; otherwise it throws, naming the
 * first id it could not find. All fields are final, so the references never change after
 * construction.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brimerio.ghy.bq.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDriverBiddingOrdersBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind also stores this same object in main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearEditIv;

  /**
   * Holds the binding of the included empty-state layout, not the included view, so its children
   * are reached through this object.
   */
  @NonNull
  public final LayoutNoDataBinding dataEmptyTv;

  @NonNull
  public final RecyclerView dataRv;

  @NonNull
  public final ClassicsFooter footerRv;

  @NonNull
  public final ImageView goodsReceiveAddressIv;

  @NonNull
  public final TextView goodsReceiveAddressTv;

  @NonNull
  public final LinearLayout goodsReceiveAddressView;

  @NonNull
  public final ImageView goodsSendAddressIv;

  @NonNull
  public final TextView goodsSendAddressTv;

  @NonNull
  public final LinearLayout goodsSendAddressView;

  @NonNull
  public final ClassicsHeader headerRv;

  @NonNull
  public final View lineView;

  @NonNull
  public final View lineViewTwo;

  /**
   * Not looked up by id: bind casts the root view itself, so this is the same instance that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final ConstraintLayout searchView;

  @NonNull
  public final SmartRefreshLayout smrLayout;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final ConstraintLayout tabView;

  /**
   * Wrapper around the included view with id toolbar; the toolbar's own widgets are fields of that
   * binding, not of this class.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  /**
   * Private, so instances come only from bind, which has already proven every argument non-null;
   * the constructor just stores the references and checks nothing itself.
   */
  private ActivityDriverBiddingOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clearEditIv, @NonNull LayoutNoDataBinding dataEmptyTv,
      @NonNull RecyclerView dataRv, @NonNull ClassicsFooter footerRv,
      @NonNull ImageView goodsReceiveAddressIv, @NonNull TextView goodsReceiveAddressTv,
      @NonNull LinearLayout goodsReceiveAddressView, @NonNull ImageView goodsSendAddressIv,
      @NonNull TextView goodsSendAddressTv, @NonNull LinearLayout goodsSendAddressView,
      @NonNull ClassicsHeader headerRv, @NonNull View lineView, @NonNull View lineViewTwo,
      @NonNull ConstraintLayout main, @NonNull EditText searchEt, @NonNull TextView searchTv,
      @NonNull ConstraintLayout searchView, @NonNull SmartRefreshLayout smrLayout,
      @NonNull LinearLayout tabLayout, @NonNull ConstraintLayout tabView,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topBgView) {
    this.rootView = rootView;
    this.clearEditIv = clearEditIv;
    this.dataEmptyTv = dataEmptyTv;
    this.dataRv = dataRv;
    this.footerRv = footerRv;
    this.goodsReceiveAddressIv = goodsReceiveAddressIv;
    this.goodsReceiveAddressTv = goodsReceiveAddressTv;
    this.goodsReceiveAddressView = goodsReceiveAddressView;
    this.goodsSendAddressIv = goodsSendAddressIv;
    this.goodsSendAddressTv = goodsSendAddressTv;
    this.goodsSendAddressView = goodsSendAddressView;
    this.headerRv = headerRv;
    this.lineView = lineView;
    this.lineViewTwo = lineViewTwo;
    this.main = main;
    this.searchEt = searchEt;
    this.searchTv = searchTv;
    this.searchView = searchView;
    this.smrLayout = smrLayout;
    this.tabLayout = tabLayout;
    this.tabView = tabView;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root is created detached, and the caller attaches it, for example by
   * passing getRoot() to setContentView.
   */
  @NonNull
  public static ActivityDriverBiddingOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriverBiddingOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so a given parent only supplies layout params
    // for the root. Attaching inside inflate would return the parent, and bind must receive the
    // layout root.
    View root = inflater.inflate(R.layout.activity_driver_bidding_orders, parent, false);
    // Passing true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDriverBiddingOrdersBinding bind(@NonNull View rootView) {
    // Each step assigns this before its search, so when a step breaks out, the error below reports
    // exactly the id that was not found.
    int id;
    // Labeled block that gives every failed lookup a single exit: break missingId skips the
    // remaining steps and the constructor and falls through to the throw. Lookups run in the
    // written order, so only the first missing id is reported. For example, with both search_et
    // and tab_view absent, the message names search_et, and tab_view shows up only once search_et
    // is restored.
    missingId: {
      id = R.id.clear_edit_iv;
      // A view with this id but of another type makes the cast throw ClassCastException instead of
      // taking the missing-id path.
      ImageView clearEditIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearEditIv == null) {
        break missingId;
      }

      id = R.id.data_empty_tv;
      View dataEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (dataEmptyTv == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a real view; the raw
      // view is then dropped and only the wrapper is kept.
      LayoutNoDataBinding binding_dataEmptyTv = LayoutNoDataBinding.bind(dataEmptyTv);

      id = R.id.data_rv;
      RecyclerView dataRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (dataRv == null) {
        break missingId;
      }

      id = R.id.footer_rv;
      ClassicsFooter footerRv = (ClassicsFooter) ViewBindings.findChildViewById(rootView, id);
      if (footerRv == null) {
        break missingId;
      }

      id = R.id.goods_receive_address_iv;
      ImageView goodsReceiveAddressIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (goodsReceiveAddressIv == null) {
        break missingId;
      }

      id = R.id.goods_receive_address_tv;
      TextView goodsReceiveAddressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (goodsReceiveAddressTv == null) {
        break missingId;
      }

      id = R.id.goods_receive_address_view;
      LinearLayout goodsReceiveAddressView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (goodsReceiveAddressView == null) {
        break missingId;
      }

      id = R.id.goods_send_address_iv;
      ImageView goodsSendAddressIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (goodsSendAddressIv == null) {
        break missingId;
      }

      id = R.id.goods_send_address_tv;
      TextView goodsSendAddressTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (goodsSendAddressTv == null) {
        break missingId;
      }

      id = R.id.goods_send_address_view;
      LinearLayout goodsSendAddressView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (goodsSendAddressView == null) {
        break missingId;
      }

      id = R.id.header_rv;
      ClassicsHeader headerRv = (ClassicsHeader) ViewBindings.findChildViewById(rootView, id);
      if (headerRv == null) {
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

      // The root needs no lookup and cannot be missing; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.search_et;
      EditText searchEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.search_view;
      ConstraintLayout searchView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.smr_layout;
      SmartRefreshLayout smrLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (smrLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      LinearLayout tabLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_view;
      ConstraintLayout tabView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Like the empty-state view, the toolbar view is wrapped at once, and only the wrapper is
      // passed on.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so no argument here is null; the root goes
      // in twice, as rootView and as main.
      return new ActivityDriverBiddingOrdersBinding((ConstraintLayout) rootView, clearEditIv,
          binding_dataEmptyTv, dataRv, footerRv, goodsReceiveAddressIv, goodsReceiveAddressTv,
          goodsReceiveAddressView, goodsSendAddressIv, goodsSendAddressTv, goodsSendAddressView,
          headerRv, lineView, lineViewTwo, main, searchEt, searchTv, searchView, smrLayout,
          tabLayout, tabView, binding_toolbar, topBgView);
    }
    // Turns the numeric id into its resource name for a readable message; id still holds the value
    // from the step that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
