/*
 * Binds the activity_waybill_update_status layout and gives typed access to a bottom FrameLayout,
 * a submit TextView and a set of included sub-layouts. inflate builds the tree and passes it to
 * bind, which resolves each child by ID in order. For each included layout, bind finds the
 * include's root view and wraps it in that layout's own binding class before moving on. The first
 * ID not found ends the lookup and is reported by resource name in a NullPointerException, so no
 * partly filled instance is ever returned. Four fields share the LayoutReceiptUploadImgBinding
 * type, each bound to a different include of the same layout.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class ActivityWaybillUpdateStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomView;

  /**
   * One of four separate LayoutReceiptUploadImgBinding instances. Each wraps its own include, so
   * the same child field names point to different views in getGoodsView, personVehicleView,
   * shippingDocumentView and vehicleCargoView.
   */
  @NonNull
  public final LayoutReceiptUploadImgBinding getGoodsView;

  @NonNull
  public final LayoutWaybillGoodsGuaranteeBinding goodsGuaranteeView;

  @NonNull
  public final LayoutWaybillPrepayBinding goodsPrepayView;

  /**
   * Same object as the private root; bind sets it by casting the root instead of by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LayoutOilCardInfoBinding oilCarView;

  @NonNull
  public final LayoutReceiptUploadImgBinding personVehicleView;

  @NonNull
  public final LayoutReceiptUploadImgBinding shippingDocumentView;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  @NonNull
  public final LayoutReceiptUploadImgBinding vehicleCargoView;

  @NonNull
  public final LayoutVinInfoBinding vinView;

  @NonNull
  public final LayoutWaybillChangeOrderBinding waybillChangeCl;

  @NonNull
  public final LayoutWaybillRailwayContainerNumberBinding waybillRailwayContainerNumber;

  @NonNull
  public final LayoutWaybillUpdateStatusInfoBinding waybillUpdateStatusInfoView;

  private ActivityWaybillUpdateStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomView, @NonNull LayoutReceiptUploadImgBinding getGoodsView,
      @NonNull LayoutWaybillGoodsGuaranteeBinding goodsGuaranteeView,
      @NonNull LayoutWaybillPrepayBinding goodsPrepayView, @NonNull ConstraintLayout main,
      @NonNull LayoutOilCardInfoBinding oilCarView,
      @NonNull LayoutReceiptUploadImgBinding personVehicleView,
      @NonNull LayoutReceiptUploadImgBinding shippingDocumentView, @NonNull TextView submitTv,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topBgView,
      @NonNull LayoutReceiptUploadImgBinding vehicleCargoView,
      @NonNull LayoutVinInfoBinding vinView,
      @NonNull LayoutWaybillChangeOrderBinding waybillChangeCl,
      @NonNull LayoutWaybillRailwayContainerNumberBinding waybillRailwayContainerNumber,
      @NonNull LayoutWaybillUpdateStatusInfoBinding waybillUpdateStatusInfoView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.getGoodsView = getGoodsView;
    this.goodsGuaranteeView = goodsGuaranteeView;
    this.goodsPrepayView = goodsPrepayView;
    this.main = main;
    this.oilCarView = oilCarView;
    this.personVehicleView = personVehicleView;
    this.shippingDocumentView = shippingDocumentView;
    this.submitTv = submitTv;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
    this.vehicleCargoView = vehicleCargoView;
    this.vinView = vinView;
    this.waybillChangeCl = waybillChangeCl;
    this.waybillRailwayContainerNumber = waybillRailwayContainerNumber;
    this.waybillUpdateStatusInfoView = waybillUpdateStatusInfoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaybillUpdateStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot to a window or hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaybillUpdateStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout parameters from it. Adding is
    // left to the check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_waybill_update_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaybillUpdateStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // id is set before each lookup so a break carries the failing ID out of the block. For
    // example, a layout lacking oilCarView stops after goods_prepay_view and reports oilCarView,
    // and later IDs such as submit_tv are never checked.
    missingId: {
      id = R.id.bottom_View;
      FrameLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.get_goods_view;
      View getGoodsView = ViewBindings.findChildViewById(rootView, id);
      if (getGoodsView == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so the nested bind always receives an existing
      // view from this include.
      LayoutReceiptUploadImgBinding binding_getGoodsView = LayoutReceiptUploadImgBinding.bind(getGoodsView);

      id = R.id.goods_guarantee_view;
      View goodsGuaranteeView = ViewBindings.findChildViewById(rootView, id);
      if (goodsGuaranteeView == null) {
        break missingId;
      }
      LayoutWaybillGoodsGuaranteeBinding binding_goodsGuaranteeView = LayoutWaybillGoodsGuaranteeBinding.bind(goodsGuaranteeView);

      id = R.id.goods_prepay_view;
      View goodsPrepayView = ViewBindings.findChildViewById(rootView, id);
      if (goodsPrepayView == null) {
        break missingId;
      }
      LayoutWaybillPrepayBinding binding_goodsPrepayView = LayoutWaybillPrepayBinding.bind(goodsPrepayView);

      // The root serves as main without an ID search. A root of another type throws
      // ClassCastException here, after the first four lookups have already run.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.oilCarView;
      View oilCarView = ViewBindings.findChildViewById(rootView, id);
      if (oilCarView == null) {
        break missingId;
      }
      LayoutOilCardInfoBinding binding_oilCarView = LayoutOilCardInfoBinding.bind(oilCarView);

      id = R.id.personVehicleView;
      View personVehicleView = ViewBindings.findChildViewById(rootView, id);
      if (personVehicleView == null) {
        break missingId;
      }
      LayoutReceiptUploadImgBinding binding_personVehicleView = LayoutReceiptUploadImgBinding.bind(personVehicleView);

      id = R.id.shipping_document_view;
      View shippingDocumentView = ViewBindings.findChildViewById(rootView, id);
      if (shippingDocumentView == null) {
        break missingId;
      }
      LayoutReceiptUploadImgBinding binding_shippingDocumentView = LayoutReceiptUploadImgBinding.bind(shippingDocumentView);

      id = R.id.submit_tv;
      // The generic lookup casts to TextView on assignment, so a differently typed view with this
      // ID fails with ClassCastException instead of the missing-view error.
      TextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_bg_view;
      // Kept as a plain View, so any widget type under this ID is accepted.
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      id = R.id.vehicleCargoView;
      View vehicleCargoView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCargoView == null) {
        break missingId;
      }
      LayoutReceiptUploadImgBinding binding_vehicleCargoView = LayoutReceiptUploadImgBinding.bind(vehicleCargoView);

      id = R.id.vin_view;
      View vinView = ViewBindings.findChildViewById(rootView, id);
      if (vinView == null) {
        break missingId;
      }
      LayoutVinInfoBinding binding_vinView = LayoutVinInfoBinding.bind(vinView);

      id = R.id.waybillChangeCl;
      View waybillChangeCl = ViewBindings.findChildViewById(rootView, id);
      if (waybillChangeCl == null) {
        break missingId;
      }
      LayoutWaybillChangeOrderBinding binding_waybillChangeCl = LayoutWaybillChangeOrderBinding.bind(waybillChangeCl);

      id = R.id.waybillRailwayContainerNumber;
      View waybillRailwayContainerNumber = ViewBindings.findChildViewById(rootView, id);
      if (waybillRailwayContainerNumber == null) {
        break missingId;
      }
      LayoutWaybillRailwayContainerNumberBinding binding_waybillRailwayContainerNumber = LayoutWaybillRailwayContainerNumberBinding.bind(waybillRailwayContainerNumber);

      id = R.id.waybill_update_status_info_view;
      View waybillUpdateStatusInfoView = ViewBindings.findChildViewById(rootView, id);
      if (waybillUpdateStatusInfoView == null) {
        break missingId;
      }
      LayoutWaybillUpdateStatusInfoBinding binding_waybillUpdateStatusInfoView = LayoutWaybillUpdateStatusInfoBinding.bind(waybillUpdateStatusInfoView);

      // Reached only after all fifteen ID lookups succeed. It passes the wrapped bindings rather
      // than the raw include views, and casts rootView again for the root field.
      return new ActivityWaybillUpdateStatusBinding((ConstraintLayout) rootView, bottomView,
          binding_getGoodsView, binding_goodsGuaranteeView, binding_goodsPrepayView, main,
          binding_oilCarView, binding_personVehicleView, binding_shippingDocumentView, submitTv,
          binding_toolbar, topBgView, binding_vehicleCargoView, binding_vinView,
          binding_waybillChangeCl, binding_waybillRailwayContainerNumber,
          binding_waybillUpdateStatusInfoView);
    }
    // Reached only through a break. id holds the first missing view, and getResourceName turns it
    // into the qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
