/*
 * Binds the item_agent_mine_orders layout to typed view references, so callers reach its child
 * views without repeated lookups. A caller either inflates the layout through one of the two
 * inflate overloads, both of which end in bind, or passes an already inflated root straight to
 * bind. bind looks up each required child by id in a fixed order. Only when every child is found
 * does it build the immutable binding through the private constructor. The first absent child
 * aborts the whole bind with a NullPointerException naming its resource. getRoot then hands back
 * the root ConstraintLayout that was bound.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

/**
 * Every field is final and set once, so a binding reflects the view tree as it was at bind time.
 * Views that are later replaced under the same ids are not picked up; a fresh bind is needed for
 * that.
 */
public final class ItemAgentMineOrdersBinding implements ViewBinding {
  /**
   * The exact view passed to bind, cast to ConstraintLayout, and reachable from outside only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field can be trusted as non-null, because bind reaches the constructor only
   * after every lookup has returned a view.
   */
  @NonNull
  public final TextView amountInfoTv;

  @NonNull
  public final ImageView carInfoIv;

  /**
   * The declared type is a contract with the XML: the element with id car_info_Layout must be a
   * LinearLayout or subclass. Otherwise the generic lookup result fails with a ClassCastException
   * when it is assigned in bind.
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
   * Declared as a plain View, so any widget type under line_view satisfies the lookup.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView loadingMoreTv;

  @NonNull
  public final TextView lookWaybillTv;

  @NonNull
  public final ConstraintLayout lookWaybillView;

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
  public final ConstraintLayout publishTimeLayout;

  @NonNull
  public final TextView publishTimeTextTv;

  @NonNull
  public final TextView publishTimeTitleTv;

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
  public final TextView retractWaybillTv;

  @NonNull
  public final ConstraintLayout retractWaybillView;

  @NonNull
  public final TextView statusTagTv;

  @NonNull
  public final TextView tagOneTv;

  @NonNull
  public final TextView toAddressTv;

  @NonNull
  public final TextView toTitleTv;

  @NonNull
  public final TextView toTv;

  /**
   * A list nested inside this item. The binding sets no adapter or layout manager on it, so
   * whoever fills the item must do that before it shows content.
   */
  @NonNull
  public final RecyclerView waybillDataRv;

  @NonNull
  public final ConstraintLayout waybillInfoView;

