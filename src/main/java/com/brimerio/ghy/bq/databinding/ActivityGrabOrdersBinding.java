/*
 * Binds the activity_grab_orders layout, whose root is a ConstraintLayout, into one object with a
 * final field per named view. inflate builds the tree and calls bind, which looks up twenty-one
 * ids in a fixed order and throws a NullPointerException naming the first one it cannot find. Two
 * found views, data_empty_tv and toolbar, are not stored directly. They are passed to
 * LayoutNoDataBinding.bind and UiToolbarLayoutBinding.bind, so their fields hold nested binding
 * objects, and the children of those views are reached through them. The root fills both rootView
 * and main.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.utils.TrackView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityGrabOrdersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding object wrapping the view with id data_empty_tv rather than a view; reach that view
   * and its children through it.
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

  /**
   * lineView and lineViewTwo are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final View lineViewTwo;

  /**
   * Same object as rootView, because bind casts the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView searchEt;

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
   * Like dataEmptyTv, a nested binding built from the view with id toolbar, not the view itself.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  @NonNull
  public final TrackView trackView;

  /**
   * Private, so every instance comes from bind with each argument already checked for null.
   */
  private ActivityGrabOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNoDataBinding dataEmptyTv, @NonNull RecyclerView dataRv,
      @NonNull ClassicsFooter footerRv, @NonNull ImageView goodsReceiveAddressIv,
      @NonNull TextView goodsReceiveAddressTv, @NonNull LinearLayout goodsReceiveAddressView,
      @NonNull ImageView goodsSendAddressIv, @NonNull TextView goodsSendAddressTv,
      @NonNull LinearLayout goodsSendAddressView, @NonNull ClassicsHeader headerRv,
      @NonNull View lineView, @NonNull View lineViewTwo, @NonNull ConstraintLayout main,
      @NonNull TextView searchEt, @NonNull TextView searchTv, @NonNull ConstraintLayout searchView,
      @NonNull SmartRefreshLayout smrLayout, @NonNull LinearLayout tabLayout,
      @NonNull ConstraintLayout tabView, @NonNull UiToolbarLayoutBinding toolbar,
      @NonNull View topBgView, @NonNull TrackView trackView) {
    this.rootView = rootView;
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
    this.trackView = trackView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static ActivityGrabOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrabOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for the root's layout params; attaching happens in the branch below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_grab_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout and that holds all twenty-one ids with
   * matching view types. A view of the wrong type under a listed id fails the cast when
   * findChildViewById's result is assigned.
   */
  @NonNull
  public static ActivityGrabOrdersBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // A null lookup breaks out of this block with id still holding the id that failed. Because
    // checks stop at the first failure, only one missing view is reported even if several are
    // absent.
    missingId: {
      id = R.id.data_empty_tv;
      // Taken as a plain View because it is handed to LayoutNoDataBinding.bind instead of being
      // stored.
      View dataEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (dataEmptyTv == null) {
        break missingId;
      }
      // Runs before data_rv is checked, so any exception thrown by this nested bind surfaces ahead
      // of every later lookup.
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

      id = R.id.goods_receive_address_iv;
      ImageView goodsReceiveAddressIv = ViewBindings.findChildViewById(rootView, id);
      if (goodsReceiveAddressIv == null) {
        break missingId;
      }

      id = R.id.goods_receive_address_tv;
      TextView goodsReceiveAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsReceiveAddressTv == null) {
        break missingId;
      }

      id = R.id.goods_receive_address_view;
      LinearLayout goodsReceiveAddressView = ViewBindings.findChildViewById(rootView, id);
      if (goodsReceiveAddressView == null) {
        break missingId;
      }

      id = R.id.goods_send_address_iv;
      ImageView goodsSendAddressIv = ViewBindings.findChildViewById(rootView, id);
      if (goodsSendAddressIv == null) {
        break missingId;
      }

      id = R.id.goods_send_address_tv;
      TextView goodsSendAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsSendAddressTv == null) {
        break missingId;
      }

      id = R.id.goods_send_address_view;
      LinearLayout goodsSendAddressView = ViewBindings.findChildViewById(rootView, id);
      if (goodsSendAddressView == null) {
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

      id = R.id.line_view_two;
      View lineViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineViewTwo == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, but only after
      // the first eleven lookups have passed.
      ConstraintLayout main = (ConstraintLayout) rootView;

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

      id = R.id.smr_layout;
      SmartRefreshLayout smrLayout = ViewBindings.findChildViewById(rootView, id);
      if (smrLayout == null) {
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
      // Like data_empty_tv, this view is wrapped in a binding instead of being stored as a view.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // If this nested bind throws, the lookups for top_bg_view and track_view never run.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      id = R.id.track_view;
      // TrackView is the class from the project's utils package, so a view under this id must be
      // that class or a subclass.
      TrackView trackView = ViewBindings.findChildViewById(rootView, id);
      if (trackView == null) {
        break missingId;
      }

      // Reached only when every lookup returned a non-null view and both nested bindings were
      // built.
      return new ActivityGrabOrdersBinding((ConstraintLayout) rootView, binding_dataEmptyTv, dataRv,
          footerRv, goodsReceiveAddressIv, goodsReceiveAddressTv, goodsReceiveAddressView,
          goodsSendAddressIv, goodsSendAddressTv, goodsSendAddressView, headerRv, lineView,
          lineViewTwo, main, searchEt, searchTv, searchView, smrLayout, tabLayout, tabView,
          binding_toolbar, topBgView, trackView);
    }
    // getResourceName gives the package:type/name form of the failing id. For example, a tree
    // without search_view stops after fourteen successful lookups and reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
