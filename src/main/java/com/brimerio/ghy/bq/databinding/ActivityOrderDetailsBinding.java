/*
 * Gives typed access to the views of the activity_order_details layout through one final field per
 * view, so callers skip repeated findViewById calls. Both inflate overloads end in bind, and
 * callers can also pass bind a tree they already have. bind looks up each required ID in a fixed
 * order and turns each included sub-layout into its own binding object. It throws at the first ID
 * it cannot find, so a constructed instance has every field filled. The instance never changes
 * after construction.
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

public final class ActivityOrderDetailsBinding implements ViewBinding {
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

  @NonNull
  public final LayoutOrderRemarkViewBinding remarkLayout;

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

  @NonNull
  public final LayoutWaybillGoodsViewBinding waybillGoodsLayout;

  private ActivityOrderDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomView, @NonNull View lineView,
      @NonNull ConstraintLayout main, @NonNull LayoutNavigationViewBinding navigationView,
      @NonNull LayoutOrderDetailsInfoViewBinding orderInfoLayout,
      @NonNull TextView orderOperateTv, @NonNull LayoutOrderRemarkViewBinding remarkLayout,
      @NonNull TagContainerLayout tagView, @NonNull LayoutTelViewBinding telView,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topBgView,
      @NonNull ConstraintLayout topLayout,
      @NonNull LayoutWaybillGoodsViewBinding waybillGoodsLayout) {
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
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout params are not resolved against any container, and the
    // view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView afterwards means root is always the layout's own
    // root view. Passing true to inflate would return the parent instead, which bind could not
    // use. When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block, past the constructor call, to the throw
    // below. id always holds the last ID checked, so after a break it names the view that was not
    // found.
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

      // The root is cast rather than looked up, so a layout whose root is not a ConstraintLayout
      // fails here with ClassCastException instead of the missing-view exception.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.navigation_view;
      View navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own inner IDs. If one of them is missing, it
      // throws before any later ID in this method is checked.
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
      LayoutOrderRemarkViewBinding binding_remarkLayout = LayoutOrderRemarkViewBinding.bind(remarkLayout);

      id = R.id.tag_view;
      // The generic lookup casts to the declared type, so a view with this ID that is not a
      // TagContainerLayout fails with ClassCastException.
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
      LayoutWaybillGoodsViewBinding binding_waybillGoodsLayout = LayoutWaybillGoodsViewBinding.bind(waybillGoodsLayout);

      // Reached only when all twelve lookups succeeded. rootView is passed twice, once as the
      // private root and once as main.
      return new ActivityOrderDetailsBinding((ConstraintLayout) rootView, bottomView, lineView,
          main, binding_navigationView, binding_orderInfoLayout, orderOperateTv,
          binding_remarkLayout, tagView, binding_telView, binding_toolbar, topBgView, topLayout,
          binding_waybillGoodsLayout);
    }
    // getResourceName turns the numeric ID into its package:type/name form; for a missing bottom
    // view the message ends in the id/bottom_view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
