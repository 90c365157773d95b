/*
 * Gives typed, non-null access to every view with an id in the activity_waybill_freight_spilt
 * layout, so callers avoid repeated findViewById calls and casts. Either inflate overload creates
 * the view tree and then passes it to bind, which looks up each view by id in a fixed order. Bind
 * also wraps two included subtrees in their own binding objects and calls the private constructor
 * once every lookup has succeeded. When a lookup returns null, bind throws instead of building a
 * partial object, so a caller either gets a complete binding or none at all.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Holds one final reference per looked-up view plus two nested bindings. Only bind can create an
 * instance, so every field is set exactly once and is never null once the object exists.
 */
public final class ActivityWaybillFreightSpiltBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same ConstraintLayout object that the
   * public field main holds, because bind derives both from its rootView argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView advanceAmountTv;

  @NonNull
  public final ConstraintLayout advanceLayout;

  @NonNull
  public final View advanceLayoutInfoLine;

  @NonNull
  public final TextView advanceLayoutInfoTv;

  @NonNull
  public final TextView advanceTitleTv;

  /**
   * Only the RecyclerView is stored here. Nothing in this binding sets its adapter or layout
   * manager, so the list shows no rows until the caller sets both.
   */
  @NonNull
  public final RecyclerView amountDataRv;

  @NonNull
  public final TextView amountInfoTextTv;

  @NonNull
  public final TextView amountInfoTv;

  @NonNull
  public final ConstraintLayout amountLayout;

  @NonNull
  public final TextView amountNumberTv;

  @NonNull
  public final TextView amountTitleTv;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final TextView depositAmountTv;

  @NonNull
  public final ConstraintLayout depositLayout;

  @NonNull
  public final TextView depositTitleTv;

  /**
   * A binding object rather than a view. Views inside the included goods-info layout are reached
   * through its fields, and its root is the view that bind found under the id goods_info_Layout,
   * whose capital L must match the resource id exactly.
   */
  @NonNull
  public final ItemWaybillSpiltGoodsInfoBinding goodsInfoLayout;

  @NonNull
  public final TextView goodsTitleTv;

  @NonNull
  public final ConstraintLayout goodsViewLayout;

  @NonNull
  public final TextView itemJiefuAmountTv;

  @NonNull
  public final TextView itemJiefuInfoTv;

  @NonNull
  public final ImageView itemJiefuProblemIv;

  @NonNull
  public final TextView itemJiefuTitleTv;

  @NonNull
  public final TextView itemYufuAmountTv;

  @NonNull
  public final TextView itemYufuInfoTv;

  @NonNull
  public final ImageView itemYufuProblemIv;

  @NonNull
  public final TextView itemYufuTitleTv;

  @NonNull
  public final ConstraintLayout jiefuLayout;

  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout lookCostPreviewDownLayout;

  @NonNull
  public final ImageView lookCostPreviewIv;

  @NonNull
  public final TextView lookCostPreviewTv;

  @NonNull
  public final LinearLayout lookCostPreviewUpLayout;

  @NonNull
  public final ConstraintLayout lookCostPreviewUpView;

  /**
   * Refers to the root view itself, not to a child. Bind assigns it by casting rootView, so main
   * == getRoot() always holds.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView receiptAmountTv;

  @NonNull
  public final ConstraintLayout receiptLayout;

  @NonNull
  public final TextView receiptTitleTv;

  @NonNull
  public final ConstraintLayout serviceChargeEdLayout;

  /**
   * The only EditText among the fields. The binding just holds the reference, and any reading,
   * parsing or validation of what the user types happens in the calling code.
   */
  @NonNull
  public final EditText serviceChargeEt;

  @NonNull
  public final ConstraintLayout serviceChargeLayout;

  @NonNull
  public final TextView serviceChargeTitleTv;

  @NonNull
  public final TextView serviceChargeYuanTv;

  @NonNull
  public final TextView settlementAmountTv;

  @NonNull
  public final ConstraintLayout settlementLayout;

  @NonNull
  public final View settlementLayoutInfoLine;

  @NonNull
  public final TextView settlementLayoutInfoTv;

  @NonNull
  public final TextView settlementTitleTv;

  /**
   * A nested binding for the included toolbar layout, created from the view with id toolbar. Its
   * own fields give access to the toolbar's children.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView waybillSpiltOkTv;

  @NonNull
  public final TextView yuanTv;

  @NonNull
  public final ConstraintLayout yufuLayout;

  /**
   * Private so that bind is the only way in. The arguments are positional and many share the type
   * TextView or ConstraintLayout, so if two of them are swapped here or in bind's call, the code
   * still compiles but wires the fields to the wrong views.
   */
  private ActivityWaybillFreightSpiltBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView advanceAmountTv, @NonNull ConstraintLayout advanceLayout,
      @NonNull View advanceLayoutInfoLine, @NonNull TextView advanceLayoutInfoTv,
      @NonNull TextView advanceTitleTv, @NonNull RecyclerView amountDataRv,
      @NonNull TextView amountInfoTextTv, @NonNull TextView amountInfoTv,
      @NonNull ConstraintLayout amountLayout, @NonNull TextView amountNumberTv,
      @NonNull TextView amountTitleTv, @NonNull ConstraintLayout bottomView,
      @NonNull TextView depositAmountTv, @NonNull ConstraintLayout depositLayout,
      @NonNull TextView depositTitleTv, @NonNull ItemWaybillSpiltGoodsInfoBinding goodsInfoLayout,
      @NonNull TextView goodsTitleTv, @NonNull ConstraintLayout goodsViewLayout,
      @NonNull TextView itemJiefuAmountTv, @NonNull TextView itemJiefuInfoTv,
      @NonNull ImageView itemJiefuProblemIv, @NonNull TextView itemJiefuTitleTv,
      @NonNull TextView itemYufuAmountTv, @NonNull TextView itemYufuInfoTv,
      @NonNull ImageView itemYufuProblemIv, @NonNull TextView itemYufuTitleTv,
      @NonNull ConstraintLayout jiefuLayout, @NonNull View lineView,
      @NonNull LinearLayout lookCostPreviewDownLayout, @NonNull ImageView lookCostPreviewIv,
      @NonNull TextView lookCostPreviewTv, @NonNull LinearLayout lookCostPreviewUpLayout,
      @NonNull ConstraintLayout lookCostPreviewUpView, @NonNull ConstraintLayout main,
      @NonNull TextView receiptAmountTv, @NonNull ConstraintLayout receiptLayout,
      @NonNull TextView receiptTitleTv, @NonNull ConstraintLayout serviceChargeEdLayout,
      @NonNull EditText serviceChargeEt, @NonNull ConstraintLayout serviceChargeLayout,
      @NonNull TextView serviceChargeTitleTv, @NonNull TextView serviceChargeYuanTv,
      @NonNull TextView settlementAmountTv, @NonNull ConstraintLayout settlementLayout,
      @NonNull View settlementLayoutInfoLine, @NonNull TextView settlementLayoutInfoTv,
      @NonNull TextView settlementTitleTv, @NonNull UiToolbarLayoutBinding toolbar,
      @NonNull View topLine, @NonNull TextView waybillSpiltOkTv, @NonNull TextView yuanTv,
      @NonNull ConstraintLayout yufuLayout) {
    // The fields are copied in without null checks. The constructor relies on bind having already
    // rejected any missing view.
    this.rootView = rootView;
    this.advanceAmountTv = advanceAmountTv;
    this.advanceLayout = advanceLayout;
    this.advanceLayoutInfoLine = advanceLayoutInfoLine;
    this.advanceLayoutInfoTv = advanceLayoutInfoTv;
    this.advanceTitleTv = advanceTitleTv;
    this.amountDataRv = amountDataRv;
    this.amountInfoTextTv = amountInfoTextTv;
    this.amountInfoTv = amountInfoTv;
    this.amountLayout = amountLayout;
    this.amountNumberTv = amountNumberTv;
    this.amountTitleTv = amountTitleTv;
    this.bottomView = bottomView;
    this.depositAmountTv = depositAmountTv;
    this.depositLayout = depositLayout;
    this.depositTitleTv = depositTitleTv;
    this.goodsInfoLayout = goodsInfoLayout;
    this.goodsTitleTv = goodsTitleTv;
    this.goodsViewLayout = goodsViewLayout;
    this.itemJiefuAmountTv = itemJiefuAmountTv;
    this.itemJiefuInfoTv = itemJiefuInfoTv;
    this.itemJiefuProblemIv = itemJiefuProblemIv;
    this.itemJiefuTitleTv = itemJiefuTitleTv;
    this.itemYufuAmountTv = itemYufuAmountTv;
    this.itemYufuInfoTv = itemYufuInfoTv;
    this.itemYufuProblemIv = itemYufuProblemIv;
    this.itemYufuTitleTv = itemYufuTitleTv;
    this.jiefuLayout = jiefuLayout;
    this.lineView = lineView;
    this.lookCostPreviewDownLayout = lookCostPreviewDownLayout;
    this.lookCostPreviewIv = lookCostPreviewIv;
    this.lookCostPreviewTv = lookCostPreviewTv;
    this.lookCostPreviewUpLayout = lookCostPreviewUpLayout;
    this.lookCostPreviewUpView = lookCostPreviewUpView;
    this.main = main;
    this.receiptAmountTv = receiptAmountTv;
    this.receiptLayout = receiptLayout;
    this.receiptTitleTv = receiptTitleTv;
    this.serviceChargeEdLayout = serviceChargeEdLayout;
    this.serviceChargeEt = serviceChargeEt;
    this.serviceChargeLayout = serviceChargeLayout;
    this.serviceChargeTitleTv = serviceChargeTitleTv;
    this.serviceChargeYuanTv = serviceChargeYuanTv;
    this.settlementAmountTv = settlementAmountTv;
    this.settlementLayout = settlementLayout;
    this.settlementLayoutInfoLine = settlementLayoutInfoLine;
    this.settlementLayoutInfoTv = settlementLayoutInfoTv;
    this.settlementTitleTv = settlementTitleTv;
    this.toolbar = toolbar;
    this.topLine = topLine;
    this.waybillSpiltOkTv = waybillSpiltOkTv;
    this.yuanTv = yuanTv;
    this.yufuLayout = yufuLayout;
  }

  /**
   * Returns the inflated layout's top view. That is the view a host attaches or displays, and it
   * is the same object as main.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. With a null root, LayoutInflater builds no LayoutParams for
   * the top view, so the layout_ attributes on the root are not applied until something adds it to
   * a parent.
   */
  @NonNull
  public static ActivityWaybillFreightSpiltBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false is required here, because with no parent there is nothing to attach to.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and, if requested, adds the result to parent before binding. Passing a
   * parent, even without attaching, lets the inflater build LayoutParams of the parent's type for
   * the root.
   */
  @NonNull
  public static ActivityWaybillFreightSpiltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is wanted. With true,
    // LayoutInflater returns the parent instead of the new root, and bind would then search the
    // wrong tree.
    View root = inflater.inflate(R.layout.activity_waybill_freight_spilt, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, otherwise the addView
    // call throws a NullPointerException. Attaching happens before binding, so a failing bind
    // still leaves the view added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id makes bind throw, so this overload either returns a complete binding or
    // propagates that exception.
    return bind(root);
  }

  /**
   * Builds a binding from a view tree that already exists. It looks up each id among rootView's
   * descendants and fails fast on the first id it cannot find. rootView must be a
   * ConstraintLayout, because it is cast to that type for both the root field and main.
   */
  @NonNull
  public static ActivityWaybillFreightSpiltBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it. The only
    // way to leave the block normally is the return at its end, so the throw below runs only when
    // some view is missing.
    missingId: {
      // Each step sets id before its lookup, so after a break id still names the view that was not
      // found. The order of these steps decides which id gets reported when several are missing.
      id = R.id.advance_amount_tv;
      TextView advanceAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (advanceAmountTv == null) {
        break missingId;
      }

      id = R.id.advance_layout;
      ConstraintLayout advanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (advanceLayout == null) {
        break missingId;
      }

      id = R.id.advance_layout_info_line;
      View advanceLayoutInfoLine = ViewBindings.findChildViewById(rootView, id);
      if (advanceLayoutInfoLine == null) {
        break missingId;
      }

      id = R.id.advance_layout_info_tv;
      TextView advanceLayoutInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (advanceLayoutInfoTv == null) {
        break missingId;
      }

      id = R.id.advance_title_tv;
      TextView advanceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (advanceTitleTv == null) {
        break missingId;
      }

      id = R.id.amount_data_rv;
      RecyclerView amountDataRv = ViewBindings.findChildViewById(rootView, id);
      if (amountDataRv == null) {
        break missingId;
      }

      id = R.id.amount_info_text_tv;
      TextView amountInfoTextTv = ViewBindings.findChildViewById(rootView, id);
      if (amountInfoTextTv == null) {
        break missingId;
      }

      id = R.id.amount_info_tv;
      TextView amountInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (amountInfoTv == null) {
        break missingId;
      }

      id = R.id.amount_layout;
      ConstraintLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.amount_number_tv;
      TextView amountNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (amountNumberTv == null) {
        break missingId;
      }

      id = R.id.amount_title_tv;
      TextView amountTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTitleTv == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.deposit_amount_tv;
      TextView depositAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (depositAmountTv == null) {
        break missingId;
      }

      id = R.id.deposit_layout;
      ConstraintLayout depositLayout = ViewBindings.findChildViewById(rootView, id);
      if (depositLayout == null) {
        break missingId;
      }

      id = R.id.deposit_title_tv;
      TextView depositTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (depositTitleTv == null) {
        break missingId;
      }

      id = R.id.goods_info_Layout;
      // Found as a plain View because only its binding is stored. A null here is reported as
      // goods_info_Layout, before any lookup inside the included layout is tried.
      View goodsInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodsInfoLayout == null) {
        break missingId;
      }
      // Wraps the included subtree by calling its binding's own bind. Lookups for the outer layout
      // resume only after that call returns.
      ItemWaybillSpiltGoodsInfoBinding binding_goodsInfoLayout = ItemWaybillSpiltGoodsInfoBinding.bind(goodsInfoLayout);

      id = R.id.goods_title_tv;
      TextView goodsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsTitleTv == null) {
        break missingId;
      }

      id = R.id.goods_view_layout;
      ConstraintLayout goodsViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodsViewLayout == null) {
        break missingId;
      }

      id = R.id.item_jiefu_amount_tv;
      TextView itemJiefuAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (itemJiefuAmountTv == null) {
        break missingId;
      }

      id = R.id.item_jiefu_info_tv;
      TextView itemJiefuInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (itemJiefuInfoTv == null) {
        break missingId;
      }

      id = R.id.item_jiefu_problem_iv;
      ImageView itemJiefuProblemIv = ViewBindings.findChildViewById(rootView, id);
      if (itemJiefuProblemIv == null) {
        break missingId;
      }

      id = R.id.item_jiefu_title_tv;
      TextView itemJiefuTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemJiefuTitleTv == null) {
        break missingId;
      }

      id = R.id.item_yufu_amount_tv;
      TextView itemYufuAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (itemYufuAmountTv == null) {
        break missingId;
      }

      id = R.id.item_yufu_info_tv;
      TextView itemYufuInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (itemYufuInfoTv == null) {
        break missingId;
      }

      id = R.id.item_yufu_problem_iv;
      ImageView itemYufuProblemIv = ViewBindings.findChildViewById(rootView, id);
      if (itemYufuProblemIv == null) {
        break missingId;
      }

      id = R.id.item_yufu_title_tv;
      TextView itemYufuTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemYufuTitleTv == null) {
        break missingId;
      }

      id = R.id.jiefu_layout;
      ConstraintLayout jiefuLayout = ViewBindings.findChildViewById(rootView, id);
      if (jiefuLayout == null) {
        break missingId;
      }

      // This and the other plain View lookups (the info lines and top_line) only check presence.
      // Any View type satisfies the assignment, so no cast can fail for these.
      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.look_cost_preview_down_layout;
      LinearLayout lookCostPreviewDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (lookCostPreviewDownLayout == null) {
        break missingId;
      }

      id = R.id.look_cost_preview_iv;
      ImageView lookCostPreviewIv = ViewBindings.findChildViewById(rootView, id);
      if (lookCostPreviewIv == null) {
        break missingId;
      }

      id = R.id.look_cost_preview_tv;
      TextView lookCostPreviewTv = ViewBindings.findChildViewById(rootView, id);
      if (lookCostPreviewTv == null) {
        break missingId;
      }

      id = R.id.look_cost_preview_up_layout;
      LinearLayout lookCostPreviewUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (lookCostPreviewUpLayout == null) {
        break missingId;
      }

      id = R.id.look_cost_preview_up_view;
      ConstraintLayout lookCostPreviewUpView = ViewBindings.findChildViewById(rootView, id);
      if (lookCostPreviewUpView == null) {
        break missingId;
      }

      // main is not searched for, because it is the root itself. If rootView is not a
      // ConstraintLayout, this cast throws ClassCastException instead of the missing-view
      // exception, which can only happen after all the earlier lookups have succeeded.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.receipt_amount_tv;
      TextView receiptAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (receiptAmountTv == null) {
        break missingId;
      }

      id = R.id.receipt_layout;
      ConstraintLayout receiptLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiptLayout == null) {
        break missingId;
      }

      id = R.id.receipt_title_tv;
      TextView receiptTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (receiptTitleTv == null) {
        break missingId;
      }

      id = R.id.service_charge_ed_layout;
      ConstraintLayout serviceChargeEdLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceChargeEdLayout == null) {
        break missingId;
      }

      id = R.id.service_charge_et;
      // The lookup returns a generic type inferred from the variable, so if a view with this id is
      // not an EditText, the mismatch surfaces as a ClassCastException here instead of a null.
      EditText serviceChargeEt = ViewBindings.findChildViewById(rootView, id);
      if (serviceChargeEt == null) {
        break missingId;
      }

      id = R.id.service_charge_layout;
      ConstraintLayout serviceChargeLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceChargeLayout == null) {
        break missingId;
      }

      id = R.id.service_charge_title_tv;
      TextView serviceChargeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceChargeTitleTv == null) {
        break missingId;
      }

      id = R.id.service_charge_yuan_tv;
      TextView serviceChargeYuanTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceChargeYuanTv == null) {
        break missingId;
      }

      id = R.id.settlement_amount_tv;
      TextView settlementAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (settlementAmountTv == null) {
        break missingId;
      }

      id = R.id.settlement_layout;
      ConstraintLayout settlementLayout = ViewBindings.findChildViewById(rootView, id);
      if (settlementLayout == null) {
        break missingId;
      }

      id = R.id.settlement_layout_info_line;
      View settlementLayoutInfoLine = ViewBindings.findChildViewById(rootView, id);
      if (settlementLayoutInfoLine == null) {
        break missingId;
      }

      id = R.id.settlement_layout_info_tv;
      TextView settlementLayoutInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (settlementLayoutInfoTv == null) {
        break missingId;
      }

      id = R.id.settlement_title_tv;
      TextView settlementTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settlementTitleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Handled like goodsInfoLayout: found as a View, checked for null, then wrapped in its own
      // binding on the next line.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // UiToolbarLayoutBinding.bind receives the toolbar view itself as its root, so the toolbar's
      // children are looked up under that view, not under rootView.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.waybill_spilt_ok_tv;
      TextView waybillSpiltOkTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillSpiltOkTv == null) {
        break missingId;
      }

      id = R.id.yuan_tv;
      TextView yuanTv = ViewBindings.findChildViewById(rootView, id);
      if (yuanTv == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means all of the looked-up views were found, so
      // the constructor receives no nulls.
      id = R.id.yufu_layout;
      ConstraintLayout yufuLayout = ViewBindings.findChildViewById(rootView, id);
      if (yufuLayout == null) {
        break missingId;
      }

      // The arguments must stay in the constructor's parameter order. binding_goodsInfoLayout and
      // binding_toolbar go where the nested binding types are expected, and the raw views found
      // for them are not stored.
      return new ActivityWaybillFreightSpiltBinding((ConstraintLayout) rootView, advanceAmountTv,
          advanceLayout, advanceLayoutInfoLine, advanceLayoutInfoTv, advanceTitleTv, amountDataRv,
          amountInfoTextTv, amountInfoTv, amountLayout, amountNumberTv, amountTitleTv, bottomView,
          depositAmountTv, depositLayout, depositTitleTv, binding_goodsInfoLayout, goodsTitleTv,
          goodsViewLayout, itemJiefuAmountTv, itemJiefuInfoTv, itemJiefuProblemIv,
          itemJiefuTitleTv, itemYufuAmountTv, itemYufuInfoTv, itemYufuProblemIv, itemYufuTitleTv,
          jiefuLayout, lineView, lookCostPreviewDownLayout, lookCostPreviewIv, lookCostPreviewTv,
          lookCostPreviewUpLayout, lookCostPreviewUpView, main, receiptAmountTv, receiptLayout,
          receiptTitleTv, serviceChargeEdLayout, serviceChargeEt, serviceChargeLayout,
          serviceChargeTitleTv, serviceChargeYuanTv, settlementAmountTv, settlementLayout,
          settlementLayoutInfoLine, settlementLayoutInfoTv, settlementTitleTv, binding_toolbar,
          topLine, waybillSpiltOkTv, yuanTv, yufuLayout);
    }
    // Turns the numeric id left over from the failed step into its resource name, in
    // package:type/entry form. For example, if advance_amount_tv is found but advance_layout is
    // not, id still holds R.id.advance_layout, so the name ends in id/advance_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with the resource name gives the same failure type for every missing
    // view, whichever step broke out of the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
