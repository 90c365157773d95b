/*
 * Binds the views of one waybill list item layout to typed, final fields so callers can reach each
 * child without repeated lookups. Control flows from either inflate overload into the
 * three-argument inflate, which inflates R.layout.item_waybill_list without attaching, adds the
 * root to the parent only on request, and then hands the root to bind. bind looks up every child
 * id in a fixed alphabetical order and passes the results to the private constructor, which stores
 * them. If any child is missing, no binding is built and a NullPointerException naming the missing
 * resource is thrown. The only state kept is the set of view references.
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

/**
 * Holds one reference per identified child of the item layout plus its root; each reference is
 * assigned once in the constructor and never changes, so one binding serves one inflated row for
 * its whole life.
 */
public final class ItemWaybillListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which satisfies ViewBinding; bind casts the given
   * root to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is non-null once construction finishes, because bind refuses to build the
   * object unless every lookup succeeded; callers need no null checks before setting text or
   * visibility.
   */
  @NonNull
  public final TextView accidentTv;

  @NonNull
  public final TextView agentBackReceiptUploadTv;

  @NonNull
  public final TextView agentCommissionTv;

  @NonNull
  public final TextView agentDriverPayStatusTv;

  @NonNull
  public final TextView agentDriverWayAmountTv;

  /**
   * Declared as ConstraintLayout because the lookup result is assigned to a ConstraintLayout local
   * in bind; if the layout element had another type, that assignment would throw
   * ClassCastException instead of returning null.
   */
  @NonNull
  public final ConstraintLayout agentInfoLayout;

  @NonNull
  public final TextView agentInterestTv;

  /**
   * Typed as a plain View, so only View methods such as visibility changes are available on it
   * without a cast.
   */
  @NonNull
  public final View agentLineView;

  @NonNull
  public final TextView agentProceduresTv;

  @NonNull
  public final TextView agentSplitWaybillTv;

  @NonNull
  public final ConstraintLayout agentWayInfoLayout;

  @NonNull
  public final ConstraintLayout agentWaybillAmountLayout;

  @NonNull
  public final TextView agentWaybillAmountTv;

  @NonNull
  public final TextView agentYuanTv;

  @NonNull
  public final TextView amountInfoTv;

  @NonNull
  public final TextView backReceiptUploadTv;

  @NonNull
  public final ImageView carInfoIv;

  /**
   * Bound from the id car_info_Layout, whose capital L is kept in the R constant; renaming that id
   * in the layout changes the constant that bind refers to.
   */
  @NonNull
  public final LinearLayout carInfoLayout;

  @NonNull
  public final TextView carInfoTv;

  @NonNull
  public final TextView carTextTv;

  @NonNull
  public final TextView carTitleTv;

  @NonNull
  public final TextView companyTv;

  @NonNull
  public final TextView customerTv;

  @NonNull
  public final TextView detailsTv;

  @NonNull
  public final TextView driverNameTextTv;

  @NonNull
  public final TextView driverNameTitleTv;

  @NonNull
  public final TextView fromTitleTv;

  @NonNull
  public final TextView fromTv;

  /**
   * Bound from goods_info_Layout; as with carInfoLayout, the field name stays camelCase while the
   * id keeps its own casing.
   */
  @NonNull
  public final LinearLayout goodsInfoLayout;

  @NonNull
  public final TextView goodsInfoTv;

  @NonNull
  public final ConstraintLayout leaderInfoLayout;

  /**
   * Like lineView, lineViewTwo below and agentLineView above are plain View references.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final View lineViewTwo;

  @NonNull
  public final ImageView lookDetailsIv;

  @NonNull
  public final ConstraintLayout lookDetailsLayout;

  @NonNull
  public final TextView lookDetailsTv;

  @NonNull
  public final LinearLayout mileageLayout;

  @NonNull
  public final TextView mileageNumberTv;

  @NonNull
  public final TextView orderTextTv;

  @NonNull
  public final TextView orderTitleTv;

  @NonNull
  public final ImageView payeeIv;

  @NonNull
  public final TextView payeeTv;

  @NonNull
  public final TextView phoneTextTv;

  @NonNull
  public final TextView phoneTitleTv;

  @NonNull
  public final TextView publishTimeTextTv;

  @NonNull
  public final TextView publishTimeTitleTv;

  @NonNull
  public final TextView receiveOrderTv;

  @NonNull
  public final TextView refuseOrderTv;

  @NonNull
  public final TextView revokeTv;

  @NonNull
  public final ConstraintLayout salesmanLayout;

  @NonNull
  public final TextView salesmanTextTv;

  @NonNull
  public final TextView salesmanTitleTv;

  /**
   * The four tag fields are looked up in bind in alphabetical order of their names (four, one,
   * three, two), not in numeric order, which matters only for which id is reported when several
   * are missing.
   */
  @NonNull
  public final TextView tagFourTv;

  @NonNull
  public final TextView tagOneTv;

  @NonNull
  public final TextView tagThreeTv;

  @NonNull
  public final TextView tagTwoTv;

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
  public final ConstraintLayout waybillOrderLayout;

  @NonNull
  public final TextView waybillOrderTextTv;

  @NonNull
  public final TextView waybillOrderTitleTv;

  @NonNull
  public final TextView yuTv;

  @NonNull
  public final TextView yuanTv;

  /**
   * Only bind calls this constructor, passing all sixty-seven references by position; many
   * neighbouring parameters share the type TextView, so swapping two arguments still compiles but
   * wires a field to the wrong view.
   */
  private ItemWaybillListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accidentTv, @NonNull TextView agentBackReceiptUploadTv,
      @NonNull TextView agentCommissionTv, @NonNull TextView agentDriverPayStatusTv,
      @NonNull TextView agentDriverWayAmountTv, @NonNull ConstraintLayout agentInfoLayout,
      @NonNull TextView agentInterestTv, @NonNull View agentLineView,
      @NonNull TextView agentProceduresTv, @NonNull TextView agentSplitWaybillTv,
      @NonNull ConstraintLayout agentWayInfoLayout,
      @NonNull ConstraintLayout agentWaybillAmountLayout, @NonNull TextView agentWaybillAmountTv,
      @NonNull TextView agentYuanTv, @NonNull TextView amountInfoTv,
      @NonNull TextView backReceiptUploadTv, @NonNull ImageView carInfoIv,
      @NonNull LinearLayout carInfoLayout, @NonNull TextView carInfoTv,
      @NonNull TextView carTextTv, @NonNull TextView carTitleTv, @NonNull TextView companyTv,
      @NonNull TextView customerTv, @NonNull TextView detailsTv,
      @NonNull TextView driverNameTextTv, @NonNull TextView driverNameTitleTv,
      @NonNull TextView fromTitleTv, @NonNull TextView fromTv,
      @NonNull LinearLayout goodsInfoLayout, @NonNull TextView goodsInfoTv,
      @NonNull ConstraintLayout leaderInfoLayout, @NonNull View lineView,
      @NonNull View lineViewTwo, @NonNull ImageView lookDetailsIv,
      @NonNull ConstraintLayout lookDetailsLayout, @NonNull TextView lookDetailsTv,
      @NonNull LinearLayout mileageLayout, @NonNull TextView mileageNumberTv,
      @NonNull TextView orderTextTv, @NonNull TextView orderTitleTv, @NonNull ImageView payeeIv,
      @NonNull TextView payeeTv, @NonNull TextView phoneTextTv, @NonNull TextView phoneTitleTv,
      @NonNull TextView publishTimeTextTv, @NonNull TextView publishTimeTitleTv,
      @NonNull TextView receiveOrderTv, @NonNull TextView refuseOrderTv,
      @NonNull TextView revokeTv, @NonNull ConstraintLayout salesmanLayout,
      @NonNull TextView salesmanTextTv, @NonNull TextView salesmanTitleTv,
      @NonNull TextView tagFourTv, @NonNull TextView tagOneTv, @NonNull TextView tagThreeTv,
      @NonNull TextView tagTwoTv, @NonNull TextView toTitleTv, @NonNull TextView toTv,
      @NonNull ConstraintLayout wayInfoLayout, @NonNull ConstraintLayout waybillAmountLayout,
      @NonNull TextView waybillAmountTv, @NonNull ConstraintLayout waybillOrderLayout,
      @NonNull TextView waybillOrderTextTv, @NonNull TextView waybillOrderTitleTv,
      @NonNull TextView yuTv, @NonNull TextView yuanTv) {
    // Plain assignments with no checks; non-null values are guaranteed by the lookups in bind, not
    // by this constructor.
    this.rootView = rootView;
    this.accidentTv = accidentTv;
    this.agentBackReceiptUploadTv = agentBackReceiptUploadTv;
    this.agentCommissionTv = agentCommissionTv;
    this.agentDriverPayStatusTv = agentDriverPayStatusTv;
    this.agentDriverWayAmountTv = agentDriverWayAmountTv;
    this.agentInfoLayout = agentInfoLayout;
    this.agentInterestTv = agentInterestTv;
    this.agentLineView = agentLineView;
    this.agentProceduresTv = agentProceduresTv;
    this.agentSplitWaybillTv = agentSplitWaybillTv;
    this.agentWayInfoLayout = agentWayInfoLayout;
    this.agentWaybillAmountLayout = agentWaybillAmountLayout;
    this.agentWaybillAmountTv = agentWaybillAmountTv;
    this.agentYuanTv = agentYuanTv;
    this.amountInfoTv = amountInfoTv;
    this.backReceiptUploadTv = backReceiptUploadTv;
    this.carInfoIv = carInfoIv;
    this.carInfoLayout = carInfoLayout;
    this.carInfoTv = carInfoTv;
    this.carTextTv = carTextTv;
    this.carTitleTv = carTitleTv;
    this.companyTv = companyTv;
    this.customerTv = customerTv;
    this.detailsTv = detailsTv;
    this.driverNameTextTv = driverNameTextTv;
    this.driverNameTitleTv = driverNameTitleTv;
    this.fromTitleTv = fromTitleTv;
    this.fromTv = fromTv;
    this.goodsInfoLayout = goodsInfoLayout;
    this.goodsInfoTv = goodsInfoTv;
    this.leaderInfoLayout = leaderInfoLayout;
    this.lineView = lineView;
    this.lineViewTwo = lineViewTwo;
    this.lookDetailsIv = lookDetailsIv;
    this.lookDetailsLayout = lookDetailsLayout;
    this.lookDetailsTv = lookDetailsTv;
    this.mileageLayout = mileageLayout;
    this.mileageNumberTv = mileageNumberTv;
    this.orderTextTv = orderTextTv;
    this.orderTitleTv = orderTitleTv;
    this.payeeIv = payeeIv;
    this.payeeTv = payeeTv;
    this.phoneTextTv = phoneTextTv;
    this.phoneTitleTv = phoneTitleTv;
    this.publishTimeTextTv = publishTimeTextTv;
    this.publishTimeTitleTv = publishTimeTitleTv;
    this.receiveOrderTv = receiveOrderTv;
    this.refuseOrderTv = refuseOrderTv;
    this.revokeTv = revokeTv;
    this.salesmanLayout = salesmanLayout;
    this.salesmanTextTv = salesmanTextTv;
    this.salesmanTitleTv = salesmanTitleTv;
    this.tagFourTv = tagFourTv;
    this.tagOneTv = tagOneTv;
    this.tagThreeTv = tagThreeTv;
    this.tagTwoTv = tagTwoTv;
    this.toTitleTv = toTitleTv;
    this.toTv = toTv;
    this.wayInfoLayout = wayInfoLayout;
    this.waybillAmountLayout = waybillAmountLayout;
    this.waybillAmountTv = waybillAmountTv;
    this.waybillOrderLayout = waybillOrderLayout;
    this.waybillOrderTextTv = waybillOrderTextTv;
    this.waybillOrderTitleTv = waybillOrderTitleTv;
    this.yuTv = yuTv;
    this.yuanTv = yuanTv;
  }

  /**
   * Returns the same root instance on every call; this is the view a list holder or a container
   * should display.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the inflater has no parent to build layout params
   * from and the root's layout_ attributes are not applied until some parent supplies params.
   */
  @NonNull
  public static ItemWaybillListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Main inflation path; a parent may be given only to resolve layout params, while attachToParent
   * decides whether the root is actually added to it.
   */
  @NonNull
  public static ItemWaybillListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because inflating with true returns the parent
    // rather than the new item root, and bind needs the item root.
    View root = inflater.inflate(R.layout.item_waybill_list, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; with false the parent is never touched beyond inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built only after any attachment, so a missing child still throws even though
    // the root has already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any view that is already inflated, for example a row view obtained elsewhere; the
   * view must be the ConstraintLayout root of item_waybill_list or an equivalent tree with all the
   * ids below.
   */
  @NonNull
  public static ItemWaybillListBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found leaves the block with its id.
    int id;
    // The labelled block lets each failed lookup jump past the constructor call to the error path
    // with a single break, keeping the successful path a straight sequence of lookups.
    missingId: {
      // id is overwritten before every lookup, so at any break it holds the id that failed; if
      // accident_tv is found but agent_back_receipt_upload_tv is not, id equals
      // R.id.agent_back_receipt_upload_tv when control leaves the block.
      id = R.id.accident_tv;
      // ViewBindings.findChildViewById searches the views below rootView and does not match
      // rootView itself, so an id set on the root element would not satisfy any of these lookups.
      TextView accidentTv = ViewBindings.findChildViewById(rootView, id);
      if (accidentTv == null) {
        break missingId;
      }

      id = R.id.agent_back_receipt_upload_tv;
      TextView agentBackReceiptUploadTv = ViewBindings.findChildViewById(rootView, id);
      if (agentBackReceiptUploadTv == null) {
        break missingId;
      }

      id = R.id.agent_commission_tv;
      TextView agentCommissionTv = ViewBindings.findChildViewById(rootView, id);
      if (agentCommissionTv == null) {
        break missingId;
      }

      id = R.id.agent_driver_pay_status_tv;
      TextView agentDriverPayStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (agentDriverPayStatusTv == null) {
        break missingId;
      }

      id = R.id.agent_driver_way_amount_tv;
      TextView agentDriverWayAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (agentDriverWayAmountTv == null) {
        break missingId;
      }

      id = R.id.agent_info_layout;
      ConstraintLayout agentInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (agentInfoLayout == null) {
        break missingId;
      }

      id = R.id.agent_interest_tv;
      TextView agentInterestTv = ViewBindings.findChildViewById(rootView, id);
      if (agentInterestTv == null) {
        break missingId;
      }

      id = R.id.agent_line_view;
      // The lookup is generic, so each local's declared type determines the cast; View here
      // accepts any element carrying this id.
      View agentLineView = ViewBindings.findChildViewById(rootView, id);
      if (agentLineView == null) {
        break missingId;
      }

      id = R.id.agent_procedures_tv;
      TextView agentProceduresTv = ViewBindings.findChildViewById(rootView, id);
      if (agentProceduresTv == null) {
        break missingId;
      }

      id = R.id.agent_split_waybill_tv;
      TextView agentSplitWaybillTv = ViewBindings.findChildViewById(rootView, id);
      if (agentSplitWaybillTv == null) {
        break missingId;
      }

      id = R.id.agent_way_info_layout;
      ConstraintLayout agentWayInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (agentWayInfoLayout == null) {
        break missingId;
      }

      id = R.id.agent_waybill_amount_layout;
      ConstraintLayout agentWaybillAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (agentWaybillAmountLayout == null) {
        break missingId;
      }

      id = R.id.agent_waybill_amount_tv;
      TextView agentWaybillAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (agentWaybillAmountTv == null) {
        break missingId;
      }

      id = R.id.agent_yuan_tv;
      TextView agentYuanTv = ViewBindings.findChildViewById(rootView, id);
      if (agentYuanTv == null) {
        break missingId;
      }

      id = R.id.amount_info_tv;
      TextView amountInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (amountInfoTv == null) {
        break missingId;
      }

      id = R.id.back_receipt_upload_tv;
      TextView backReceiptUploadTv = ViewBindings.findChildViewById(rootView, id);
      if (backReceiptUploadTv == null) {
        break missingId;
      }

      // ImageView lookups follow the same pattern; an element with this id that is not an
      // ImageView fails with ClassCastException rather than through missingId.
      id = R.id.car_info_iv;
      ImageView carInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (carInfoIv == null) {
        break missingId;
      }

      // The resource name with the capital L has to match the layout exactly, or this lookup
      // returns null and bind reports car_info_Layout as missing.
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

      id = R.id.car_text_tv;
      TextView carTextTv = ViewBindings.findChildViewById(rootView, id);
      if (carTextTv == null) {
        break missingId;
      }

      id = R.id.car_title_tv;
      TextView carTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (carTitleTv == null) {
        break missingId;
      }

      id = R.id.company_tv;
      TextView companyTv = ViewBindings.findChildViewById(rootView, id);
      if (companyTv == null) {
        break missingId;
      }

      id = R.id.customer_tv;
      TextView customerTv = ViewBindings.findChildViewById(rootView, id);
      if (customerTv == null) {
        break missingId;
      }

      id = R.id.details_tv;
      TextView detailsTv = ViewBindings.findChildViewById(rootView, id);
      if (detailsTv == null) {
        break missingId;
      }

      id = R.id.driver_name_text_tv;
      TextView driverNameTextTv = ViewBindings.findChildViewById(rootView, id);
      if (driverNameTextTv == null) {
        break missingId;
      }

      id = R.id.driver_name_title_tv;
      TextView driverNameTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (driverNameTitleTv == null) {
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

      id = R.id.leader_info_layout;
      ConstraintLayout leaderInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (leaderInfoLayout == null) {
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

      id = R.id.look_details_iv;
      ImageView lookDetailsIv = ViewBindings.findChildViewById(rootView, id);
      if (lookDetailsIv == null) {
        break missingId;
      }

      id = R.id.look_details_layout;
      ConstraintLayout lookDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (lookDetailsLayout == null) {
        break missingId;
      }

      id = R.id.look_details_tv;
      TextView lookDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (lookDetailsTv == null) {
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

      // Same casing rule as car_info_Layout: payee_Iv must appear with this exact spelling in the
      // layout.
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

      id = R.id.phone_text_tv;
      TextView phoneTextTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextTv == null) {
        break missingId;
      }

      id = R.id.phone_title_tv;
      TextView phoneTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitleTv == null) {
        break missingId;
      }

      id = R.id.publish_time_text_tv;
      TextView publishTimeTextTv = ViewBindings.findChildViewById(rootView, id);
      if (publishTimeTextTv == null) {
        break missingId;
      }

      id = R.id.publish_time_title_tv;
      TextView publishTimeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (publishTimeTitleTv == null) {
        break missingId;
      }

      id = R.id.receive_order_tv;
      TextView receiveOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (receiveOrderTv == null) {
        break missingId;
      }

      id = R.id.refuse_order_tv;
      TextView refuseOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (refuseOrderTv == null) {
        break missingId;
      }

      id = R.id.revoke_tv;
      TextView revokeTv = ViewBindings.findChildViewById(rootView, id);
      if (revokeTv == null) {
        break missingId;
      }

      id = R.id.salesman_layout;
      ConstraintLayout salesmanLayout = ViewBindings.findChildViewById(rootView, id);
      if (salesmanLayout == null) {
        break missingId;
      }

      id = R.id.salesman_text_tv;
      TextView salesmanTextTv = ViewBindings.findChildViewById(rootView, id);
      if (salesmanTextTv == null) {
        break missingId;
      }

      id = R.id.salesman_title_tv;
      TextView salesmanTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (salesmanTitleTv == null) {
        break missingId;
      }

      // Lookups run strictly in this order and stop at the first null, so with both tag_four_tv
      // and tag_two_tv absent only tag_four_tv is reported.
      id = R.id.tag_four_tv;
      TextView tagFourTv = ViewBindings.findChildViewById(rootView, id);
      if (tagFourTv == null) {
        break missingId;
      }

      id = R.id.tag_one_tv;
      TextView tagOneTv = ViewBindings.findChildViewById(rootView, id);
      if (tagOneTv == null) {
        break missingId;
      }

      id = R.id.tag_three_tv;
      TextView tagThreeTv = ViewBindings.findChildViewById(rootView, id);
      if (tagThreeTv == null) {
        break missingId;
      }

      id = R.id.tag_two_tv;
      TextView tagTwoTv = ViewBindings.findChildViewById(rootView, id);
      if (tagTwoTv == null) {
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

      id = R.id.waybill_order_layout;
      ConstraintLayout waybillOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (waybillOrderLayout == null) {
        break missingId;
      }

      id = R.id.waybill_order_text_tv;
      TextView waybillOrderTextTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillOrderTextTv == null) {
        break missingId;
      }

      id = R.id.waybill_order_title_tv;
      TextView waybillOrderTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillOrderTitleTv == null) {
        break missingId;
      }

      id = R.id.yu_tv;
      TextView yuTv = ViewBindings.findChildViewById(rootView, id);
      if (yuTv == null) {
        break missingId;
      }

      // Last required child; reaching the return below means all sixty-seven lookups produced
      // non-null views.
      id = R.id.yuan_tv;
      TextView yuanTv = ViewBindings.findChildViewById(rootView, id);
      if (yuanTv == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only after every child was found, so a
      // root of another type with all ids present fails here with ClassCastException, not with the
      // missing-view message.
      return new ItemWaybillListBinding((ConstraintLayout) rootView, accidentTv,
          agentBackReceiptUploadTv, agentCommissionTv, agentDriverPayStatusTv,
          agentDriverWayAmountTv, agentInfoLayout, agentInterestTv, agentLineView,
          agentProceduresTv, agentSplitWaybillTv, agentWayInfoLayout, agentWaybillAmountLayout,
          agentWaybillAmountTv, agentYuanTv, amountInfoTv, backReceiptUploadTv, carInfoIv,
          carInfoLayout, carInfoTv, carTextTv, carTitleTv, companyTv, customerTv, detailsTv,
          driverNameTextTv, driverNameTitleTv, fromTitleTv, fromTv, goodsInfoLayout, goodsInfoTv,
          leaderInfoLayout, lineView, lineViewTwo, lookDetailsIv, lookDetailsLayout, lookDetailsTv,
          mileageLayout, mileageNumberTv, orderTextTv, orderTitleTv, payeeIv, payeeTv, phoneTextTv,
          phoneTitleTv, publishTimeTextTv, publishTimeTitleTv, receiveOrderTv, refuseOrderTv,
          revokeTv, salesmanLayout, salesmanTextTv, salesmanTitleTv, tagFourTv, tagOneTv,
          tagThreeTv, tagTwoTv, toTitleTv, toTv, wayInfoLayout, waybillAmountLayout, waybillAmountTv,
          waybillOrderLayout, waybillOrderTextTv, waybillOrderTitleTv, yuTv, yuanTv);
    }
    // Reached only through a break, with id holding the failed lookup's value; getResourceName
    // turns it into the full resource name in package:type/entry form, ending in id/ plus the
    // layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message gives the full resource name, for instance ending in id/refuse_order_tv, so a
    // layout variant that drops a view can be traced from the stack trace alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
