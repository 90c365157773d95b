/*
 * Gives typed access to every view in the activity_agent_freight_spilt layout, so callers can work
 * with fields instead of looking views up one by one. Both inflate overloads end in bind. bind
 * finds each required id under the root and wraps the two included sub-layouts, goods info and
 * toolbar, in their own binding types. It then hands every result to the private constructor. An
 * instance exists only when every id was found; otherwise bind throws, so no caller ever holds a
 * partly filled binding.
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

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one final reference per bound view, all set once by the constructor. The fields point at
 * the live views, so text or visibility changed through them shows on screen. A view that is later
 * removed from or replaced in the tree is not picked up, because nothing here looks views up again
 * after bind.
 */
public final class ActivityAgentFreightSpiltBinding implements ViewBinding {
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
   * The only list view in the layout; bind attaches no adapter to it, so rows appear only after a
   * caller supplies one.
   */
  @NonNull
  public final RecyclerView amountDataRv;

  @NonNull
  public final ImageView amountInfoIv;

  @NonNull
  public final TextView amountInfoTextTv;

  @NonNull
  public final TextView amountInfoTv;

  @NonNull
  public final ConstraintLayout amountInfoView;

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
   * A nested binding rather than a view. The children of the included goods-info layout are
   * reached through its own fields, not through fields on this class.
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
   * The layout root bound under its own id. It is not searched for, because child lookup skips the
   * root; it is the same instance that getRoot returns.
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
   * The only EditText among the fields, so it is the one view here that takes typed input.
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
   * A nested binding for the included toolbar layout, built the same way as goodsInfoLayout.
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
   * Private, so bind is the only way to build an instance. Arguments are positional, and many
   * share a type (TextView, ConstraintLayout, View), so swapping two of them in bind's call would
   * still compile and put views into the wrong fields.
   */
  private ActivityAgentFreightSpiltBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView advanceAmountTv, @NonNull ConstraintLayout advanceLayout,
      @NonNull View advanceLayoutInfoLine, @NonNull TextView advanceLayoutInfoTv,
      @NonNull TextView advanceTitleTv, @NonNull RecyclerView amountDataRv,
      @NonNull ImageView amountInfoIv, @NonNull TextView amountInfoTextTv,
      @NonNull TextView amountInfoTv, @NonNull ConstraintLayout amountInfoView,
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
    this.rootView = rootView;
    this.advanceAmountTv = advanceAmountTv;
    this.advanceLayout = advanceLayout;
    this.advanceLayoutInfoLine = advanceLayoutInfoLine;
    this.advanceLayoutInfoTv = advanceLayoutInfoTv;
    this.advanceTitleTv = advanceTitleTv;
    this.amountDataRv = amountDataRv;
    this.amountInfoIv = amountInfoIv;
    this.amountInfoTextTv = amountInfoTextTv;
    this.amountInfoTv = amountInfoTv;
    this.amountInfoView = amountInfoView;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding; this is the view a caller places on screen, for example by passing it
    // to setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityAgentFreightSpiltBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach. With no parent, the inflater builds no LayoutParams from
    // the root element's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgentFreightSpiltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asked to attach. That way inflate
    // returns the layout's own root rather than the parent, while a non-null parent still lets
    // LayoutParams be built from the XML.
    View root = inflater.inflate(R.layout.activity_agent_freight_spilt, parent, false);
    // Attaching is done by hand after inflating. attachToParent set to true needs a non-null
    // parent, because with null the addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already in parent when bind runs. If bind then throws for a missing view, the
    // root stays attached to parent even though no binding is returned.
    return bind(root);
  }

  @NonNull
  public static ActivityAgentFreightSpiltBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // A labeled block whose only normal exit is the return at its end. Every break skips that
    // return and falls through to the throw after the block.
    missingId: {
      id = R.id.advance_amount_tv;
      // findChildViewById searches the root's descendants but not the root itself. If the id
      // occurs more than once, the first match found is bound. If the match is not a TextView, the
      // assignment throws ClassCastException, not the missing-view error.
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

      id = R.id.amount_info_iv;
      ImageView amountInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (amountInfoIv == null) {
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

      id = R.id.amount_info_view;
      ConstraintLayout amountInfoView = ViewBindings.findChildViewById(rootView, id);
      if (amountInfoView == null) {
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
      // Looked up as a plain View because the include's id sits on the included layout's root.
      // That root is turned into a typed binding on the next line.
      View goodsInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodsInfoLayout == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind is not caught here. It propagates out of this
      // method unchanged, so it is not reported through the missing-id message below.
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

      // The root is cast here instead of searched for. If bind is handed a view that is not a
      // ConstraintLayout, this line throws ClassCastException, but only after every lookup above
      // has succeeded.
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

      // Like every other lookup, this one is required. A layout variant without this input field
      // makes bind throw rather than return a binding with a null field.
      id = R.id.service_charge_et;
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

      // Same pattern as goods_info_Layout: find the include's root as a View, then wrap it in its
      // own binding type.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's binding is built before the remaining lookups. If a later id is missing,
      // this work is discarded along with everything else found so far.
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

      // This is the last required id. Reaching the return means all 53 child lookups succeeded.
      id = R.id.yufu_layout;
      ConstraintLayout yufuLayout = ViewBindings.findChildViewById(rootView, id);
      if (yufuLayout == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field. It is the same object as main, so
      // getRoot() and main always return the same view.
      return new ActivityAgentFreightSpiltBinding((ConstraintLayout) rootView, advanceAmountTv,
          advanceLayout, advanceLayoutInfoLine, advanceLayoutInfoTv, advanceTitleTv, amountDataRv,
          amountInfoIv, amountInfoTextTv, amountInfoTv, amountInfoView, amountLayout, amountNumberTv,
          amountTitleTv, bottomView, depositAmountTv, depositLayout, depositTitleTv,
          binding_goodsInfoLayout, goodsTitleTv, goodsViewLayout, itemJiefuAmountTv,
          itemJiefuInfoTv, itemJiefuProblemIv, itemJiefuTitleTv, itemYufuAmountTv, itemYufuInfoTv,
          itemYufuProblemIv, itemYufuTitleTv, jiefuLayout, lineView, lookCostPreviewDownLayout,
          lookCostPreviewIv, lookCostPreviewTv, lookCostPreviewUpLayout, lookCostPreviewUpView,
          main, receiptAmountTv, receiptLayout, receiptTitleTv, serviceChargeEdLayout,
          serviceChargeEt, serviceChargeLayout, serviceChargeTitleTv, serviceChargeYuanTv,
          settlementAmountTv, settlementLayout, settlementLayoutInfoLine, settlementLayoutInfoTv,
          settlementTitleTv, binding_toolbar, topLine, waybillSpiltOkTv, yuanTv, yufuLayout);
    }
    // Reached only through a break, with id holding the resource that was not found.
    // getResourceName turns the numeric id into its package:type/name form, ending in id/yuan_tv
    // when yuan_tv is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path. The missing resource name is appended to a fixed
    // prefix, and the result is thrown as a NullPointerException to the caller of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
