/*
 * Binds the QR-code order details layout and keeps typed references to its id-bearing views, so
 * callers skip their own lookups. Both inflate methods build the view tree from
 * R.layout.activity_qrcode_order_details and pass its root to bind. bind looks up each required
 * child by id in a fixed order. It wraps the two included sub-layouts, navigation_view and
 * toolbar, in their own binding objects. It then either returns a fully filled instance or throws,
 * naming the first id it could not find. All fields are final and set once by the private
 * constructor, so an instance never changes its views.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets code that knows only the interface reach the root through getRoot.
 * Because the constructor is private, every instance comes from bind, directly or through inflate.
 */
public final class ActivityQrcodeOrderDetailsBinding implements ViewBinding {
  /**
   * Holds the object bind received, cast to ConstraintLayout; getRoot returns it, and main below
   * refers to the same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each view field is filled only after bind has found it non-null, so no field can be null once
   * construction finishes.
   */
  @NonNull
  public final TextView assignOrderCancelTv;

  @NonNull
  public final ConstraintLayout assignOrderLayout;

  @NonNull
  public final TextView assignOrderOkTv;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final ConstraintLayout customLayout;

  @NonNull
  public final TextView customTextTv;

  @NonNull
  public final TextView customTitleTv;

  @NonNull
  public final TextView goodsAmountTv;

  @NonNull
  public final ConstraintLayout goodsInfoLayout;

  @NonNull
  public final TextView goodsNameTitleTv;

  @NonNull
  public final TextView goodsNameTv;

  @NonNull
  public final TextView goodsTypeAmountTv;

  @NonNull
  public final TextView goodsTypeTitleTv;

  @NonNull
  public final TextView goodsTypeTv;

  @NonNull
  public final TextView goodsViewTitleTv;

  /**
   * Typed as plain View, so any kind of view carrying the line_view id satisfies the lookup.
   */
  @NonNull
  public final View lineView;

  /**
   * Not found by id: bind casts the root itself to ConstraintLayout, so this is the same object as
   * rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * A nested binding rather than a view; its own fields give access to the children of the
   * included navigation layout.
   */
  @NonNull
  public final LayoutQrcodeNavigationViewBinding navigationView;

  @NonNull
  public final TextView numberTextTv;

  @NonNull
  public final TextView numberTitleTv;

  @NonNull
  public final ConstraintLayout orderInfoLayout;

  @NonNull
  public final ConstraintLayout projectLayout;

  @NonNull
  public final TextView projectTextTv;

  @NonNull
  public final TextView projectTitleTv;

  @NonNull
  public final ImageView qrcodeIv;

  @NonNull
  public final TextView receiveOrderCancelTv;

  @NonNull
  public final ConstraintLayout receiveOrderLayout;

  @NonNull
  public final TextView receiveOrderOkTv;

  @NonNull
  public final ConstraintLayout remarkLayout;

  @NonNull
  public final TextView remarkTextTv;

  @NonNull
  public final TextView remarkTitleTv;

  @NonNull
  public final TextView statusTagTv;

  @NonNull
  public final TextView tagOneTv;

