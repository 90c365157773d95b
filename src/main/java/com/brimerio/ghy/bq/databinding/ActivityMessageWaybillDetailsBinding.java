/*
 * Binds the waybill-details message screen and exposes its children as typed fields. These include
 * a tag container, two text views, and several included sub-layouts for navigation, remark,
 * telephone and three waybill sections. inflate builds the view tree from the layout resource and
 * delegates to bind. bind checks fifteen IDs in a fixed order, builds nested bindings for the
 * included layouts as it goes, and throws NullPointerException naming the first ID it cannot find.
 * Callers reach all views through the returned instance; getRoot gives the view to install as
 * content.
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

public final class ActivityMessageWaybillDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final View lineView;

  /**
   * Refers to the same object as rootView, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * This and the other Binding-typed fields come from included layouts. Their inner views are
   * reached through the nested binding's own fields, not through findViewById on the root.
   */
  @NonNull
  public final LayoutNavigationViewBinding navigationView;

  @NonNull
  public final LayoutWaybillRemarkViewBinding remarkLayout;

  /**
   * Typed as the tag library's TagContainerLayout so callers can use its API directly, without a
   * cast.
   */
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
  public final LayoutWaybillDianziViewBinding waybillDianziLayout;

  @NonNull
  public final LayoutWaybillGoodsViewBinding waybillGoodsLayout;

  @NonNull
  public final LayoutWaybillDetailsInfoViewBinding waybillInfoLayout;

  @NonNull
  public final TextView waybillOkTv;

  @NonNull
  public final TextView waybillRefuseTv;

  private ActivityMessageWaybillDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomView, @NonNull View lineView, @NonNull ConstraintLayout main,
      @NonNull LayoutNavigationViewBinding navigationView,
      @NonNull LayoutWaybillRemarkViewBinding remarkLayout,
      @NonNull TagContainerLayout tagView, @NonNull LayoutTelViewBinding telView,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topBgView,
      @NonNull ConstraintLayout topLayout,
      @NonNull LayoutWaybillDianziViewBinding waybillDianziLayout,
      @NonNull LayoutWaybillGoodsViewBinding waybillGoodsLayout,
      @NonNull LayoutWaybillDetailsInfoViewBinding waybillInfoLayout,
      @NonNull TextView waybillOkTv, @NonNull TextView waybillRefuseTv) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.lineView = lineView;
    this.main = main;
    this.navigationView = navigationView;
    this.remarkLayout = remarkLayout;
    this.tagView = tagView;
    this.telView = telView;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
    this.topLayout = topLayout;
    this.waybillDianziLayout = waybillDianziLayout;
    this.waybillGoodsLayout = waybillGoodsLayout;
    this.waybillInfoLayout = waybillInfoLayout;
    this.waybillOkTv = waybillOkTv;
    this.waybillRefuseTv = waybillRefuseTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageWaybillDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageWaybillDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation receives parent only for layout params. The view is attached by addView when
    // attachToParent is true, which makes a non-null parent a precondition of that case.
    View root = inflater.inflate(R.layout.activity_message_waybill_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageWaybillDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so only one missing ID is ever
    // reported. For example, if both tag_view and waybill_ok_tv are absent, id holds R.id.tag_view
    // when the break runs, and the message names tag_view alone.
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

      // This cast has no null check, because rootView is a non-null parameter. A root that is not
      // a ConstraintLayout throws ClassCastException here, after bottom_view and line_view have
      // already been found.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.navigation_view;
      View navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }
      // The nested bind runs right after its null check. Any exception it raises surfaces before
      // the later sibling IDs are looked up.
      LayoutNavigationViewBinding binding_navigationView = LayoutNavigationViewBinding.bind(navigationView);

      id = R.id.remark_layout;
      View remarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (remarkLayout == null) {
        break missingId;
      }
      LayoutWaybillRemarkViewBinding binding_remarkLayout = LayoutWaybillRemarkViewBinding.bind(remarkLayout);

      id = R.id.tag_view;
      // The generic lookup infers TagContainerLayout from this assignment. A view with this ID of
      // another type fails with ClassCastException rather than the missing-ID exception.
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
      // top_layout is requested as a ConstraintLayout. A plain View with this ID would pass the
      // null check but fail the implicit cast.
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.waybill_dianzi_layout;
      View waybillDianziLayout = ViewBindings.findChildViewById(rootView, id);
      if (waybillDianziLayout == null) {
        break missingId;
      }
      LayoutWaybillDianziViewBinding binding_waybillDianziLayout = LayoutWaybillDianziViewBinding.bind(waybillDianziLayout);

      id = R.id.waybill_goods_layout;
      View waybillGoodsLayout = ViewBindings.findChildViewById(rootView, id);
      if (waybillGoodsLayout == null) {
        break missingId;
      }
      LayoutWaybillGoodsViewBinding binding_waybillGoodsLayout = LayoutWaybillGoodsViewBinding.bind(waybillGoodsLayout);

      id = R.id.waybill_info_layout;
      View waybillInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (waybillInfoLayout == null) {
        break missingId;
      }
      LayoutWaybillDetailsInfoViewBinding binding_waybillInfoLayout = LayoutWaybillDetailsInfoViewBinding.bind(waybillInfoLayout);

      id = R.id.waybill_ok_tv;
      // Requested as a TextView. Any TextView subclass, such as a Button, also satisfies this
      // lookup.
      TextView waybillOkTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillOkTv == null) {
        break missingId;
      }

      id = R.id.waybill_refuse_tv;
      TextView waybillRefuseTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillRefuseTv == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly. rootView appears
      // twice, once as the root and once cast again as main, so both fields refer to one object.
      return new ActivityMessageWaybillDetailsBinding((ConstraintLayout) rootView, bottomView,
          lineView, main, binding_navigationView, binding_remarkLayout, tagView, binding_telView,
          binding_toolbar, topBgView, topLayout, binding_waybillDianziLayout, binding_waybillGoodsLayout,
          binding_waybillInfoLayout, waybillOkTv, waybillRefuseTv);
    }
    // id still holds the last ID assigned before the break. That is the ID of the missing view,
    // and it is resolved to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