  /**
   * Private, so bind is the only way to get an instance, which is what upholds the non-null
   * contract on the fields. Many parameters share the TextView type, so swapping two arguments
   * here or at the call in bind still compiles but wires the wrong views.
   */
  private ItemAgentMineOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountInfoTv, @NonNull ImageView carInfoIv,
      @NonNull LinearLayout carInfoLayout, @NonNull TextView carInfoTv,
      @NonNull TextView companyTv, @NonNull ConstraintLayout customLayout,
      @NonNull TextView customTextTv, @NonNull TextView customTitleTv, @NonNull TextView detailsTv,
      @NonNull TextView fromAddressTv, @NonNull TextView fromTitleTv, @NonNull TextView fromTv,
      @NonNull LinearLayout goodsInfoLayout, @NonNull TextView goodsInfoTv,
      @NonNull TextView grabOrdersTv, @NonNull View lineView, @NonNull TextView loadingMoreTv,
      @NonNull TextView lookWaybillTv, @NonNull ConstraintLayout lookWaybillView,
      @NonNull ConstraintLayout orderLayout, @NonNull TextView orderTextTv,
      @NonNull TextView orderTitleTv, @NonNull ImageView payeeIv, @NonNull TextView payeeTv,
      @NonNull ConstraintLayout projectLayout, @NonNull TextView projectTextTv,
      @NonNull TextView projectTitleTv, @NonNull ConstraintLayout publishTimeLayout,
      @NonNull TextView publishTimeTextTv, @NonNull TextView publishTimeTitleTv,
      @NonNull ImageView qrcodeIv, @NonNull TextView qrcodeTv,
      @NonNull ConstraintLayout remarkLayout, @NonNull TextView remarkTextTv,
      @NonNull TextView remarkTitleTv, @NonNull TextView retractWaybillTv,
      @NonNull ConstraintLayout retractWaybillView, @NonNull TextView statusTagTv,
      @NonNull TextView tagOneTv, @NonNull TextView toAddressTv, @NonNull TextView toTitleTv,
      @NonNull TextView toTv, @NonNull RecyclerView waybillDataRv,
      @NonNull ConstraintLayout waybillInfoView) {
    this.rootView = rootView;
    this.amountInfoTv = amountInfoTv;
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
    this.loadingMoreTv = loadingMoreTv;
    this.lookWaybillTv = lookWaybillTv;
    this.lookWaybillView = lookWaybillView;
    this.orderLayout = orderLayout;
    this.orderTextTv = orderTextTv;
    this.orderTitleTv = orderTitleTv;
    this.payeeIv = payeeIv;
    this.payeeTv = payeeTv;
    this.projectLayout = projectLayout;
    this.projectTextTv = projectTextTv;
    this.projectTitleTv = projectTitleTv;
    this.publishTimeLayout = publishTimeLayout;
    this.publishTimeTextTv = publishTimeTextTv;
    this.publishTimeTitleTv = publishTimeTitleTv;
    this.qrcodeIv = qrcodeIv;
    this.qrcodeTv = qrcodeTv;
    this.remarkLayout = remarkLayout;
    this.remarkTextTv = remarkTextTv;
    this.remarkTitleTv = remarkTitleTv;
    this.retractWaybillTv = retractWaybillTv;
    this.retractWaybillView = retractWaybillView;
    this.statusTagTv = statusTagTv;
    this.tagOneTv = tagOneTv;
    this.toAddressTv = toAddressTv;
    this.toTitleTv = toTitleTv;
    this.toTv = toTv;
    this.waybillDataRv = waybillDataRv;
    this.waybillInfoView = waybillInfoView;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the concrete root
   * type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no ViewGroup to generate LayoutParams from, so the root's
   * XML layout size attributes are not applied. Use the three-argument form when a parent is
   * known.
   */
  @NonNull
  public static ItemAgentMineOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgentMineOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutParams are built from it, but attachToRoot stays false. With
    // true, LayoutInflater would return the parent instead of the inflated root, and bind would
    // then search the wrong view.
    View root = inflater.inflate(R.layout.item_agent_mine_orders, parent, false);
    // Precondition: if attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of item_agent_mine_orders and a ConstraintLayout. A root that is not
   * a ViewGroup makes the very first lookup return null, so it fails as a missing amount_info_tv.
   */
  @NonNull
  public static ItemAgentMineOrdersBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id still held in "id".
    int id;
    // Lookups run in alphabetical field order, and only the earliest failure is reported, not all
    // of them. Example: a layout lacking both car_info_iv and qrcode_iv stops at car_info_iv, and
    // qrcode_iv is never checked.
    missingId: {
      id = R.id.amount_info_tv;
      // findChildViewById returns null for a root that is not a ViewGroup. Otherwise it searches
      // each direct child's subtree in child order and never matches the root itself. If an id
      // occurs twice, the first match in that order wins.
      TextView amountInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (amountInfoTv == null) {
        break missingId;
      }

      id = R.id.car_info_iv;
      ImageView carInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (carInfoIv == null) {
        break missingId;
      }

      // The resource id keeps its capital L exactly as written in the layout XML. Renaming the id
      // there means renaming it here too.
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
      // Typed as View, so this lookup can fail only by absence, never by a type mismatch.
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.loading_more_tv;
      TextView loadingMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingMoreTv == null) {
        break missingId;
      }

      id = R.id.look_waybill_tv;
      TextView lookWaybillTv = ViewBindings.findChildViewById(rootView, id);
      if (lookWaybillTv == null) {
        break missingId;
      }

      id = R.id.look_waybill_view;
      ConstraintLayout lookWaybillView = ViewBindings.findChildViewById(rootView, id);
      if (lookWaybillView == null) {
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

      // Like car_info_Layout, this id has mixed case and must match the XML spelling exactly.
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

      id = R.id.publish_time_layout;
      ConstraintLayout publishTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (publishTimeLayout == null) {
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

      id = R.id.retract_waybill_tv;
      TextView retractWaybillTv = ViewBindings.findChildViewById(rootView, id);
      if (retractWaybillTv == null) {
        break missingId;
      }

      id = R.id.retract_waybill_view;
      ConstraintLayout retractWaybillView = ViewBindings.findChildViewById(rootView, id);
      if (retractWaybillView == null) {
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

      id = R.id.waybill_data_rv;
      // The RecyclerView is found like any other child. Only the view itself is bound, not
      // anything inside it.
      RecyclerView waybillDataRv = ViewBindings.findChildViewById(rootView, id);
      if (waybillDataRv == null) {
        break missingId;
      }

      id = R.id.waybill_info_view;
      ConstraintLayout waybillInfoView = ViewBindings.findChildViewById(rootView, id);
      if (waybillInfoView == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast happens after the children are found, so
      // a ViewGroup root of another type fails here with a ClassCastException rather than the
      // missing-view error. Argument order must mirror the constructor's parameter order.
      return new ItemAgentMineOrdersBinding((ConstraintLayout) rootView, amountInfoTv, carInfoIv,
          carInfoLayout, carInfoTv, companyTv, customLayout, customTextTv, customTitleTv,
          detailsTv, fromAddressTv, fromTitleTv, fromTv, goodsInfoLayout, goodsInfoTv, grabOrdersTv,
          lineView, loadingMoreTv, lookWaybillTv, lookWaybillView, orderLayout, orderTextTv,
          orderTitleTv, payeeIv, payeeTv, projectLayout, projectTextTv, projectTitleTv,
          publishTimeLayout, publishTimeTextTv, publishTimeTitleTv, qrcodeIv, qrcodeTv, remarkLayout,
          remarkTextTv, remarkTitleTv, retractWaybillTv, retractWaybillView, statusTagTv, tagOneTv,
          toAddressTv, toTitleTv, toTv, waybillDataRv, waybillInfoView);
    }
    // Reached only through a break, since the block's normal path returns. getResourceName yields
    // the full package:type/entry name. A missing car_info_iv therefore appears in the message
    // ending in id/car_info_iv.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to recover from an incomplete layout must catch NullPointerException, as
    // no dedicated exception type is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
