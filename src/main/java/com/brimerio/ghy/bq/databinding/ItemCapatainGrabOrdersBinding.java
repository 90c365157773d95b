/*
 * Binds the item_capatain_grab_orders layout: it inflates the tree, then resolves forty-one
 * required child views by id into public final fields alongside the private root. Control runs
 * from either inflate overload into bind, which looks views up one by one in a fixed order and
 * builds the binding only after all are found. The first absent id stops the chain and becomes the
 * message of a NullPointerException. Each instance keeps references into just the tree it was
 * bound to.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class ItemCapatainGrabOrdersBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and set once in the constructor, so a binding always refers
   * to the tree it was built from; a different view tree needs a new bind call.
   */
  @NonNull
  public final TextView amountInfoTv;

  @NonNull
  public final TextView amountTypeTv;

  @NonNull
  public final TextView backReceiptUploadTv;

  @NonNull
  public final ImageView carInfoIv;

  /**
   * Typed as LinearLayout while several sibling containers are ConstraintLayout; the declared type
   * must be the class of the view in the layout or a superclass of it, or the lookup assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout carInfoLayout;

  @NonNull
  public final TextView carInfoTv;

  @NonNull
  public final TextView companyTv;

  @NonNull
  public final ConstraintLayout customLayout;

  @NonNull
  public final TextView customTextTv;

  @NonNull
  public final TextView customTitleTv;

  @NonNull
  public final TextView detailsTv;

  @NonNull
  public final TextView fromAddressTv;

  @NonNull
  public final TextView fromTitleTv;

  @NonNull
  public final TextView fromTv;

  @NonNull
  public final LinearLayout goodsInfoLayout;

  @NonNull
  public final TextView goodsInfoTv;

  @NonNull
  public final TextView grabOrdersTv;

  /**
   * Declared as plain View, so bind accepts whatever widget class carries line_view without a cast
   * failure.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout mileageLayout;

  @NonNull
  public final TextView mileageNumberTv;

  @NonNull
  public final ConstraintLayout orderLayout;

  @NonNull
  public final TextView orderTextTv;

  @NonNull
  public final TextView orderTitleTv;

  @NonNull
  public final ImageView payeeIv;

  @NonNull
  public final TextView payeeTv;

  @NonNull
  public final ConstraintLayout projectLayout;

  @NonNull
  public final TextView projectTextTv;

  @NonNull
  public final TextView projectTitleTv;

  @NonNull
  public final ImageView qrcodeIv;

  @NonNull
  public final TextView qrcodeTv;

  @NonNull
  public final ConstraintLayout remarkLayout;

  @NonNull
  public final TextView remarkTextTv;

  @NonNull
  public final TextView remarkTitleTv;

  @NonNull
  public final TextView tagOneTv;

  @NonNull
  public final TextView toAddressTv;

  @NonNull
  public final TextView toTitleTv;

  @NonNull
  public final TextView toTv;

  @NonNull
  public final ConstraintLayout wayInfoLayout;

  @NonNull
  public final ConstraintLayout waybillAmountLayout;

  @NonNull
  public final TextView waybillAmountTv;

  @NonNull
  public final TextView yuanTv;

  private ItemCapatainGrabOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountInfoTv, @NonNull TextView amountTypeTv,
      @NonNull TextView backReceiptUploadTv, @NonNull ImageView carInfoIv,
      @NonNull LinearLayout carInfoLayout, @NonNull TextView carInfoTv,
      @NonNull TextView companyTv, @NonNull ConstraintLayout customLayout,
      @NonNull TextView customTextTv, @NonNull TextView customTitleTv, @NonNull TextView detailsTv,
      @NonNull TextView fromAddressTv, @NonNull TextView fromTitleTv, @NonNull TextView fromTv,
      @NonNull LinearLayout goodsInfoLayout, @NonNull TextView goodsInfoTv,
      @NonNull TextView grabOrdersTv, @NonNull View lineView, @NonNull LinearLayout mileageLayout,
      @NonNull TextView mileageNumberTv, @NonNull ConstraintLayout orderLayout,
      @NonNull TextView orderTextTv, @NonNull TextView orderTitleTv, @NonNull ImageView payeeIv,
      @NonNull TextView payeeTv, @NonNull ConstraintLayout projectLayout,
      @NonNull TextView projectTextTv, @NonNull TextView projectTitleTv,
      @NonNull ImageView qrcodeIv, @NonNull TextView qrcodeTv,
      @NonNull ConstraintLayout remarkLayout, @NonNull TextView remarkTextTv,
      @NonNull TextView remarkTitleTv, @NonNull TextView tagOneTv, @NonNull TextView toAddressTv,
      @NonNull TextView toTitleTv, @NonNull TextView toTv,
      @NonNull ConstraintLayout wayInfoLayout, @NonNull ConstraintLayout waybillAmountLayout,
      @NonNull TextView waybillAmountTv, @NonNull TextView yuanTv) {
    // Plain assignments with no checks; nulls are kept out by bind, not here.
    this.rootView = rootView;
    this.amountInfoTv = amountInfoTv;
    this.amountTypeTv = amountTypeTv;
    this.backReceiptUploadTv = backReceiptUploadTv;
    this.carInfoIv = carInfoIv;
    this.carInfoLayout = carInfoLayout;
    this.carInfoTv = carInfoTv;
    this.companyTv = companyTv;
    this.customLayout = customLayout;
    this.customTextTv = customTextTv;
    this.customTitleTv = customTitleTv;
    this.detailsTv = detailsTv;
    this.fromAddressTv = fromAddressTv;
    this.fromTitleTv = fromTitleTv;
    this.fromTv = fromTv;
    this.goodsInfoLayout = goodsInfoLayout;
    this.goodsInfoTv = goodsInfoTv;
    this.grabOrdersTv = grabOrdersTv;
    this.lineView = lineView;
    this.mileageLayout = mileageLayout;
    this.mileageNumberTv = mileageNumberTv;
    this.orderLayout = orderLayout;
    this.orderTextTv = orderTextTv;
    this.orderTitleTv = orderTitleTv;
    this.payeeIv = payeeIv;
    this.payeeTv = payeeTv;
    this.projectLayout = projectLayout;
    this.projectTextTv = projectTextTv;
    this.projectTitleTv = projectTitleTv;
    this.qrcodeIv = qrcodeIv;
    this.qrcodeTv = qrcodeTv;
    this.remarkLayout = remarkLayout;
    this.remarkTextTv = remarkTextTv;
    this.remarkTitleTv = remarkTitleTv;
    this.tagOneTv = tagOneTv;
    this.toAddressTv = toAddressTv;
    this.toTitleTv = toTitleTv;
    this.toTv = toTv;
    this.wayInfoLayout = wayInfoLayout;
    this.waybillAmountLayout = waybillAmountLayout;
    this.waybillAmountTv = waybillAmountTv;
    this.yuanTv = yuanTv;
  }

  /**
   * Returns the root as ConstraintLayout, narrower than the View that ViewBinding requires, so
   * callers can use constraint-specific APIs without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCapatainGrabOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is inflated without parent layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCapatainGrabOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only supplies layout params, and attachment,
    // if wanted, happens next.
    View root = inflater.inflate(R.layout.item_capatain_grab_orders, parent, false);
    // Adding after inflating, instead of letting the inflater attach, keeps root as the layout's
    // own view rather than the parent it would otherwise return, so bind receives the right root;
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called directly on a view inflated elsewhere; it never inflates or attaches anything.
   */
  @NonNull
  public static ItemCapatainGrabOrdersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labeled block gives one exit for all failures: any break skips the constructor and falls
    // through to the error code below, with id left at the failing lookup.
    missingId: {
      id = R.id.amount_info_tv;
      // findChildViewById searches below rootView, skipping rootView itself; its generic result is
      // cast at this assignment, so a view of the wrong class throws ClassCastException instead of
      // breaking out.
      TextView amountInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (amountInfoTv == null) {
        break missingId;
      }

      id = R.id.amount_type_tv;
      TextView amountTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTypeTv == null) {
        break missingId;
      }

      id = R.id.back_receipt_upload_tv;
      TextView backReceiptUploadTv = ViewBindings.findChildViewById(rootView, id);
      if (backReceiptUploadTv == null) {
        break missingId;
      }

      id = R.id.car_info_iv;
      ImageView carInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (carInfoIv == null) {
        break missingId;
      }

      // The id name keeps its capital L; resource ids are case-sensitive, so it must match the
      // layout exactly.
      id = R.id.car_info_Layout;
      LinearLayout carInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (carInfoLayout == null) {
        break missingId;
      }

      id = R.id.car_info_tv;
      TextView carInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (carInfoTv == null) {
        break missingId;
      }

      id = R.id.company_tv;
      TextView companyTv = ViewBindings.findChildViewById(rootView, id);
      if (companyTv == null) {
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

      id = R.id.details_tv;
      TextView detailsTv = ViewBindings.findChildViewById(rootView, id);
      if (detailsTv == null) {
        break missingId;
      }

      id = R.id.from_address_tv;
      TextView fromAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (fromAddressTv == null) {
        break missingId;
      }

      id = R.id.from_title_tv;
      TextView fromTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fromTitleTv == null) {
        break missingId;
      }

      id = R.id.from_tv;
      TextView fromTv = ViewBindings.findChildViewById(rootView, id);
      if (fromTv == null) {
        break missingId;
      }

      id = R.id.goods_info_Layout;
      LinearLayout goodsInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodsInfoLayout == null) {
        break missingId;
      }

      id = R.id.goods_info_tv;
      TextView goodsInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsInfoTv == null) {
        break missingId;
      }

      id = R.id.grab_orders_tv;
      TextView grabOrdersTv = ViewBindings.findChildViewById(rootView, id);
      if (grabOrdersTv == null) {
        break missingId;
      }

      id = R.id.line_view;
      // Any view class satisfies this lookup, matching the field's plain View type.
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.mileage_layout;
      LinearLayout mileageLayout = ViewBindings.findChildViewById(rootView, id);
      if (mileageLayout == null) {
        break missingId;
      }

      id = R.id.mileage_number_tv;
      TextView mileageNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (mileageNumberTv == null) {
        break missingId;
      }

      id = R.id.order_layout;
      ConstraintLayout orderLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderLayout == null) {
        break missingId;
      }

      id = R.id.order_text_tv;
      TextView orderTextTv = ViewBindings.findChildViewById(rootView, id);
      if (orderTextTv == null) {
        break missingId;
      }

      id = R.id.order_title_tv;
      TextView orderTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (orderTitleTv == null) {
        break missingId;
      }

      id = R.id.payee_Iv;
      ImageView payeeIv = ViewBindings.findChildViewById(rootView, id);
      if (payeeIv == null) {
        break missingId;
      }

      id = R.id.payee_tv;
      TextView payeeTv = ViewBindings.findChildViewById(rootView, id);
      if (payeeTv == null) {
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

      id = R.id.qrcode_iv;
      ImageView qrcodeIv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeIv == null) {
        break missingId;
      }

      id = R.id.qrcode_tv;
      TextView qrcodeTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeTv == null) {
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

      id = R.id.tag_one_tv;
      TextView tagOneTv = ViewBindings.findChildViewById(rootView, id);
      if (tagOneTv == null) {
        break missingId;
      }

      id = R.id.to_address_tv;
      TextView toAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (toAddressTv == null) {
        break missingId;
      }

      id = R.id.to_title_tv;
      TextView toTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toTitleTv == null) {
        break missingId;
      }

      id = R.id.to_tv;
      TextView toTv = ViewBindings.findChildViewById(rootView, id);
      if (toTv == null) {
        break missingId;
      }

      // Lookups run in field order, which fixes which id is reported: if both way_info_layout and
      // yuan_tv are absent, the message names way_info_layout.
      id = R.id.way_info_layout;
      ConstraintLayout wayInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (wayInfoLayout == null) {
        break missingId;
      }

      id = R.id.waybill_amount_layout;
      ConstraintLayout waybillAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (waybillAmountLayout == null) {
        break missingId;
      }

      id = R.id.waybill_amount_tv;
      TextView waybillAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillAmountTv == null) {
        break missingId;
      }

      id = R.id.yuan_tv;
      TextView yuanTv = ViewBindings.findChildViewById(rootView, id);
      if (yuanTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout, even when
      // every child was found.
      return new ItemCapatainGrabOrdersBinding((ConstraintLayout) rootView, amountInfoTv,
          amountTypeTv, backReceiptUploadTv, carInfoIv, carInfoLayout, carInfoTv, companyTv,
          customLayout, customTextTv, customTitleTv, detailsTv, fromAddressTv, fromTitleTv, fromTv,
          goodsInfoLayout, goodsInfoTv, grabOrdersTv, lineView, mileageLayout, mileageNumberTv,
          orderLayout, orderTextTv, orderTitleTv, payeeIv, payeeTv, projectLayout, projectTextTv,
          projectTitleTv, qrcodeIv, qrcodeTv, remarkLayout, remarkTextTv, remarkTitleTv, tagOneTv,
          toAddressTv, toTitleTv, toTv, wayInfoLayout, waybillAmountLayout, waybillAmountTv,
          yuanTv);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, e.g. one ending
    // in id/yuan_tv when only yuan_tv is absent; it throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, so after adding that view a later one may still
    // fail on the next run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
