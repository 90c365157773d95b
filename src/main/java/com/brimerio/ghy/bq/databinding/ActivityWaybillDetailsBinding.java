/*
 * Holds typed references to the views of the inflated activity_waybill_details layout, so callers
 * reach each child through a field instead of calling findViewById. The two inflate overloads
 * inflate the layout and then pass its root to bind. bind looks up every required id under that
 * root, wraps each included sub-layout in its own binding, and passes the results to the private
 * constructor. If any id is missing, bind throws a NullPointerException naming that id, so a
 * returned instance never holds a null field. The root must be a ConstraintLayout, because bind
 * casts it both to fill main and to build the instance.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.lujun.androidtagview.TagContainerLayout;

import com.brimerio.ghy.bq.R;

/**
 * Backing class for the {@code activity_waybill_details} layout.
 *
 * @see #bind(android.view.View)
 * @see #inflate(android.view.LayoutInflater)
 * @see #inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)
 */
public final class ActivityWaybillDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as main, since bind passes the root it was given to
   * both parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox agreementCheckbox;

  @NonNull
  public final TextView agreementCheckboxText;

  @NonNull
  public final ConstraintLayout agreementSection;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final TextView customerTv;

  @NonNull
  public final TextView importantTipsContent;

  @NonNull
  public final ImageView importantTipsIcon;

  @NonNull
  public final TextView importantTipsTitleQy;

  @NonNull
  public final TextView importantTipsToggle;

  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout llWaybillDetailIsImportantTipsExpanded;

  /**
   * Not looked up by id: bind casts the root view itself, so this always refers to the same view
   * as rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Holds the binding of an included layout rather than a plain view; bind finds the include by
   * navigation_view and wraps it with LayoutNavigationViewBinding.bind.
   */
  @NonNull
  public final LayoutNavigationViewBinding navigationView;

  @NonNull
  public final ConstraintLayout orderOperationLayout;

  @NonNull
  public final ImageView otherAppTipsIv;

  @NonNull
  public final ImageView otherAppTipsIvQy;

  @NonNull
  public final TextView otherAppTipsTv;

  @NonNull
  public final TextView otherAppTipsTvQy;

  @NonNull
  public final ConstraintLayout otherAppView;

  @NonNull
  public final ConstraintLayout otherAppViewQy;

  @NonNull
  public final TextView otherEtcTipsQy;

  /**
   * Wrapped binding for the view found under remark_layout; the raw view is not kept as a field.
   */
  @NonNull
  public final LayoutWaybillRemarkViewBinding remarkLayout;

  /**
   * A TagContainerLayout from the androidtagview library, found directly by tag_view like the
   * platform widgets.
   */
  @NonNull
  public final TagContainerLayout tagView;

  /**
   * Wrapped binding for the view found under tel_view.
   */
  @NonNull
  public final LayoutTelViewBinding telView;

  /**
   * Wrapped binding for the view found under the toolbar id; the raw toolbar view is not stored.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ImageView transportationTrusteeshipIcon;

  @NonNull
  public final TextView transportationTrusteeshipInfoTv;

  @NonNull
  public final ImageView transportationTrusteeshipSwitch;

  @NonNull
  public final TextView transportationTrusteeshipTv;

  @NonNull
  public final ConstraintLayout transportationTrusteeshipView;

  @NonNull
  public final TextView waybillDepartureReachTv;

  /**
   * Wrapped binding for the view found under waybill_dianzi_layout.
   */
  @NonNull
  public final LayoutWaybillDianziViewBinding waybillDianziLayout;

  @NonNull
  public final TextView waybillElectronTv;

  /**
   * Wrapped binding for the view found under waybill_goods_layout.
   */
  @NonNull
  public final LayoutWaybillGoodsViewBinding waybillGoodsLayout;

  /**
   * Wrapped binding for the view found under waybill_info_layout, built with
   * LayoutWaybillDetailsInfoViewBinding.
   */
  @NonNull
  public final LayoutWaybillDetailsInfoViewBinding waybillInfoLayout;

  @NonNull
  public final TextView waybillLookReceiptTv;

  @NonNull
  public final ConstraintLayout waybillOperationLayout;

  @NonNull
  public final TextView waybillReceiveOrderTv;

  @NonNull
  public final TextView waybillRefuseOrderTv;

  @NonNull
  public final TextView waybillTipsTv;

  /**
   * Although its name ends like the TextView fields, bind looks up waybillTipsTvQy as a
   * ConstraintLayout, so the layout must declare that id on a ConstraintLayout or a subclass.
   */
  @NonNull
  public final ConstraintLayout waybillTipsTvQy;

  @NonNull
  public final TextView waybillUpdateCarNumberTv;

  @NonNull
  public final TextView priceAgreement;

  @NonNull
  public final TextView shippingAgreement;

  @NonNull
  public final TextView thoroughfareDispatch;

  @NonNull
  public final ConstraintLayout contactServiceCL;

  @NonNull
  public final LinearLayout imagePathLL;

  /**
   * Private, so bind is the only way to build an instance, and the null checks there are what keep
   * every NonNull field filled. The parameter order must match the argument list in bind exactly.
   * Many parameters share a type, such as TextView or ConstraintLayout, so two swapped arguments
   * would still compile and silently bind the wrong views.
   */
  private ActivityWaybillDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox agreementCheckbox, @NonNull TextView agreementCheckboxText,
      @NonNull ConstraintLayout agreementSection, @NonNull ConstraintLayout bottomView,
      @NonNull TextView customerTv, @NonNull TextView importantTipsContent,
      @NonNull ImageView importantTipsIcon, @NonNull TextView importantTipsTitleQy,
      @NonNull TextView importantTipsToggle, @NonNull View lineView,
      @NonNull LinearLayout llWaybillDetailIsImportantTipsExpanded, @NonNull ConstraintLayout main,
      @NonNull LayoutNavigationViewBinding navigationView,
      @NonNull ConstraintLayout orderOperationLayout, @NonNull ImageView otherAppTipsIv,
      @NonNull ImageView otherAppTipsIvQy, @NonNull TextView otherAppTipsTv,
      @NonNull TextView otherAppTipsTvQy, @NonNull ConstraintLayout otherAppView,
      @NonNull ConstraintLayout otherAppViewQy, @NonNull TextView otherEtcTipsQy,
      @NonNull LayoutWaybillRemarkViewBinding remarkLayout, @NonNull TagContainerLayout tagView,
      @NonNull LayoutTelViewBinding telView, @NonNull UiToolbarLayoutBinding toolbar,
      @NonNull View topBgView, @NonNull ConstraintLayout topLayout,
      @NonNull ImageView transportationTrusteeshipIcon,
      @NonNull TextView transportationTrusteeshipInfoTv,
      @NonNull ImageView transportationTrusteeshipSwitch,
      @NonNull TextView transportationTrusteeshipTv,
      @NonNull ConstraintLayout transportationTrusteeshipView,
      @NonNull TextView waybillDepartureReachTv,
      @NonNull LayoutWaybillDianziViewBinding waybillDianziLayout,
      @NonNull TextView waybillElectronTv,
      @NonNull LayoutWaybillGoodsViewBinding waybillGoodsLayout,
      @NonNull LayoutWaybillDetailsInfoViewBinding waybillInfoLayout,
      @NonNull TextView waybillLookReceiptTv, @NonNull ConstraintLayout waybillOperationLayout,
      @NonNull TextView waybillReceiveOrderTv, @NonNull TextView waybillRefuseOrderTv,
      @NonNull TextView waybillTipsTv, @NonNull ConstraintLayout waybillTipsTvQy,
      @NonNull TextView waybillUpdateCarNumberTv, @NonNull TextView priceAgreement, @NonNull TextView shippingAgreement, @NonNull TextView thoroughfareDispatch, @NonNull ConstraintLayout contactServiceCL, @NonNull LinearLayout imagePathLL) {
    // Assignment order has no effect here, because no assignment reads another field; what matters
    // is that each parameter lands in the field of the same name.
    this.priceAgreement = priceAgreement;
    this.shippingAgreement = shippingAgreement;
    this.thoroughfareDispatch = thoroughfareDispatch;
    this.contactServiceCL = contactServiceCL;
    this.imagePathLL = imagePathLL;
    this.rootView = rootView;
    this.agreementCheckbox = agreementCheckbox;
    this.agreementCheckboxText = agreementCheckboxText;
    this.agreementSection = agreementSection;
    this.bottomView = bottomView;
    this.customerTv = customerTv;
    this.importantTipsContent = importantTipsContent;
    this.importantTipsIcon = importantTipsIcon;
    this.importantTipsTitleQy = importantTipsTitleQy;
    this.importantTipsToggle = importantTipsToggle;
    this.lineView = lineView;
    this.llWaybillDetailIsImportantTipsExpanded = llWaybillDetailIsImportantTipsExpanded;
    this.main = main;
    this.navigationView = navigationView;
    this.orderOperationLayout = orderOperationLayout;
    this.otherAppTipsIv = otherAppTipsIv;
    this.otherAppTipsIvQy = otherAppTipsIvQy;
    this.otherAppTipsTv = otherAppTipsTv;
    this.otherAppTipsTvQy = otherAppTipsTvQy;
    this.otherAppView = otherAppView;
    this.otherAppViewQy = otherAppViewQy;
    this.otherEtcTipsQy = otherEtcTipsQy;
    this.remarkLayout = remarkLayout;
    this.tagView = tagView;
    this.telView = telView;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
    this.topLayout = topLayout;
    this.transportationTrusteeshipIcon = transportationTrusteeshipIcon;
    this.transportationTrusteeshipInfoTv = transportationTrusteeshipInfoTv;
    this.transportationTrusteeshipSwitch = transportationTrusteeshipSwitch;
    this.transportationTrusteeshipTv = transportationTrusteeshipTv;
    this.transportationTrusteeshipView = transportationTrusteeshipView;
    this.waybillDepartureReachTv = waybillDepartureReachTv;
    this.waybillDianziLayout = waybillDianziLayout;
    this.waybillElectronTv = waybillElectronTv;
    this.waybillGoodsLayout = waybillGoodsLayout;
    this.waybillInfoLayout = waybillInfoLayout;
    this.waybillLookReceiptTv = waybillLookReceiptTv;
    this.waybillOperationLayout = waybillOperationLayout;
    this.waybillReceiveOrderTv = waybillReceiveOrderTv;
    this.waybillRefuseOrderTv = waybillRefuseOrderTv;
    this.waybillTipsTv = waybillTipsTv;
    this.waybillTipsTvQy = waybillTipsTvQy;
    this.waybillUpdateCarNumberTv = waybillUpdateCarNumberTv;
  }

  /**
   * Gives the ViewBinding contract its root; an activity would pass this to setContentView, and it
   * is the same view as main.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters from the XML have
   * no parent to resolve against; use the three-argument overload when a parent is known.
   */
  @NonNull
  public static ActivityWaybillDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the view is added to it directly;
   * with a null parent, the addView call throws a NullPointerException.
   */
  @NonNull
  public static ActivityWaybillDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root and
    // not the parent. Passing parent still lets the inflater build layout parameters suited to
    // that parent.
    View root = inflater.inflate(R.layout.activity_waybill_details, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. This keeps root pointing at the layout's root
      // view, which bind needs; inflating with attachToRoot true would return the parent instead.
      parent.addView(root);
    }
    // bind searches only under root, so whether root was just added to parent has no effect on the
    // lookups.
    return bind(root);
  }

  /**
   * Fails fast on the first required view it cannot find, in source order. For example, if every
   * id up to tag_view resolves but tag_view is absent, id holds R.id.tag_view when the block is
   * left, and the exception names that id. The views after it are never searched.
   */
  @NonNull
  public static ActivityWaybillDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // The labelled block replaces a chain of nested ifs. Each break skips the return and jumps to
    // the throw after the block, with id still set to the lookup that failed, so id must be
    // assigned before each lookup.
    missingId: {
      id = R.id.agreementCheckbox;
      // ViewBindings.findChildViewById searches the children of rootView and returns null when
      // nothing matches, which the check below turns into a jump to the error path.
      CheckBox agreementCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheckbox == null) {
        break missingId;
      }

      id = R.id.agreementCheckboxText;
      TextView agreementCheckboxText = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheckboxText == null) {
        break missingId;
      }

      id = R.id.agreementSection;
      ConstraintLayout agreementSection = ViewBindings.findChildViewById(rootView, id);
      if (agreementSection == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.customer_tv;
      TextView customerTv = ViewBindings.findChildViewById(rootView, id);
      if (customerTv == null) {
        break missingId;
      }

      id = R.id.importantTipsContent;
      TextView importantTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (importantTipsContent == null) {
        break missingId;
      }

      id = R.id.importantTipsIcon;
      ImageView importantTipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (importantTipsIcon == null) {
        break missingId;
      }

      id = R.id.important_tips_title_qy;
      TextView importantTipsTitleQy = ViewBindings.findChildViewById(rootView, id);
      if (importantTipsTitleQy == null) {
        break missingId;
      }

      id = R.id.importantTipsToggle;
      TextView importantTipsToggle = ViewBindings.findChildViewById(rootView, id);
      if (importantTipsToggle == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.llWaybillDetailIsImportantTipsExpanded;
      LinearLayout llWaybillDetailIsImportantTipsExpanded = ViewBindings.findChildViewById(rootView, id);
      if (llWaybillDetailIsImportantTipsExpanded == null) {
        break missingId;
      }

      // The one view taken without a lookup: the root is the main view. If rootView is not a
      // ConstraintLayout, this cast throws ClassCastException instead of the missing-view
      // NullPointerException, but only once the eleven lookups above have succeeded.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.navigation_view;
      // Found as a plain View, because the include's id marks the included layout's root; the
      // typed binding is built from it on the next line.
      View navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }
      // Binds the included layout as soon as its root is found, so the constructor receives the
      // wrapped binding and not the raw view.
      LayoutNavigationViewBinding bindingNavigationView = LayoutNavigationViewBinding.bind(navigationView);

      id = R.id.order_operation_layout;
      ConstraintLayout orderOperationLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderOperationLayout == null) {
        break missingId;
      }

      id = R.id.otherAppTipsIv;
      ImageView otherAppTipsIv = ViewBindings.findChildViewById(rootView, id);
      if (otherAppTipsIv == null) {
        break missingId;
      }

      id = R.id.other_app_tips_iv_qy;
      ImageView otherAppTipsIvQy = ViewBindings.findChildViewById(rootView, id);
      if (otherAppTipsIvQy == null) {
        break missingId;
      }

      id = R.id.otherAppTipsTv;
      TextView otherAppTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (otherAppTipsTv == null) {
        break missingId;
      }

      id = R.id.otherAppTipsTvQy;
      TextView otherAppTipsTvQy = ViewBindings.findChildViewById(rootView, id);
      if (otherAppTipsTvQy == null) {
        break missingId;
      }

      id = R.id.otherAppView;
      ConstraintLayout otherAppView = ViewBindings.findChildViewById(rootView, id);
      if (otherAppView == null) {
        break missingId;
      }

      id = R.id.otherAppViewQy;
      ConstraintLayout otherAppViewQy = ViewBindings.findChildViewById(rootView, id);
      if (otherAppViewQy == null) {
        break missingId;
      }

      id = R.id.otherEtcTipsQy;
      TextView otherEtcTipsQy = ViewBindings.findChildViewById(rootView, id);
      if (otherEtcTipsQy == null) {
        break missingId;
      }

      id = R.id.remark_layout;
      // The included remark layout is handled like navigation_view: it is found as a View, then
      // wrapped.
      View remarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (remarkLayout == null) {
        break missingId;
      }
      LayoutWaybillRemarkViewBinding bindingRemarkLayout = LayoutWaybillRemarkViewBinding.bind(remarkLayout);

      id = R.id.tag_view;
      // The generic lookup returns the library type directly, so no cast is needed for
      // TagContainerLayout.
      TagContainerLayout tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.tel_view;
      // The included tel layout is found as a View and wrapped on the following line.
      View telView = ViewBindings.findChildViewById(rootView, id);
      if (telView == null) {
        break missingId;
      }
      LayoutTelViewBinding bindingTelView = LayoutTelViewBinding.bind(telView);

      id = R.id.toolbar;
      // Even the toolbar is found as a generic View, because it is an include wrapped by
      // UiToolbarLayoutBinding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      UiToolbarLayoutBinding bindingToolbar = UiToolbarLayoutBinding.bind(toolbar);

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

      id = R.id.transportation_trusteeship_icon;
      ImageView transportationTrusteeshipIcon = ViewBindings.findChildViewById(rootView, id);
      if (transportationTrusteeshipIcon == null) {
        break missingId;
      }

      id = R.id.transportation_trusteeship_info_tv;
      TextView transportationTrusteeshipInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (transportationTrusteeshipInfoTv == null) {
        break missingId;
      }

      id = R.id.transportation_trusteeship_switch;
      ImageView transportationTrusteeshipSwitch = ViewBindings.findChildViewById(rootView, id);
      if (transportationTrusteeshipSwitch == null) {
        break missingId;
      }

      id = R.id.transportation_trusteeship_tv;
      TextView transportationTrusteeshipTv = ViewBindings.findChildViewById(rootView, id);
      if (transportationTrusteeshipTv == null) {
        break missingId;
      }

      id = R.id.transportation_trusteeship_view;
      ConstraintLayout transportationTrusteeshipView = ViewBindings.findChildViewById(rootView, id);
      if (transportationTrusteeshipView == null) {
        break missingId;
      }

      id = R.id.waybillDepartureReachTv;
      TextView waybillDepartureReachTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillDepartureReachTv == null) {
        break missingId;
      }

      id = R.id.waybill_dianzi_layout;
      // The included dianzi layout follows the same find-then-bind pattern as the other includes.
      View waybillDianziLayout = ViewBindings.findChildViewById(rootView, id);
      if (waybillDianziLayout == null) {
        break missingId;
      }
      LayoutWaybillDianziViewBinding bindingWaybillDianziLayout = LayoutWaybillDianziViewBinding.bind(waybillDianziLayout);

      id = R.id.waybill_electron_tv;
      TextView waybillElectronTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillElectronTv == null) {
        break missingId;
      }

      id = R.id.waybill_goods_layout;
      // The goods layout is an include, wrapped by its own binding once it is found.
      View waybillGoodsLayout = ViewBindings.findChildViewById(rootView, id);
      if (waybillGoodsLayout == null) {
        break missingId;
      }
      LayoutWaybillGoodsViewBinding bindingWaybillGoodsLayout = LayoutWaybillGoodsViewBinding.bind(waybillGoodsLayout);

      id = R.id.waybill_info_layout;
      // The info layout is wrapped with LayoutWaybillDetailsInfoViewBinding, whose name differs
      // from the id's layout name pattern.
      View waybillInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (waybillInfoLayout == null) {
        break missingId;
      }
      LayoutWaybillDetailsInfoViewBinding bindingWaybillInfoLayout = LayoutWaybillDetailsInfoViewBinding.bind(waybillInfoLayout);

      id = R.id.waybill_look_receipt_tv;
      TextView waybillLookReceiptTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillLookReceiptTv == null) {
        break missingId;
      }

      id = R.id.waybill_operation_layout;
      ConstraintLayout waybillOperationLayout = ViewBindings.findChildViewById(rootView, id);
      if (waybillOperationLayout == null) {
        break missingId;
      }

      id = R.id.waybill_receive_order_tv;
      TextView waybillReceiveOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillReceiveOrderTv == null) {
        break missingId;
      }

      id = R.id.waybill_refuse_order_tv;
      TextView waybillRefuseOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillRefuseOrderTv == null) {
        break missingId;
      }

      id = R.id.waybillTipsTv;
      TextView waybillTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillTipsTv == null) {
        break missingId;
      }

      id = R.id.waybillTipsTvQy;
      // Declared as a ConstraintLayout, so a view of another type under this id would fail at the
      // generic lookup, not with a null.
      ConstraintLayout waybillTipsTvQy = ViewBindings.findChildViewById(rootView, id);
      if (waybillTipsTvQy == null) {
        break missingId;
      }

      id = R.id.waybill_update_car_number_tv;
      TextView waybillUpdateCarNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillUpdateCarNumberTv == null) {
        break missingId;
      }

      // These last five lookups come after every other view, so a missing priceAgreement is
      // reported only when all earlier ids resolved. In the constructor call, the five views sit
      // at the end of the argument list.
      id = R.id.priceAgreement;
      TextView priceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (priceAgreement == null) {
        break missingId;
      }

      id = R.id.shippingAgreement;
      TextView shippingAgreement = ViewBindings.findChildViewById(rootView, id);
      if (shippingAgreement == null) {
        break missingId;
      }

      id = R.id.thoroughfareDispatch;
      TextView thoroughfareDispatch = ViewBindings.findChildViewById(rootView, id);
      if (thoroughfareDispatch == null) {
        break missingId;
      }

      id = R.id.contactServiceCL;
      ConstraintLayout contactServiceCL = ViewBindings.findChildViewById(rootView, id);
      if (contactServiceCL == null) {
        break missingId;
      }

      id = R.id.imagePathLL;
      LinearLayout imagePathLL = ViewBindings.findChildViewById(rootView, id);
      if (imagePathLL == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no argument here is null. The root is cast
      // again for the first parameter while main carries the same object, and the six included
      // layouts are passed as their binding wrappers.
      return new ActivityWaybillDetailsBinding((ConstraintLayout) rootView, agreementCheckbox,
          agreementCheckboxText, agreementSection, bottomView, customerTv, importantTipsContent,
          importantTipsIcon, importantTipsTitleQy, importantTipsToggle, lineView,
          llWaybillDetailIsImportantTipsExpanded, main, bindingNavigationView, orderOperationLayout,
          otherAppTipsIv, otherAppTipsIvQy, otherAppTipsTv, otherAppTipsTvQy, otherAppView,
          otherAppViewQy, otherEtcTipsQy, bindingRemarkLayout, tagView, bindingTelView,
          bindingToolbar, topBgView, topLayout, transportationTrusteeshipIcon,
          transportationTrusteeshipInfoTv, transportationTrusteeshipSwitch,
          transportationTrusteeshipTv, transportationTrusteeshipView, waybillDepartureReachTv,
          bindingWaybillDianziLayout, waybillElectronTv, bindingWaybillGoodsLayout,
          bindingWaybillInfoLayout, waybillLookReceiptTv, waybillOperationLayout,
          waybillReceiveOrderTv, waybillRefuseOrderTv, waybillTipsTv, waybillTipsTvQy,
          waybillUpdateCarNumberTv, priceAgreement, shippingAgreement, thoroughfareDispatch, contactServiceCL, imagePathLL);
    }
    // Converts the numeric id into its full resource name for the message; this runs only on the
    // failure path, so successful binds never pay for the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example "com.brimerio.ghy.bq:id/tag_view", so a
    // layout and binding that have drifted apart can be traced to one id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
