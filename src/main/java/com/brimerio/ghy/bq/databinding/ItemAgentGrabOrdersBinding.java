/*
 * Finds the child views of the item_agent_grab_orders layout once and keeps typed references to
 * them, so callers can use fields instead of repeated id lookups. An instance comes from inflate,
 * which builds the view tree from the layout resource and then hands its root to bind, or from
 * bind directly on an existing root. bind resolves each required id in a fixed order and calls the
 * private constructor only when every lookup succeeds. Otherwise it throws with the resource name
 * of the first id it could not find. Every reference is final once built, and the top-level layout
 * is reached through getRoot.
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
 * Holds one final reference per required child view, plus the root. Because the constructor is
 * private and bind checks every lookup for null before calling it, code holding an instance can
 * use any field without a null check.
 */
public final class ItemAgentGrabOrdersBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object passed to bind, cast to
   * ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountInfoTv;

  @NonNull
  public final ImageView carInfoIv;

  /**
   * Its name is camel case, while its layout id is car_info_Layout with a capital L. Renaming that
   * id in the layout changes the R constant that bind looks up.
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
   * Typed as plain View rather than a subclass, so callers only get the View API on it.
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
  public final TextView tagOneTv;

  @NonNull
  public final TextView toAddressTv;

  @NonNull
  public final TextView toTitleTv;

  @NonNull
  public final TextView toTv;

  /**
   * Only the reference is stored. Nothing in this class sets an adapter or layout manager on it,
   * so the caller has to supply both before it shows any rows.
   */
  @NonNull
  public final RecyclerView waybillDataRv;

  @NonNull
  public final ConstraintLayout waybillInfoView;

  /**
   * Private, so bind is the only way to create an instance. All arguments reach it already
   * null-checked.
   */
  private ItemAgentGrabOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountInfoTv, @NonNull ImageView carInfoIv,
      @NonNull LinearLayout carInfoLayout, @NonNull TextView carInfoTv,
      @NonNull TextView companyTv, @NonNull ConstraintLayout customLayout,
      @NonNull TextView customTextTv, @NonNull TextView customTitleTv,
      @NonNull TextView detailsTv, @NonNull TextView fromAddressTv,
      @NonNull TextView fromTitleTv, @NonNull TextView fromTv,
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
      @NonNull ConstraintLayout retractWaybillView, @NonNull TextView tagOneTv,
      @NonNull TextView toAddressTv, @NonNull TextView toTitleTv, @NonNull TextView toTv,
      @NonNull RecyclerView waybillDataRv, @NonNull ConstraintLayout waybillInfoView) {
    // Plain stores with no validation of their own. They rely entirely on the checks in bind
    // having passed.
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
    this.tagOneTv = tagOneTv;
    this.toAddressTv = toAddressTv;
    this.toTitleTv = toTitleTv;
    this.toTv = toTv;
    this.waybillDataRv = waybillDataRv;
    this.waybillInfoView = waybillInfoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind. After inflate, that is the layout's own root, not the parent
    // container.
    return rootView;
  }

  @NonNull
  public static ItemAgentGrabOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are dropped. Inside a RecyclerView or other container, the three-argument
    // form with the real parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgentGrabOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the returned view is the layout root.
    // LayoutInflater returns the parent instead when it attaches. The parent is still passed so
    // that the root gets matching layout params.
    View root = inflater.inflate(R.layout.item_agent_grab_orders, parent, false);
    if (attachToParent) {
      // This branch dereferences parent, so attachToParent true requires a non-null parent. With
      // attachToParent false, parent may be null.
      parent.addView(root);
    }
    // Binding happens after any attach, so the views are looked up in the same tree whether or not
    // they were added to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemAgentGrabOrdersBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup currently being tried. After a break, it is the id that
    // was not found, and the message below uses it.
    int id;
    // Each lookup breaks out of this labeled block on null, which skips the constructor and falls
    // through to the throw. Lookups run in field order, and the first failure ends the search. For
    // example, if both payee_tv and to_tv are absent, only payee_tv is reported, because it is
    // checked first.
    missingId: {
      id = R.id.amount_info_tv;
      // findChildViewById searches the descendants of rootView and returns null when the id is not
      // among them. A view whose id matches only the root itself is therefore not found here.
      TextView amountInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (amountInfoTv == null) {
        break missingId;
      }

      id = R.id.car_info_iv;
      ImageView carInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (carInfoIv == null) {
        break missingId;
      }

      // The id keeps the capital L used in the layout.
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

      // Another id with a capital L, matching the layout resource.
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
      // Found with the generic View type, so any view class carrying this id in the layout
      // satisfies the lookup.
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

      // The id is spelled payee_Iv with a capital I, while the field is payeeIv. The layout id
      // must keep this exact spelling for the lookup to succeed.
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
      // Looked up like the others, with no configuration applied. Only its presence is checked.
      RecyclerView waybillDataRv = ViewBindings.findChildViewById(rootView, id);
      if (waybillDataRv == null) {
        break missingId;
      }

      id = R.id.waybill_info_view;
      // Last required lookup. Reaching the constructor below means all of the ids before it
      // resolved.
      ConstraintLayout waybillInfoView = ViewBindings.findChildViewById(rootView, id);
      if (waybillInfoView == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout. If bind is handed a view of another type that still
      // contains every id, this cast fails with a ClassCastException instead of the missing-view
      // error.
      return new ItemAgentGrabOrdersBinding((ConstraintLayout) rootView, amountInfoTv, carInfoIv,
          carInfoLayout, carInfoTv, companyTv, customLayout, customTextTv, customTitleTv, detailsTv,
          fromAddressTv, fromTitleTv, fromTv, goodsInfoLayout, goodsInfoTv, grabOrdersTv, lineView,
          loadingMoreTv, lookWaybillTv, lookWaybillView, orderLayout, orderTextTv, orderTitleTv,
          payeeIv, payeeTv, projectLayout, projectTextTv, projectTitleTv, publishTimeLayout,
          publishTimeTextTv, publishTimeTitleTv, qrcodeIv, qrcodeTv, remarkLayout, remarkTextTv,
          remarkTitleTv, retractWaybillTv, retractWaybillView, tagOneTv, toAddressTv, toTitleTv,
          toTv, waybillDataRv, waybillInfoView);
    }
    // Turns the numeric id into its full resource name in package:type/entry form. For example, a
    // missing to_tv gives a name ending in id/to_tv, so the message names the view rather than an
    // opaque number.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast instead of returning null, which keeps the @NonNull promise on bind and inflate.
    // A layout that lacks any required id therefore cannot produce a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
