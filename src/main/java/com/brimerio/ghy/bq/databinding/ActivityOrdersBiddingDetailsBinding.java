/*
 * Gives typed access to the views of the activity_orders_bidding_details layout. Both inflate
 * overloads funnel into bind, which resolves twelve required IDs in a fixed order and builds one
 * immutable instance. The field names and IDs match the order-details binding. However,
 * remark_layout is bound with LayoutWaybillRemarkViewBinding and waybill_goods_layout with
 * LayoutOrderBiddingGoodsViewBinding, so code using those two fields does not carry over between
 * the classes. If any lookup fails, nothing is constructed and an exception names the first
 * missing ID.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.lujun.androidtagview.TagContainerLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityOrdersBiddingDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value of getRoot; main refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final View lineView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LayoutNavigationViewBinding navigationView;

  @NonNull
  public final LayoutOrderDetailsInfoViewBinding orderInfoLayout;

  @NonNull
  public final TextView orderOperateTv;

  /**
   * The field is named like the order-remark section, but it holds a
   * LayoutWaybillRemarkViewBinding, so only that binding's fields are available here.
   */
  @NonNull
  public final LayoutWaybillRemarkViewBinding remarkLayout;

  @NonNull
  public final TagContainerLayout tagView;

  @NonNull
  public final LayoutTelViewBinding telView;

  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Bound from the waybill_goods_layout ID, but typed as the bidding-goods binding.
   */
  @NonNull
  public final LayoutOrderBiddingGoodsViewBinding waybillGoodsLayout;

  private ActivityOrdersBiddingDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomView, @NonNull View lineView,
      @NonNull ConstraintLayout main, @NonNull LayoutNavigationViewBinding navigationView,
      @NonNull LayoutOrderDetailsInfoViewBinding orderInfoLayout,
      @NonNull TextView orderOperateTv, @NonNull LayoutWaybillRemarkViewBinding remarkLayout,
      @NonNull TagContainerLayout tagView, @NonNull LayoutTelViewBinding telView,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topBgView,
      @NonNull ConstraintLayout topLayout,
      @NonNull LayoutOrderBiddingGoodsViewBinding waybillGoodsLayout) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.lineView = lineView;
    this.main = main;
    this.navigationView = navigationView;
    this.orderInfoLayout = orderInfoLayout;
    this.orderOperateTv = orderOperateTv;
    this.remarkLayout = remarkLayout;
    this.tagView = tagView;
    this.telView = telView;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
    this.topLayout = topLayout;
    this.waybillGoodsLayout = waybillGoodsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrdersBiddingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the new tree stays detached until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrdersBiddingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating so that root stays the layout's own root and not
    // the parent. When attachToParent is true, parent must be non-null, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.activity_orders_bidding_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrdersBiddingDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block to the throw at the end. Because id is assigned
    // just before each lookup, it holds exactly the ID that came back null.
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

      // The root is cast, not searched for, so main exists even though no child carries a main ID.
      // A root of any other type throws ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.navigation_view;
      View navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }
      LayoutNavigationViewBinding binding_navigationView = LayoutNavigationViewBinding.bind(navigationView);

      id = R.id.order_info_layout;
      View orderInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoLayout == null) {
        break missingId;
      }
      LayoutOrderDetailsInfoViewBinding binding_orderInfoLayout = LayoutOrderDetailsInfoViewBinding.bind(orderInfoLayout);

      id = R.id.order_operate_tv;
      TextView orderOperateTv = ViewBindings.findChildViewById(rootView, id);
      if (orderOperateTv == null) {
        break missingId;
      }

      id = R.id.remark_layout;
      View remarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (remarkLayout == null) {
        break missingId;
      }
      // Binding the included remark layout may itself throw for a missing inner ID. That happens
      // before tag_view and the later IDs are checked.
      LayoutWaybillRemarkViewBinding binding_remarkLayout = LayoutWaybillRemarkViewBinding.bind(remarkLayout);

      id = R.id.tag_view;
      TagContainerLayout tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.tel_view;
      View telView = ViewBindings.findChildViewById(rootView, id);
      if (telView == null) {
        break missingId;
      }
      LayoutTelViewBinding binding_telView = LayoutTelViewBinding.bind(telView);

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

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.waybill_goods_layout;
      View waybillGoodsLayout = ViewBindings.findChildViewById(rootView, id);
      if (waybillGoodsLayout == null) {
        break missingId;
      }
      // The last lookup; its nested bind has to succeed too before the constructor is reached.
      LayoutOrderBiddingGoodsViewBinding binding_waybillGoodsLayout = LayoutOrderBiddingGoodsViewBinding.bind(waybillGoodsLayout);

      // Runs only after every lookup and nested bind above has returned non-null.
      return new ActivityOrdersBiddingDetailsBinding((ConstraintLayout) rootView, bottomView,
          lineView, main, binding_navigationView, binding_orderInfoLayout, orderOperateTv,
          binding_remarkLayout, tagView, binding_telView, binding_toolbar, topBgView, topLayout,
          binding_waybillGoodsLayout);
    }
    // Converts the saved numeric ID into its readable resource name, for example the id/top_layout
    // entry if that view were absent, so the exception names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