  /**
   * Like navigationView, a nested binding wrapping the included toolbar layout's root.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final ImageView topBgView;

  @NonNull
  public final TextView unitTextTv;

  @NonNull
  public final TextView unitTitleTv;

  @NonNull
  public final TextView waybillInfoViewTitleTv;

  @NonNull
  public final ConstraintLayout waybillOrderSubjectLayout;

  @NonNull
  public final TextView waybillOrderSubjectTextTv;

  @NonNull
  public final TextView waybillOrderSubjectTitleTv;

  /**
   * Many neighbouring parameters share the type TextView or ConstraintLayout. Swapping two of them
   * in the call inside bind would still compile but bind the wrong views, so the order here, in
   * the field list and in that call must stay in step.
   */
  private ActivityQrcodeOrderDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView assignOrderCancelTv, @NonNull ConstraintLayout assignOrderLayout,
      @NonNull TextView assignOrderOkTv, @NonNull ConstraintLayout bottomView,
      @NonNull ConstraintLayout customLayout, @NonNull TextView customTextTv,
      @NonNull TextView customTitleTv, @NonNull TextView goodsAmountTv,
      @NonNull ConstraintLayout goodsInfoLayout, @NonNull TextView goodsNameTitleTv,
      @NonNull TextView goodsNameTv, @NonNull TextView goodsTypeAmountTv,
      @NonNull TextView goodsTypeTitleTv, @NonNull TextView goodsTypeTv,
      @NonNull TextView goodsViewTitleTv, @NonNull View lineView, @NonNull ConstraintLayout main,
      @NonNull LayoutQrcodeNavigationViewBinding navigationView, @NonNull TextView numberTextTv,
      @NonNull TextView numberTitleTv, @NonNull ConstraintLayout orderInfoLayout,
      @NonNull ConstraintLayout projectLayout, @NonNull TextView projectTextTv,
      @NonNull TextView projectTitleTv, @NonNull ImageView qrcodeIv,
      @NonNull TextView receiveOrderCancelTv, @NonNull ConstraintLayout receiveOrderLayout,
      @NonNull TextView receiveOrderOkTv, @NonNull ConstraintLayout remarkLayout,
      @NonNull TextView remarkTextTv, @NonNull TextView remarkTitleTv,
      @NonNull TextView statusTagTv, @NonNull TextView tagOneTv,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull ImageView topBgView,
      @NonNull TextView unitTextTv, @NonNull TextView unitTitleTv,
      @NonNull TextView waybillInfoViewTitleTv,
      @NonNull ConstraintLayout waybillOrderSubjectLayout, @NonNull TextView waybillOrderSubjectTextTv,
      @NonNull TextView waybillOrderSubjectTitleTv) {
    this.rootView = rootView;
    this.assignOrderCancelTv = assignOrderCancelTv;
    this.assignOrderLayout = assignOrderLayout;
    this.assignOrderOkTv = assignOrderOkTv;
    this.bottomView = bottomView;
    this.customLayout = customLayout;
    this.customTextTv = customTextTv;
    this.customTitleTv = customTitleTv;
    this.goodsAmountTv = goodsAmountTv;
    this.goodsInfoLayout = goodsInfoLayout;
    this.goodsNameTitleTv = goodsNameTitleTv;
    this.goodsNameTv = goodsNameTv;
    this.goodsTypeAmountTv = goodsTypeAmountTv;
    this.goodsTypeTitleTv = goodsTypeTitleTv;
    this.goodsTypeTv = goodsTypeTv;
    this.goodsViewTitleTv = goodsViewTitleTv;
    this.lineView = lineView;
    this.main = main;
    this.navigationView = navigationView;
    this.numberTextTv = numberTextTv;
    this.numberTitleTv = numberTitleTv;
    this.orderInfoLayout = orderInfoLayout;
    this.projectLayout = projectLayout;
    this.projectTextTv = projectTextTv;
    this.projectTitleTv = projectTitleTv;
    this.qrcodeIv = qrcodeIv;
    this.receiveOrderCancelTv = receiveOrderCancelTv;
    this.receiveOrderLayout = receiveOrderLayout;
    this.receiveOrderOkTv = receiveOrderOkTv;
    this.remarkLayout = remarkLayout;
    this.remarkTextTv = remarkTextTv;
    this.remarkTitleTv = remarkTitleTv;
    this.statusTagTv = statusTagTv;
    this.tagOneTv = tagOneTv;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
    this.unitTextTv = unitTextTv;
    this.unitTitleTv = unitTitleTv;
    this.waybillInfoViewTitleTv = waybillInfoViewTitleTv;
    this.waybillOrderSubjectLayout = waybillOrderSubjectLayout;
    this.waybillOrderSubjectTextTv = waybillOrderSubjectTextTv;
    this.waybillOrderSubjectTitleTv = waybillOrderSubjectTitleTv;
  }

  /**
   * Returns the same instance as main, which is the root passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot resolve the root's layout_ attributes against a container.
   * The caller must attach the result itself, for example by handing getRoot() to the activity.
   */
  @NonNull
  public static ActivityQrcodeOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced below; with
   * false, parent may be null.
   */
  @NonNull
  public static ActivityQrcodeOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false: with true, LayoutInflater would return the parent instead
    // of the layout root, and bind needs the layout root. Parent still supplies layout params
    // here.
    View root = inflater.inflate(R.layout.activity_qrcode_order_details, parent, false);
    // Attaching is done by hand after inflation, so bind always receives the inflated root whether
    // or not the view is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id makes bind throw, so this inflate throws too rather than returning a partial
    // binding.
    return bind(root);
  }

  /**
   * Does not inflate; it only looks up children of an existing tree. rootView must be a
   * ConstraintLayout, or the casts to main and in the final constructor call throw
   * ClassCastException.
   */
  @NonNull
  public static ActivityQrcodeOrderDetailsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Reaching the code after this labeled block always means a lookup failed, because the success
    // path returns inside it. The id variable then holds the failing lookup's id. For example, if
    // every view exists except remark_layout, the break leaves id equal to R.id.remark_layout.
    missingId: {
      // The lookup order decides which id is reported when several are missing: the earliest one
      // in this sequence wins.
      id = R.id.assign_order_cancel_tv;
      // findChildViewById is generic, so the result is cast to TextView on assignment. If the view
      // with this id exists but is another type, a ClassCastException is thrown here instead of
      // the missing-view exception.
      TextView assignOrderCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (assignOrderCancelTv == null) {
        break missingId;
      }

      id = R.id.assign_order_layout;
      ConstraintLayout assignOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (assignOrderLayout == null) {
        break missingId;
      }

      id = R.id.assign_order_ok_tv;
      TextView assignOrderOkTv = ViewBindings.findChildViewById(rootView, id);
      if (assignOrderOkTv == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.custom_layout;
      ConstraintLayout customLayout = ViewBindings.findChildViewById(rootView, id);
      if (customLayout == null) {
        break missingId;
      }

      id = R.id.custom_text_tv;
      TextView customTextTv = ViewBindings.findChildViewById(rootView, id);
      if (customTextTv == null) {
        break missingId;
      }

      id = R.id.custom_title_tv;
      TextView customTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (customTitleTv == null) {
        break missingId;
      }

      id = R.id.goods_amount_tv;
      TextView goodsAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsAmountTv == null) {
        break missingId;
      }

      // The id is spelled goods_info_Layout with a capital L and must match the layout exactly,
      // while the field uses camel case.
      id = R.id.goods_info_Layout;
      ConstraintLayout goodsInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodsInfoLayout == null) {
        break missingId;
      }

      id = R.id.goods_name_title_tv;
      TextView goodsNameTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsNameTitleTv == null) {
        break missingId;
      }

      id = R.id.goods_name_tv;
      TextView goodsNameTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsNameTv == null) {
        break missingId;
      }

      id = R.id.goods_type_amount_tv;
      TextView goodsTypeAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsTypeAmountTv == null) {
        break missingId;
      }

      id = R.id.goods_type_title_tv;
      TextView goodsTypeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsTypeTitleTv == null) {
        break missingId;
      }

      id = R.id.goods_type_tv;
      TextView goodsTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsTypeTv == null) {
        break missingId;
      }

      id = R.id.goods_view_title_tv;
      TextView goodsViewTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsViewTitleTv == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, so it can never trigger the missing-view path.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // The included layout's root is first found as a plain View. A miss breaks out like any
      // other lookup, before the nested bind is ever called.
      id = R.id.navigation_view;
      View navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }
      // The nested binding becomes the navigationView field. The raw View found above is not
      // stored anywhere in this class.
      LayoutQrcodeNavigationViewBinding bindingNavigationView = LayoutQrcodeNavigationViewBinding.bind(navigationView);

      id = R.id.number_text_tv;
      TextView numberTextTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTextTv == null) {
        break missingId;
      }

      id = R.id.number_title_tv;
      TextView numberTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTitleTv == null) {
        break missingId;
      }

      id = R.id.order_info_layout;
      ConstraintLayout orderInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoLayout == null) {
        break missingId;
      }

      id = R.id.project_layout;
      ConstraintLayout projectLayout = ViewBindings.findChildViewById(rootView, id);
      if (projectLayout == null) {
        break missingId;
      }

      id = R.id.project_text_tv;
      TextView projectTextTv = ViewBindings.findChildViewById(rootView, id);
      if (projectTextTv == null) {
        break missingId;
      }

      id = R.id.project_title_tv;
      TextView projectTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (projectTitleTv == null) {
        break missingId;
      }

      // As with every typed lookup, a view here that is not an ImageView fails with
      // ClassCastException, not with the missing-view message.
      id = R.id.qrcode_iv;
      ImageView qrcodeIv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeIv == null) {
        break missingId;
      }

      id = R.id.receive_order_cancel_tv;
      TextView receiveOrderCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (receiveOrderCancelTv == null) {
        break missingId;
      }

      id = R.id.receive_order_layout;
      ConstraintLayout receiveOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiveOrderLayout == null) {
        break missingId;
      }

      id = R.id.receive_order_ok_tv;
      TextView receiveOrderOkTv = ViewBindings.findChildViewById(rootView, id);
      if (receiveOrderOkTv == null) {
        break missingId;
      }

      id = R.id.remark_layout;
      ConstraintLayout remarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (remarkLayout == null) {
        break missingId;
      }

      id = R.id.remark_text_tv;
      TextView remarkTextTv = ViewBindings.findChildViewById(rootView, id);
      if (remarkTextTv == null) {
        break missingId;
      }

      id = R.id.remark_title_tv;
      TextView remarkTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (remarkTitleTv == null) {
        break missingId;
      }

      id = R.id.status_tag_tv;
      TextView statusTagTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTagTv == null) {
        break missingId;
      }

      id = R.id.tag_one_tv;
      TextView tagOneTv = ViewBindings.findChildViewById(rootView, id);
      if (tagOneTv == null) {
        break missingId;
      }

      // Same two-step pattern as navigation_view: find the included root as a View, then wrap it
      // in UiToolbarLayoutBinding.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The local is named binding_toolbar but is stored in the toolbar field through the
      // constructor.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_bg_view;
      ImageView topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      id = R.id.unit_text_tv;
      TextView unitTextTv = ViewBindings.findChildViewById(rootView, id);
      if (unitTextTv == null) {
        break missingId;
      }

      id = R.id.unit_title_tv;
      TextView unitTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (unitTitleTv == null) {
        break missingId;
      }

      id = R.id.waybill_info_view_title_tv;
      TextView waybillInfoViewTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillInfoViewTitleTv == null) {
        break missingId;
      }

      id = R.id.waybill_order_subject_layout;
      ConstraintLayout waybillOrderSubjectLayout = ViewBindings.findChildViewById(rootView, id);
      if (waybillOrderSubjectLayout == null) {
        break missingId;
      }

      id = R.id.waybill_order_subject_text_tv;
      TextView waybillOrderSubjectTextTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillOrderSubjectTextTv == null) {
        break missingId;
      }

      // Last required lookup; once it succeeds, every local is non-null and the block returns
      // without reaching the throw.
      id = R.id.waybill_order_subject_title_tv;
      TextView waybillOrderSubjectTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillOrderSubjectTitleTv == null) {
        break missingId;
      }

      // rootView is cast again here and passed as the constructor's first argument. main, which is
      // the same object, goes in its own slot further along.
      return new ActivityQrcodeOrderDetailsBinding((ConstraintLayout) rootView, assignOrderCancelTv,
          assignOrderLayout, assignOrderOkTv, bottomView, customLayout, customTextTv,
          customTitleTv, goodsAmountTv, goodsInfoLayout, goodsNameTitleTv, goodsNameTv,
          goodsTypeAmountTv, goodsTypeTitleTv, goodsTypeTv, goodsViewTitleTv, lineView, main,
          bindingNavigationView, numberTextTv, numberTitleTv, orderInfoLayout, projectLayout,
          projectTextTv, projectTitleTv, qrcodeIv, receiveOrderCancelTv, receiveOrderLayout,
          receiveOrderOkTv, remarkLayout, remarkTextTv, remarkTitleTv, statusTagTv, tagOneTv,
          binding_toolbar, topBgView, unitTextTv, unitTitleTv, waybillInfoViewTitleTv,
          waybillOrderSubjectLayout, waybillOrderSubjectTextTv, waybillOrderSubjectTitleTv);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name, so the message
    // shows which layout id is absent instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing fast here stops a binding with null fields from escaping; callers that cannot
    // guarantee the layout shape must catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
