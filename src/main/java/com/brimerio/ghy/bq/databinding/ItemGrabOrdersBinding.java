/*
 * Gives typed access to the views of the item_grab_orders layout, so callers reach each view
 * through a field instead of repeated id lookups. An instance comes either from inflate, which
 * builds the layout from R.layout.item_grab_orders and then hands the root to bind, or from
 * calling bind directly on a view tree that already exists. bind resolves every id under the given
 * root and throws a NullPointerException naming the first id it cannot find. Only after every
 * lookup succeeds does it run the private constructor, so an instance never holds a null
 * reference. All references are final and fixed at construction, and instances share no state with
 * each other.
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

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each public field is assigned once in the constructor and points at a view in the tree under
 * rootView. If the layout is inflated again, a new binding is needed, because these fields would
 * still point at the old views.
 */
public final class ItemGrabOrdersBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its type is ConstraintLayout because bind casts
   * the root to that type before building the instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountInfoTv;

  @NonNull
  public final TextView amountTypeTv;

  @NonNull
  public final TextView backReceiptUploadTv;

  @NonNull
  public final ImageView carInfoIv;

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
   * Declared as a plain View, and bind looks it up as a View too, so any view class carrying the
   * line_view id satisfies it, but only View methods are available without a cast.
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

  /**
   * Private, so only bind can create instances, which means every argument has already been
   * checked for null. The argument order must match the call in bind exactly, because many
   * parameters share the type TextView and a swapped pair would still compile while binding the
   * wrong views.
   */
  private ItemGrabOrdersBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountInfoTv,
      @NonNull TextView amountTypeTv, @NonNull TextView backReceiptUploadTv,
      @NonNull ImageView carInfoIv, @NonNull LinearLayout carInfoLayout,
      @NonNull TextView carInfoTv, @NonNull TextView companyTv,
      @NonNull ConstraintLayout customLayout, @NonNull TextView customTextTv,
      @NonNull TextView customTitleTv, @NonNull TextView detailsTv, @NonNull TextView fromAddressTv,
      @NonNull TextView fromTitleTv, @NonNull TextView fromTv, @NonNull LinearLayout goodsInfoLayout,
      @NonNull TextView goodsInfoTv, @NonNull TextView grabOrdersTv, @NonNull View lineView,
      @NonNull LinearLayout mileageLayout, @NonNull TextView mileageNumberTv,
      @NonNull ConstraintLayout orderLayout, @NonNull TextView orderTextTv,
      @NonNull TextView orderTitleTv, @NonNull ImageView payeeIv, @NonNull TextView payeeTv,
      @NonNull ConstraintLayout projectLayout, @NonNull TextView projectTextTv,
      @NonNull TextView projectTitleTv, @NonNull ConstraintLayout remarkLayout,
      @NonNull TextView remarkTextTv, @NonNull TextView remarkTitleTv, @NonNull TextView tagOneTv,
      @NonNull TextView toAddressTv, @NonNull TextView toTitleTv, @NonNull TextView toTv,
      @NonNull ConstraintLayout wayInfoLayout, @NonNull ConstraintLayout waybillAmountLayout,
      @NonNull TextView waybillAmountTv, @NonNull TextView yuanTv) {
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
   * Returns the same root that was passed to bind, which is the top of the inflated item that a
   * caller places in a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the view is not attached and the root's layout parameters from the
   * XML have no parent to resolve against. The caller adds getRoot() to a container itself.
   */
  @NonNull
  public static ItemGrabOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrabOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so parent is used only to build layout parameters and nothing is
    // attached here. Attaching happens below instead, so that the value handed to bind is the
    // inflated item itself and not the parent that LayoutInflater would otherwise return.
    View root = inflater.inflate(R.layout.item_grab_orders, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a ConstraintLayout containing every required id. The cast
   * to ConstraintLayout happens only in the final return, after all lookups have succeeded.
   */
  @NonNull
  public static ItemGrabOrdersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores its id in id before searching, so when a check breaks out, id already holds
    // the missing one. The checks run in the same order as the fields, so the exception names the
    // earliest missing id in that order.
    missingId: {
      id = R.id.amount_info_tv;
      // findChildViewById searches the descendants of rootView and returns null when none carries
      // the id.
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

      // The id resource is car_info_Layout with a capital L, unlike the field name. An id in the
      // layout spelled with a different case would no longer match here.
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

      // The id keeps its own spelling, payee_Iv, and must match the layout exactly, including
      // case, for this lookup to succeed.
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

      // This is the last check in the chain. For example, if a layout lacked both tag_one_tv and
      // yuan_tv, the tag_one_tv check above fails first, so the exception names tag_one_tv and
      // this line is never reached.
      id = R.id.yuan_tv;
      TextView yuanTv = ViewBindings.findChildViewById(rootView, id);
      if (yuanTv == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast assumes the layout's root
      // element is a ConstraintLayout.
      return new ItemGrabOrdersBinding((ConstraintLayout) rootView, amountInfoTv, amountTypeTv,
          backReceiptUploadTv, carInfoIv, carInfoLayout, carInfoTv, companyTv, customLayout,
          customTextTv, customTitleTv, detailsTv, fromAddressTv, fromTitleTv, fromTv,
          goodsInfoLayout, goodsInfoTv, grabOrdersTv, lineView, mileageLayout, mileageNumberTv,
          orderLayout, orderTextTv, orderTitleTv, payeeIv, payeeTv, projectLayout, projectTextTv,
          projectTitleTv, remarkLayout, remarkTextTv, remarkTitleTv, tagOneTv, toAddressTv,
          toTitleTv, toTv, wayInfoLayout, waybillAmountLayout, waybillAmountTv, yuanTv);
    }
    // Reached only through a break, with id holding the missing view's id. getResourceName returns
    // the full name in package:type/entry form, ending for example in id/yuan_tv, so the message
    // points at the exact id to restore in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of inflate and bind need no try block. A broken
    // layout fails here, when the binding is created, rather than later when a field is read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
