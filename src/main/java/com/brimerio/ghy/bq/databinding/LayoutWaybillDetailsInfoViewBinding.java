/*
 * Holds typed references to the views of the R.layout.layout_waybill_details_info_view hierarchy,
 * so callers can reach each container, label and value view without repeating id lookups. Callers
 * get an instance from either inflate method, which inflates the layout and passes its root to
 * bind, or by calling bind directly on a root that already holds that hierarchy. bind looks up
 * every required id below the root in a fixed sequence. It stops at the first absent id and throws
 * a NullPointerException naming it; otherwise it passes every found view to the private
 * constructor. Every field is final and set once, so an instance stays tied to the tree it was
 * built from.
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
 * Implements ViewBinding so getRoot exposes the top of the bound tree. The constructor is private
 * and only bind calls it, after all of its null checks, so any instance a caller holds has every
 * field filled.
 */
public final class LayoutWaybillDetailsInfoViewBinding implements ViewBinding {
  /**
   * Top of the bound tree and the value of getRoot. bind gets it by casting the view it receives,
   * so that view must itself be a ConstraintLayout, not merely contain one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the view that bind found under the matching R.id name, here
   * advance_amount_oil_layout. The declared type must match the view's class in the layout,
   * because assigning findChildViewById's generic result casts to the field type, and a mismatch
   * throws ClassCastException during bind.
   */
  @NonNull
  public final LinearLayout advanceAmountOilLayout;

  /**
   * Bound from R.id.settlement_amount_oil_layout. The reference is final, so if other code later
   * swaps this view out of the tree, the field still points at the original view object.
   */
  @NonNull
  public final LinearLayout settlementAmountOilLayout;

  /**
   * The agent commission group binds an amount view, a layout, a label and a yuan view, each under
   * its own id. None of these fields is derived from another, and bind does not check how they are
   * nested.
   */
  @NonNull
  public final TextView waybillAgentCommissionAmountTv;

  /**
   * Containers and the text views that share their name prefix are bound as separate fields.
   * findChildViewById searches the whole subtree below the root, so bind only requires each id to
   * exist somewhere below it, not inside the container whose name it shares.
   */
  @NonNull
  public final ConstraintLayout waybillAgentCommissionLayout;

  @NonNull
  public final TextView waybillAgentCommissionTv;

  @NonNull
  public final TextView waybillAgentCommissionYuanTv;

  /**
   * The agent_driver fields form four parallel groups: advance, deposit, receipt and settlement.
   * Each binds an amount view, a layout, a pay_in view, a plain label view and a yuan view, and
   * within each group the fields are listed alphabetically by id.
   */
  @NonNull
  public final TextView waybillAgentDriverAdvanceAmountTv;

  /**
   * Only the advance and settlement groups of the agent_driver fields have an info view. Code that
   * walks the four groups the same way must not expect an info field for deposit or receipt.
   */
  @NonNull
  public final TextView waybillAgentDriverAdvanceInfoTv;

  @NonNull
  public final ConstraintLayout waybillAgentDriverAdvanceLayout;

  @NonNull
  public final TextView waybillAgentDriverAdvancePayInTv;

  @NonNull
  public final TextView waybillAgentDriverAdvanceTv;

  @NonNull
  public final TextView waybillAgentDriverAdvanceYuanTv;

  @NonNull
  public final TextView waybillAgentDriverDepositAmountTv;

  @NonNull
  public final ConstraintLayout waybillAgentDriverDepositLayout;

  @NonNull
  public final TextView waybillAgentDriverDepositPayInTv;

  @NonNull
  public final TextView waybillAgentDriverDepositTv;

  @NonNull
  public final TextView waybillAgentDriverDepositYuanTv;

  @NonNull
  public final TextView waybillAgentDriverReceiptAmountTv;

  @NonNull
  public final ConstraintLayout waybillAgentDriverReceiptLayout;

  @NonNull
  public final TextView waybillAgentDriverReceiptPayInTv;

  @NonNull
  public final TextView waybillAgentDriverReceiptTv;

  @NonNull
  public final TextView waybillAgentDriverReceiptYuanTv;

  @NonNull
  public final TextView waybillAgentDriverSettlementAmountTv;

  @NonNull
  public final TextView waybillAgentDriverSettlementInfoTv;

  /**
   * Container of the agent_driver settlement group, the last of the four. Its id is looked up like
   * any other, so a hidden view still satisfies bind as long as its id stays in the layout.
   */
  @NonNull
  public final ConstraintLayout waybillAgentDriverSettlementLayout;

  @NonNull
  public final TextView waybillAgentDriverSettlementPayInTv;

  @NonNull
  public final TextView waybillAgentDriverSettlementTv;

  @NonNull
  public final TextView waybillAgentDriverSettlementYuanTv;

  /**
   * Bound from R.id.waybill_agent_pay_info_layout. findChildViewById finds views regardless of
   * their visibility, so hiding this container at runtime has no effect on bind. Only removing the
   * id from the layout makes bind fail.
   */
  @NonNull
  public final ConstraintLayout waybillAgentPayInfoLayout;

  /**
   * The agent procedures group has the same shape as the commission group: amount, layout, label
   * and yuan views, each bound independently.
   */
  @NonNull
  public final TextView waybillAgentProceduresAmountTv;

  @NonNull
  public final ConstraintLayout waybillAgentProceduresLayout;

  @NonNull
  public final TextView waybillAgentProceduresTv;

  @NonNull
  public final TextView waybillAgentProceduresYuanTv;

  /**
   * A value view with no layout, label or yuan field of its own. It is looked up alone, in its
   * alphabetical place after the procedures group.
   */
  @NonNull
  public final TextView waybillAgentRealityPayAmountTv;

  @NonNull
  public final ConstraintLayout waybillAmountNumberLayout;

  /**
   * The amount number, car number, dispatch vehicles, goods owner, name, order, order status,
   * order subject, out number, phone, railway container number and suggested vehicles rows each
   * bind a layout, a text view and a title view. Only the amount number row also binds a yuan
   * view.
   */
  @NonNull
  public final TextView waybillAmountNumberTextTv;

  @NonNull
  public final TextView waybillAmountNumberTitleTv;

  @NonNull
  public final TextView waybillAmountNumberYuanTv;

  @NonNull
  public final ConstraintLayout waybillCarNumberLayout;

  @NonNull
  public final TextView waybillCarNumberTextTv;

  @NonNull
  public final TextView waybillCarNumberTitleTv;

  @NonNull
  public final ConstraintLayout waybillDispatchVehiclesLayout;

  @NonNull
  public final TextView waybillDispatchVehiclesTextTv;

  @NonNull
  public final TextView waybillDispatchVehiclesTitleTv;

  /**
   * The fixed deduction group uses a LinearLayout container, unlike the ConstraintLayout
   * containers of the text and title rows. The layout must declare it as a LinearLayout, or the
   * assignment in bind fails.
   */
  @NonNull
  public final TextView waybillFixedDeductionInfoTv;

  @NonNull
  public final LinearLayout waybillFixedDeductionLayout;

  @NonNull
  public final TextView waybillFixedDeductionTv;

  /**
   * The goods guarantee, loss of tons, service charge and surcharge views are TextView fields with
   * no container field of their own. Each is bound and checked like every other field.
   */
  @NonNull
  public final TextView waybillGoodsGuaranteeTv;

  @NonNull
  public final ConstraintLayout waybillGoodsOwnerLayout;

  @NonNull
  public final TextView waybillGoodsOwnerTextTv;

  @NonNull
  public final TextView waybillGoodsOwnerTitleTv;

  /**
   * This ImageView and the title TextView after it head the bound tree by name only. bind looks
   * them up in alphabetical order, not in screen order, so their position in the layout does not
   * affect the lookup order.
   */
  @NonNull
  public final ImageView waybillInfoTitleIv;

  @NonNull
  public final TextView waybillInfoViewTitleTv;

  @NonNull
  public final TextView waybillLossOfTonsTv;

  @NonNull
  public final ConstraintLayout waybillNameLayout;

  @NonNull
  public final TextView waybillNameTextTv;

  @NonNull
  public final TextView waybillNameTitleTv;

  /**
   * The order, order status and order subject rows each have their own layout id and their own
   * text and title views. The names share a prefix, but no field refers to another, so each row
   * can be shown, hidden or filled separately.
   */
  @NonNull
  public final ConstraintLayout waybillOrderLayout;

  @NonNull
  public final ConstraintLayout waybillOrderStatusLayout;

  @NonNull
  public final TextView waybillOrderStatusTextTv;

  @NonNull
  public final TextView waybillOrderStatusTitleTv;

  @NonNull
  public final ConstraintLayout waybillOrderSubjectLayout;

  @NonNull
  public final TextView waybillOrderSubjectTextTv;

  @NonNull
  public final TextView waybillOrderSubjectTitleTv;

  @NonNull
  public final TextView waybillOrderTextTv;

  @NonNull
  public final TextView waybillOrderTitleTv;

  @NonNull
  public final ConstraintLayout waybillOutNumberLayout;

  @NonNull
  public final TextView waybillOutNumberTextTv;

  @NonNull
  public final TextView waybillOutNumberTitleTv;

  /**
   * The owner deduction group binds an amount TextView, an ImageView and a label TextView. The
   * ImageView must stay an ImageView, or a subclass of it, in the layout for the cast in bind to
   * succeed.
   */
  @NonNull
  public final TextView waybillOwnerDeductionAmountTv;

  @NonNull
  public final ImageView waybillOwnerDeductionIv;

  @NonNull
  public final TextView waybillOwnerDeductionTv;

  /**
   * The pay fields form four groups. Advance binds an amount, a status and a label view. Deposit
   * and receipt bind only a status and a label view. Settlement binds an amount, a status, a tips
   * and a label view.
   */
  @NonNull
  public final TextView waybillPayAdvanceAmountTv;

  @NonNull
  public final TextView waybillPayAdvanceStatusTv;

  @NonNull
  public final TextView waybillPayAdvanceTv;

  @NonNull
  public final TextView waybillPayDepositStatusTv;

  @NonNull
  public final TextView waybillPayDepositTv;

  /**
   * Container bound from R.id.waybill_pay_info_layout. It is one of the ConstraintLayout fields,
   * alongside the agent pay info container earlier in the list.
   */
  @NonNull
  public final ConstraintLayout waybillPayInfoLayout;

  @NonNull
  public final TextView waybillPayReceiptStatusTv;

  @NonNull
  public final TextView waybillPayReceiptTv;

  @NonNull
  public final TextView waybillPaySettlementAmountTv;

  @NonNull
  public final TextView waybillPaySettlementStatusTv;

  @NonNull
  public final TextView waybillPaySettlementTipsTv;

  @NonNull
  public final TextView waybillPaySettlementTv;

  @NonNull
  public final ConstraintLayout waybillPhoneLayout;

  @NonNull
  public final TextView waybillPhoneTextTv;

  @NonNull
  public final TextView waybillPhoneTitleTv;

  /**
   * The railway container number row follows the layout, text and title pattern. Like every row,
   * all three ids are required, so leaving out any one of them makes bind throw.
   */
  @NonNull
  public final ConstraintLayout waybillRailwayContainerNumberLayout;

  @NonNull
  public final TextView waybillRailwayContainerNumberTextTv;

  @NonNull
  public final TextView waybillRailwayContainerNumberTitleTv;

  @NonNull
  public final TextView waybillServiceChargeTv;

  @NonNull
  public final ConstraintLayout waybillSuggestedVehiclesLayout;

  @NonNull
  public final TextView waybillSuggestedVehiclesTextTv;

  @NonNull
  public final TextView waybillSuggestedVehiclesTitleTv;

  /**
   * This is the last entry in field order, in constructor parameter order and in lookup order. A
   * new view needs a field, a constructor parameter and a lookup, each placed in the same relative
   * position.
   */
  @NonNull
  public final TextView waybillSurchargeTv;

  /**
   * Only stores the views it receives. It does no checks of its own and relies on bind having
   * rejected every null. Most parameters share the TextView type, so two swapped arguments still
   * compile but connect fields to the wrong views. The argument list in bind must therefore follow
   * this parameter order exactly.
   */
  private LayoutWaybillDetailsInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout advanceAmountOilLayout, @NonNull LinearLayout settlementAmountOilLayout,
      @NonNull TextView waybillAgentCommissionAmountTv,
      @NonNull ConstraintLayout waybillAgentCommissionLayout,
      @NonNull TextView waybillAgentCommissionTv, @NonNull TextView waybillAgentCommissionYuanTv,
      @NonNull TextView waybillAgentDriverAdvanceAmountTv,
      @NonNull TextView waybillAgentDriverAdvanceInfoTv,
      @NonNull ConstraintLayout waybillAgentDriverAdvanceLayout,
      @NonNull TextView waybillAgentDriverAdvancePayInTv,
      @NonNull TextView waybillAgentDriverAdvanceTv,
      @NonNull TextView waybillAgentDriverAdvanceYuanTv,
      @NonNull TextView waybillAgentDriverDepositAmountTv,
      @NonNull ConstraintLayout waybillAgentDriverDepositLayout,
      @NonNull TextView waybillAgentDriverDepositPayInTv,
      @NonNull TextView waybillAgentDriverDepositTv,
      @NonNull TextView waybillAgentDriverDepositYuanTv,
      @NonNull TextView waybillAgentDriverReceiptAmountTv,
      @NonNull ConstraintLayout waybillAgentDriverReceiptLayout,
      @NonNull TextView waybillAgentDriverReceiptPayInTv,
      @NonNull TextView waybillAgentDriverReceiptTv,
      @NonNull TextView waybillAgentDriverReceiptYuanTv,
      @NonNull TextView waybillAgentDriverSettlementAmountTv,
      @NonNull TextView waybillAgentDriverSettlementInfoTv,
      @NonNull ConstraintLayout waybillAgentDriverSettlementLayout,
      @NonNull TextView waybillAgentDriverSettlementPayInTv,
      @NonNull TextView waybillAgentDriverSettlementTv,
      @NonNull TextView waybillAgentDriverSettlementYuanTv,
      @NonNull ConstraintLayout waybillAgentPayInfoLayout,
      @NonNull TextView waybillAgentProceduresAmountTv,
      @NonNull ConstraintLayout waybillAgentProceduresLayout,
      @NonNull TextView waybillAgentProceduresTv, @NonNull TextView waybillAgentProceduresYuanTv,
      @NonNull TextView waybillAgentRealityPayAmountTv,
      @NonNull ConstraintLayout waybillAmountNumberLayout,
      @NonNull TextView waybillAmountNumberTextTv, @NonNull TextView waybillAmountNumberTitleTv,
      @NonNull TextView waybillAmountNumberYuanTv,
      @NonNull ConstraintLayout waybillCarNumberLayout, @NonNull TextView waybillCarNumberTextTv,
      @NonNull TextView waybillCarNumberTitleTv,
      @NonNull ConstraintLayout waybillDispatchVehiclesLayout,
      @NonNull TextView waybillDispatchVehiclesTextTv,
      @NonNull TextView waybillDispatchVehiclesTitleTv,
      @NonNull TextView waybillFixedDeductionInfoTv,
      @NonNull LinearLayout waybillFixedDeductionLayout,
      @NonNull TextView waybillFixedDeductionTv, @NonNull TextView waybillGoodsGuaranteeTv,
      @NonNull ConstraintLayout waybillGoodsOwnerLayout,
      @NonNull TextView waybillGoodsOwnerTextTv, @NonNull TextView waybillGoodsOwnerTitleTv,
      @NonNull ImageView waybillInfoTitleIv, @NonNull TextView waybillInfoViewTitleTv,
      @NonNull TextView waybillLossOfTonsTv, @NonNull ConstraintLayout waybillNameLayout,
      @NonNull TextView waybillNameTextTv, @NonNull TextView waybillNameTitleTv,
      @NonNull ConstraintLayout waybillOrderLayout,
      @NonNull ConstraintLayout waybillOrderStatusLayout,
      @NonNull TextView waybillOrderStatusTextTv, @NonNull TextView waybillOrderStatusTitleTv,
      @NonNull ConstraintLayout waybillOrderSubjectLayout,
      @NonNull TextView waybillOrderSubjectTextTv, @NonNull TextView waybillOrderSubjectTitleTv,
      @NonNull TextView waybillOrderTextTv, @NonNull TextView waybillOrderTitleTv,
      @NonNull ConstraintLayout waybillOutNumberLayout, @NonNull TextView waybillOutNumberTextTv,
      @NonNull TextView waybillOutNumberTitleTv, @NonNull TextView waybillOwnerDeductionAmountTv,
      @NonNull ImageView waybillOwnerDeductionIv, @NonNull TextView waybillOwnerDeductionTv,
      @NonNull TextView waybillPayAdvanceAmountTv, @NonNull TextView waybillPayAdvanceStatusTv,
      @NonNull TextView waybillPayAdvanceTv, @NonNull TextView waybillPayDepositStatusTv,
      @NonNull TextView waybillPayDepositTv, @NonNull ConstraintLayout waybillPayInfoLayout,
      @NonNull TextView waybillPayReceiptStatusTv, @NonNull TextView waybillPayReceiptTv,
      @NonNull TextView waybillPaySettlementAmountTv, @NonNull TextView waybillPaySettlementStatusTv,
      @NonNull TextView waybillPaySettlementTipsTv, @NonNull TextView waybillPaySettlementTv,
      @NonNull ConstraintLayout waybillPhoneLayout, @NonNull TextView waybillPhoneTextTv,
      @NonNull TextView waybillPhoneTitleTv,
      @NonNull ConstraintLayout waybillRailwayContainerNumberLayout,
      @NonNull TextView waybillRailwayContainerNumberTextTv,
      @NonNull TextView waybillRailwayContainerNumberTitleTv,
      @NonNull TextView waybillServiceChargeTv,
      @NonNull ConstraintLayout waybillSuggestedVehiclesLayout,
      @NonNull TextView waybillSuggestedVehiclesTextTv,
      @NonNull TextView waybillSuggestedVehiclesTitleTv, @NonNull TextView waybillSurchargeTv) {
    // The assignments match the parameters one to one. No view is copied or wrapped, so each field
    // refers to the live view in the inflated tree.
    this.rootView = rootView;
    this.advanceAmountOilLayout = advanceAmountOilLayout;
    this.settlementAmountOilLayout = settlementAmountOilLayout;
    this.waybillAgentCommissionAmountTv = waybillAgentCommissionAmountTv;
    this.waybillAgentCommissionLayout = waybillAgentCommissionLayout;
    this.waybillAgentCommissionTv = waybillAgentCommissionTv;
    this.waybillAgentCommissionYuanTv = waybillAgentCommissionYuanTv;
    this.waybillAgentDriverAdvanceAmountTv = waybillAgentDriverAdvanceAmountTv;
    this.waybillAgentDriverAdvanceInfoTv = waybillAgentDriverAdvanceInfoTv;
    this.waybillAgentDriverAdvanceLayout = waybillAgentDriverAdvanceLayout;
    this.waybillAgentDriverAdvancePayInTv = waybillAgentDriverAdvancePayInTv;
    this.waybillAgentDriverAdvanceTv = waybillAgentDriverAdvanceTv;
    this.waybillAgentDriverAdvanceYuanTv = waybillAgentDriverAdvanceYuanTv;
    this.waybillAgentDriverDepositAmountTv = waybillAgentDriverDepositAmountTv;
    this.waybillAgentDriverDepositLayout = waybillAgentDriverDepositLayout;
    this.waybillAgentDriverDepositPayInTv = waybillAgentDriverDepositPayInTv;
    this.waybillAgentDriverDepositTv = waybillAgentDriverDepositTv;
    this.waybillAgentDriverDepositYuanTv = waybillAgentDriverDepositYuanTv;
    this.waybillAgentDriverReceiptAmountTv = waybillAgentDriverReceiptAmountTv;
    this.waybillAgentDriverReceiptLayout = waybillAgentDriverReceiptLayout;
    this.waybillAgentDriverReceiptPayInTv = waybillAgentDriverReceiptPayInTv;
    this.waybillAgentDriverReceiptTv = waybillAgentDriverReceiptTv;
    this.waybillAgentDriverReceiptYuanTv = waybillAgentDriverReceiptYuanTv;
    this.waybillAgentDriverSettlementAmountTv = waybillAgentDriverSettlementAmountTv;
    this.waybillAgentDriverSettlementInfoTv = waybillAgentDriverSettlementInfoTv;
    this.waybillAgentDriverSettlementLayout = waybillAgentDriverSettlementLayout;
    this.waybillAgentDriverSettlementPayInTv = waybillAgentDriverSettlementPayInTv;
    this.waybillAgentDriverSettlementTv = waybillAgentDriverSettlementTv;
    this.waybillAgentDriverSettlementYuanTv = waybillAgentDriverSettlementYuanTv;
    this.waybillAgentPayInfoLayout = waybillAgentPayInfoLayout;
    this.waybillAgentProceduresAmountTv = waybillAgentProceduresAmountTv;
    this.waybillAgentProceduresLayout = waybillAgentProceduresLayout;
    this.waybillAgentProceduresTv = waybillAgentProceduresTv;
    this.waybillAgentProceduresYuanTv = waybillAgentProceduresYuanTv;
    this.waybillAgentRealityPayAmountTv = waybillAgentRealityPayAmountTv;
    this.waybillAmountNumberLayout = waybillAmountNumberLayout;
    this.waybillAmountNumberTextTv = waybillAmountNumberTextTv;
    this.waybillAmountNumberTitleTv = waybillAmountNumberTitleTv;
    this.waybillAmountNumberYuanTv = waybillAmountNumberYuanTv;
    this.waybillCarNumberLayout = waybillCarNumberLayout;
    this.waybillCarNumberTextTv = waybillCarNumberTextTv;
    this.waybillCarNumberTitleTv = waybillCarNumberTitleTv;
    this.waybillDispatchVehiclesLayout = waybillDispatchVehiclesLayout;
    this.waybillDispatchVehiclesTextTv = waybillDispatchVehiclesTextTv;
    this.waybillDispatchVehiclesTitleTv = waybillDispatchVehiclesTitleTv;
    this.waybillFixedDeductionInfoTv = waybillFixedDeductionInfoTv;
    this.waybillFixedDeductionLayout = waybillFixedDeductionLayout;
    this.waybillFixedDeductionTv = waybillFixedDeductionTv;
    this.waybillGoodsGuaranteeTv = waybillGoodsGuaranteeTv;
    this.waybillGoodsOwnerLayout = waybillGoodsOwnerLayout;
    this.waybillGoodsOwnerTextTv = waybillGoodsOwnerTextTv;
    this.waybillGoodsOwnerTitleTv = waybillGoodsOwnerTitleTv;
    this.waybillInfoTitleIv = waybillInfoTitleIv;
    this.waybillInfoViewTitleTv = waybillInfoViewTitleTv;
    this.waybillLossOfTonsTv = waybillLossOfTonsTv;
    this.waybillNameLayout = waybillNameLayout;
    this.waybillNameTextTv = waybillNameTextTv;
    this.waybillNameTitleTv = waybillNameTitleTv;
    this.waybillOrderLayout = waybillOrderLayout;
    this.waybillOrderStatusLayout = waybillOrderStatusLayout;
    this.waybillOrderStatusTextTv = waybillOrderStatusTextTv;
    this.waybillOrderStatusTitleTv = waybillOrderStatusTitleTv;
    this.waybillOrderSubjectLayout = waybillOrderSubjectLayout;
    this.waybillOrderSubjectTextTv = waybillOrderSubjectTextTv;
    this.waybillOrderSubjectTitleTv = waybillOrderSubjectTitleTv;
    this.waybillOrderTextTv = waybillOrderTextTv;
    this.waybillOrderTitleTv = waybillOrderTitleTv;
    this.waybillOutNumberLayout = waybillOutNumberLayout;
    this.waybillOutNumberTextTv = waybillOutNumberTextTv;
    this.waybillOutNumberTitleTv = waybillOutNumberTitleTv;
    this.waybillOwnerDeductionAmountTv = waybillOwnerDeductionAmountTv;
    this.waybillOwnerDeductionIv = waybillOwnerDeductionIv;
    this.waybillOwnerDeductionTv = waybillOwnerDeductionTv;
    this.waybillPayAdvanceAmountTv = waybillPayAdvanceAmountTv;
    this.waybillPayAdvanceStatusTv = waybillPayAdvanceStatusTv;
    this.waybillPayAdvanceTv = waybillPayAdvanceTv;
    this.waybillPayDepositStatusTv = waybillPayDepositStatusTv;
    this.waybillPayDepositTv = waybillPayDepositTv;
    this.waybillPayInfoLayout = waybillPayInfoLayout;
    this.waybillPayReceiptStatusTv = waybillPayReceiptStatusTv;
    this.waybillPayReceiptTv = waybillPayReceiptTv;
    this.waybillPaySettlementAmountTv = waybillPaySettlementAmountTv;
    this.waybillPaySettlementStatusTv = waybillPaySettlementStatusTv;
    this.waybillPaySettlementTipsTv = waybillPaySettlementTipsTv;
    this.waybillPaySettlementTv = waybillPaySettlementTv;
    this.waybillPhoneLayout = waybillPhoneLayout;
    this.waybillPhoneTextTv = waybillPhoneTextTv;
    this.waybillPhoneTitleTv = waybillPhoneTitleTv;
    this.waybillRailwayContainerNumberLayout = waybillRailwayContainerNumberLayout;
    this.waybillRailwayContainerNumberTextTv = waybillRailwayContainerNumberTextTv;
    this.waybillRailwayContainerNumberTitleTv = waybillRailwayContainerNumberTitleTv;
    this.waybillServiceChargeTv = waybillServiceChargeTv;
    this.waybillSuggestedVehiclesLayout = waybillSuggestedVehiclesLayout;
    this.waybillSuggestedVehiclesTextTv = waybillSuggestedVehiclesTextTv;
    this.waybillSuggestedVehiclesTitleTv = waybillSuggestedVehiclesTitleTv;
    this.waybillSurchargeTv = waybillSurchargeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout instance on every call. After the one-argument inflate,
    // this view has no parent until the caller adds it to a hierarchy.
    return rootView;
  }

  @NonNull
  public static LayoutWaybillDetailsInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment. LayoutInflater then builds no parent-specific
    // layout parameters for the root, so the root's layout_ attributes take effect only once the
    // caller adds it to a container with parameters of its own.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it to parent, then binds it. When attachToParent is
   * true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static LayoutWaybillDetailsInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the inflater returns the layout's own root rather than
    // parent. With true it would return parent, which bind would then try to cast to
    // ConstraintLayout. parent is still passed so the root gets layout parameters suited to that
    // parent type.
    View root = inflater.inflate(R.layout.layout_waybill_details_info_view, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs. If bind then throws because an id is missing, the
      // inflated view has already been added to parent.
      parent.addView(root);
    }
    // The lookups run against the inflated root whether or not it was attached, so the outcome is
    // the same in both cases.
    return bind(root);
  }

  /**
   * Accepts any view whose own class is ConstraintLayout and whose subtree holds every required
   * id. This is the entry point when other code has already inflated the layout, and it is what
   * both inflate methods call.
   */
  @NonNull
  public static LayoutWaybillDetailsInfoViewBinding bind(@NonNull View rootView) {
    // The first view that cannot be found ends the lookup; its id is reported below.
    int id;
    // The labelled block lets each failed lookup leave with break. That skips the constructor call
    // and falls through to the error path after the block. A run where every lookup succeeds never
    // reaches that path, because the block ends in a return.
    missingId: {
      // id is set before each lookup, so at any break it still holds the id that failed. Moving an
      // assignment after its lookup would make the error name the previous id instead.
      id = R.id.advance_amount_oil_layout;
      // findChildViewById returns null when no view with this id lies below rootView. Otherwise
      // the assignment casts the result to LinearLayout, which throws ClassCastException if the
      // view has another type.
      LinearLayout advanceAmountOilLayout = ViewBindings.findChildViewById(rootView, id);
      if (advanceAmountOilLayout == null) {
        break missingId;
      }

      id = R.id.settlement_amount_oil_layout;
      // The second LinearLayout lookup. It is reached only if the first succeeded, and every later
      // check depends on the same chain of successes.
      LinearLayout settlementAmountOilLayout = ViewBindings.findChildViewById(rootView, id);
      if (settlementAmountOilLayout == null) {
        break missingId;
      }

      id = R.id.waybill_agent_commission_amount_tv;
      TextView waybillAgentCommissionAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillAgentCommissionAmountTv == null) {
        break missingId;
      }

      id = R.id.waybill_agent_commission_layout;
      // ConstraintLayout lookups work like the TextView ones. Only the cast target changes, so an
      // id declared on another container type fails here with ClassCastException rather than with
      // the missing-view error.
      ConstraintLayout waybillAgentCommissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (waybillAgentCommissionLayout == null) {
        break missingId;
      }

      id = R.id.waybill_agent_commission_tv;
      TextView waybillAgentCommissionTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillAgentCommissionTv == null) {
        break missingId;
      }

      id = R.id.waybill_agent_commission_yuan_tv;
      TextView waybillAgentCommissionYuanTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillAgentCommissionYuanTv == null) {
        break missingId;
      }

      id = R.id.waybill_agent_driver_advance_amount_tv;
      // Starts the agent_driver advance group. Its ids are checked in the same alphabetical order
      // as the fields: amount, info, layout, pay_in, label, yuan.
      TextView waybillAgentDriverAdvanceAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillAgentDriverAdvanceAmountTv == null) {
        break missingId;
      }

      id = R.id.waybill_agent_driver_advance_info_tv;
      TextView waybillAgentDriverAdvanceInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillAgentDriverAdvanceInfoTv == null) {
        break missingId;
      }

      id = R.id.waybill_agent_driver_advance_layout;
      ConstraintLayout waybillAgentDriverAdvanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (waybillAgentDriverAdvanceLayout == null) {
        break missingId;
      }

      id = R.id.waybill_agent_driver_advance_pay_in_tv;
      TextView waybillAgentDriverAdvancePayInTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillAgentDriverAdvancePayInTv == null) {
        break missingId;
      }

      id = R.id.waybill_agent_driver_advance_tv;
      TextView waybillAgentDriverAdvanceTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillAgentDriverAdvanceTv == null) {
        break missingId;
      }

      id = R.id.waybill_agent_driver_advance_yuan_tv;
      TextView waybillAgentDriverAdvanceYuanTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillAgentDriverAdvanceYuanTv == null) {
        break missingId;
      }

      id = R.id.waybill_agent_driver_deposit_amount_tv;
      TextView waybillAgentDriverDepositAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillAgentDriverDepositAmountTv == null) {
        break missingId;
      }

      id = R.id.waybill_agent_driver_deposit_layout;
      ConstraintLayout waybillAgentDriverDepositLayout = ViewBindings.findChildViewById(rootView, id);
      if (waybillAgentDriverDepositLayout == null) {
        break missingId;
      }

      id = R.id.waybill_agent_driver_deposit_pay_in_tv;
      TextView waybillAgentDriverDepositPayInTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillAgentDriverDepositPayInTv == null) {
        break missingId;
      }

      id = R.id.waybill_agent_driver_deposit_tv;
      TextView waybillAgentDriverDepositTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillAgentDriverDepositTv == null) {
        break missingId;
      }

      id = R.id.waybill_agent_driver_deposit_yuan_tv;
      TextView waybillAgentDriverDepositYuanTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillAgentDriverDepositYuanTv == null) {
        break missingId;
      }

      id = R.id.waybill_agent_driver_receipt_amount_tv;
      TextView waybillAgentDriverReceiptAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillAgentDriverReceiptAmountTv == null) {
        break missingId;
      }

      id = R.id.waybill_agent_driver_receipt_layout;
      ConstraintLayout waybillAgentDriverReceiptLayout = ViewBindings.findChildViewById(rootView, id);
      if (waybillAgentDriverReceiptLayout == null) {
        break missingId;
      }

      id = R.id.waybill_agent_driver_receipt_pay_in_tv;
      TextView waybillAgentDriverReceiptPayInTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillAgentDriverReceiptPayInTv == null) {
        break missingId;
      }

      id = R.id.waybill_agent_driver_receipt_tv;
      TextView waybillAgentDriverReceiptTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillAgentDriverReceiptTv == null) {
        break missingId;
      }

      id = R.id.waybill_agent_driver_receipt_yuan_tv;
      TextView waybillAgentDriverReceiptYuanTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillAgentDriverReceiptYuanTv == null) {
        break missingId;
      }

      id = R.id.waybill_agent_driver_settlement_amount_tv;
      TextView waybillAgentDriverSettlementAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillAgentDriverSettlementAmountTv == null) {
        break missingId;
      }

      id = R.id.waybill_agent_driver_settlement_info_tv;
      TextView waybillAgentDriverSettlementInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillAgentDriverSettlementInfoTv == null) {
        break missingId;
      }

      id = R.id.waybill_agent_driver_settlement_layout;
      ConstraintLayout waybillAgentDriverSettlementLayout = ViewBindings.findChildViewById(rootView, id);
      if (waybillAgentDriverSettlementLayout == null) {
        break missingId;
      }

      id = R.id.waybill_agent_driver_settlement_pay_in_tv;
      TextView waybillAgentDriverSettlementPayInTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillAgentDriverSettlementPayInTv == null) {
        break missingId;
      }

      id = R.id.waybill_agent_driver_settlement_tv;
      TextView waybillAgentDriverSettlementTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillAgentDriverSettlementTv == null) {
        break missingId;
      }

      id = R.id.waybill_agent_driver_settlement_yuan_tv;
      TextView waybillAgentDriverSettlementYuanTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillAgentDriverSettlementYuanTv == null) {
        break missingId;
      }

      id = R.id.waybill_agent_pay_info_layout;
      // The agent pay info container is checked after all four agent_driver groups. Removing it
      // from the layout would make the error name waybill_agent_pay_info_layout, even though the
      // earlier ids were all found.
      ConstraintLayout waybillAgentPayInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (waybillAgentPayInfoLayout == null) {
        break missingId;
      }

      id = R.id.waybill_agent_procedures_amount_tv;
      TextView waybillAgentProceduresAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillAgentProceduresAmountTv == null) {
        break missingId;
      }

      id = R.id.waybill_agent_procedures_layout;
      ConstraintLayout waybillAgentProceduresLayout = ViewBindings.findChildViewById(rootView, id);
      if (waybillAgentProceduresLayout == null) {
        break missingId;
      }

      id = R.id.waybill_agent_procedures_tv;
      TextView waybillAgentProceduresTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillAgentProceduresTv == null) {
        break missingId;
      }

      id = R.id.waybill_agent_procedures_yuan_tv;
      TextView waybillAgentProceduresYuanTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillAgentProceduresYuanTv == null) {
        break missingId;
      }

      id = R.id.waybill_agent_reality_pay_amount_tv;
      TextView waybillAgentRealityPayAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillAgentRealityPayAmountTv == null) {
        break missingId;
      }

      id = R.id.waybill_amount_number_layout;
      // The amount number row is looked up as layout, text, title and then yuan. The extra yuan id
      // is the last required id of that row.
      ConstraintLayout waybillAmountNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (waybillAmountNumberLayout == null) {
        break missingId;
      }

      id = R.id.waybill_amount_number_text_tv;
      TextView waybillAmountNumberTextTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillAmountNumberTextTv == null) {
        break missingId;
      }

      id = R.id.waybill_amount_number_title_tv;
      TextView waybillAmountNumberTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillAmountNumberTitleTv == null) {
        break missingId;
      }

      id = R.id.waybill_amount_number_yuan_tv;
      TextView waybillAmountNumberYuanTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillAmountNumberYuanTv == null) {
        break missingId;
      }

      id = R.id.waybill_car_number_layout;
      ConstraintLayout waybillCarNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (waybillCarNumberLayout == null) {
        break missingId;
      }

      id = R.id.waybill_car_number_text_tv;
      TextView waybillCarNumberTextTv = ViewBindings.findChildViewById(rootView, id);
      // For example, if R.id.waybill_car_number_text_tv were missing, the lookups from
      // advance_amount_oil_layout through waybill_car_number_layout succeed, this one yields null,
      // and the message names waybill_car_number_text_tv. Later ids such as waybill_surcharge_tv
      // are never checked, so each call reports only the first missing id.
      if (waybillCarNumberTextTv == null) {
        break missingId;
      }

      id = R.id.waybill_car_number_title_tv;
      TextView waybillCarNumberTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillCarNumberTitleTv == null) {
        break missingId;
      }

      id = R.id.waybill_dispatch_vehicles_layout;
      ConstraintLayout waybillDispatchVehiclesLayout = ViewBindings.findChildViewById(rootView, id);
      if (waybillDispatchVehiclesLayout == null) {
        break missingId;
      }

      id = R.id.waybill_dispatch_vehicles_text_tv;
      TextView waybillDispatchVehiclesTextTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillDispatchVehiclesTextTv == null) {
        break missingId;
      }

      id = R.id.waybill_dispatch_vehicles_title_tv;
      TextView waybillDispatchVehiclesTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillDispatchVehiclesTitleTv == null) {
        break missingId;
      }

      id = R.id.waybill_fixed_deduction_info_tv;
      TextView waybillFixedDeductionInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillFixedDeductionInfoTv == null) {
        break missingId;
      }

      id = R.id.waybill_fixed_deduction_layout;
      // This id must resolve to a LinearLayout, one of the LinearLayout lookups alongside the two
      // oil layouts at the start of the chain.
      LinearLayout waybillFixedDeductionLayout = ViewBindings.findChildViewById(rootView, id);
      if (waybillFixedDeductionLayout == null) {
        break missingId;
      }

      id = R.id.waybill_fixed_deduction_tv;
      TextView waybillFixedDeductionTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillFixedDeductionTv == null) {
        break missingId;
      }

      id = R.id.waybill_goods_guarantee_tv;
      TextView waybillGoodsGuaranteeTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillGoodsGuaranteeTv == null) {
        break missingId;
      }

      id = R.id.waybill_goods_owner_layout;
      ConstraintLayout waybillGoodsOwnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (waybillGoodsOwnerLayout == null) {
        break missingId;
      }

      id = R.id.waybill_goods_owner_text_tv;
      TextView waybillGoodsOwnerTextTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillGoodsOwnerTextTv == null) {
        break missingId;
      }

      id = R.id.waybill_goods_owner_title_tv;
      TextView waybillGoodsOwnerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillGoodsOwnerTitleTv == null) {
        break missingId;
      }

      id = R.id.waybill_info_title_iv;
      // The cast here targets ImageView, so the layout may declare this id on ImageView or any
      // subclass of it.
      ImageView waybillInfoTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (waybillInfoTitleIv == null) {
        break missingId;
      }

      id = R.id.waybill_info_view_title_tv;
      TextView waybillInfoViewTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillInfoViewTitleTv == null) {
        break missingId;
      }

      id = R.id.waybill_loss_of_tons_tv;
      // A standalone TextView lookup with no container check near it. Its failure is reported
      // exactly like a container's.
      TextView waybillLossOfTonsTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillLossOfTonsTv == null) {
        break missingId;
      }

      id = R.id.waybill_name_layout;
      ConstraintLayout waybillNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (waybillNameLayout == null) {
        break missingId;
      }

      id = R.id.waybill_name_text_tv;
      TextView waybillNameTextTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillNameTextTv == null) {
        break missingId;
      }

      id = R.id.waybill_name_title_tv;
      TextView waybillNameTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillNameTitleTv == null) {
        break missingId;
      }

      id = R.id.waybill_order_layout;
      // The order container comes before the order status and order subject rows, because bind
      // follows alphabetical id order and order_layout sorts first.
      ConstraintLayout waybillOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (waybillOrderLayout == null) {
        break missingId;
      }

      id = R.id.waybill_order_status_layout;
      ConstraintLayout waybillOrderStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (waybillOrderStatusLayout == null) {
        break missingId;
      }

      id = R.id.waybill_order_status_text_tv;
      TextView waybillOrderStatusTextTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillOrderStatusTextTv == null) {
        break missingId;
      }

      id = R.id.waybill_order_status_title_tv;
      TextView waybillOrderStatusTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillOrderStatusTitleTv == null) {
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

      id = R.id.waybill_order_subject_title_tv;
      TextView waybillOrderSubjectTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillOrderSubjectTitleTv == null) {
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

      id = R.id.waybill_out_number_layout;
      ConstraintLayout waybillOutNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (waybillOutNumberLayout == null) {
        break missingId;
      }

      id = R.id.waybill_out_number_text_tv;
      TextView waybillOutNumberTextTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillOutNumberTextTv == null) {
        break missingId;
      }

      id = R.id.waybill_out_number_title_tv;
      TextView waybillOutNumberTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillOutNumberTitleTv == null) {
        break missingId;
      }

      id = R.id.waybill_owner_deduction_amount_tv;
      TextView waybillOwnerDeductionAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillOwnerDeductionAmountTv == null) {
        break missingId;
      }

      id = R.id.waybill_owner_deduction_iv;
      // The second ImageView lookup, placed between the owner deduction amount and label views in
      // the same alphabetical sequence.
      ImageView waybillOwnerDeductionIv = ViewBindings.findChildViewById(rootView, id);
      if (waybillOwnerDeductionIv == null) {
        break missingId;
      }

      id = R.id.waybill_owner_deduction_tv;
      TextView waybillOwnerDeductionTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillOwnerDeductionTv == null) {
        break missingId;
      }

      id = R.id.waybill_pay_advance_amount_tv;
      TextView waybillPayAdvanceAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillPayAdvanceAmountTv == null) {
        break missingId;
      }

      id = R.id.waybill_pay_advance_status_tv;
      TextView waybillPayAdvanceStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillPayAdvanceStatusTv == null) {
        break missingId;
      }

      id = R.id.waybill_pay_advance_tv;
      TextView waybillPayAdvanceTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillPayAdvanceTv == null) {
        break missingId;
      }

      id = R.id.waybill_pay_deposit_status_tv;
      TextView waybillPayDepositStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillPayDepositStatusTv == null) {
        break missingId;
      }

      id = R.id.waybill_pay_deposit_tv;
      TextView waybillPayDepositTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillPayDepositTv == null) {
        break missingId;
      }

      id = R.id.waybill_pay_info_layout;
      // The pay info container is checked after the advance and deposit pay views and before the
      // receipt and settlement ones. This follows alphabetical order, not the grouping of the
      // layout.
      ConstraintLayout waybillPayInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (waybillPayInfoLayout == null) {
        break missingId;
      }

      id = R.id.waybill_pay_receipt_status_tv;
      TextView waybillPayReceiptStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillPayReceiptStatusTv == null) {
        break missingId;
      }

      id = R.id.waybill_pay_receipt_tv;
      TextView waybillPayReceiptTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillPayReceiptTv == null) {
        break missingId;
      }

      id = R.id.waybill_pay_settlement_amount_tv;
      TextView waybillPaySettlementAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillPaySettlementAmountTv == null) {
        break missingId;
      }

      id = R.id.waybill_pay_settlement_status_tv;
      TextView waybillPaySettlementStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillPaySettlementStatusTv == null) {
        break missingId;
      }

      id = R.id.waybill_pay_settlement_tips_tv;
      // The tips view belongs only to the settlement pay group, so this id is required even though
      // no other pay group has a tips view.
      TextView waybillPaySettlementTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillPaySettlementTipsTv == null) {
        break missingId;
      }

      id = R.id.waybill_pay_settlement_tv;
      TextView waybillPaySettlementTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillPaySettlementTv == null) {
        break missingId;
      }

      id = R.id.waybill_phone_layout;
      ConstraintLayout waybillPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (waybillPhoneLayout == null) {
        break missingId;
      }

      id = R.id.waybill_phone_text_tv;
      TextView waybillPhoneTextTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillPhoneTextTv == null) {
        break missingId;
      }

      id = R.id.waybill_phone_title_tv;
      TextView waybillPhoneTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillPhoneTitleTv == null) {
        break missingId;
      }

      id = R.id.waybill_railway_container_number_layout;
      // The longest row name is handled like every other row: layout, then text, then title, each
      // required.
      ConstraintLayout waybillRailwayContainerNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (waybillRailwayContainerNumberLayout == null) {
        break missingId;
      }

      id = R.id.waybill_railway_container_number_text_tv;
      TextView waybillRailwayContainerNumberTextTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillRailwayContainerNumberTextTv == null) {
        break missingId;
      }

      id = R.id.waybill_railway_container_number_title_tv;
      TextView waybillRailwayContainerNumberTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillRailwayContainerNumberTitleTv == null) {
        break missingId;
      }

      id = R.id.waybill_service_charge_tv;
      // The service charge view is bound alone, like the surcharge view that ends the chain.
      TextView waybillServiceChargeTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillServiceChargeTv == null) {
        break missingId;
      }

      id = R.id.waybill_suggested_vehicles_layout;
      ConstraintLayout waybillSuggestedVehiclesLayout = ViewBindings.findChildViewById(rootView, id);
      if (waybillSuggestedVehiclesLayout == null) {
        break missingId;
      }

      id = R.id.waybill_suggested_vehicles_text_tv;
      TextView waybillSuggestedVehiclesTextTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillSuggestedVehiclesTextTv == null) {
        break missingId;
      }

      id = R.id.waybill_suggested_vehicles_title_tv;
      TextView waybillSuggestedVehiclesTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillSuggestedVehiclesTitleTv == null) {
        break missingId;
      }

      id = R.id.waybill_surcharge_tv;
      // The last lookup. Once it passes, every local variable the constructor needs is non-null.
      TextView waybillSurchargeTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillSurchargeTv == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what makes the constructor's
      // @NonNull parameters hold. The cast of rootView runs only here, after all lookups, so a
      // root of the wrong type throws ClassCastException even though every child was found.
      return new LayoutWaybillDetailsInfoViewBinding((ConstraintLayout) rootView,
          advanceAmountOilLayout, settlementAmountOilLayout, waybillAgentCommissionAmountTv,
          waybillAgentCommissionLayout, waybillAgentCommissionTv, waybillAgentCommissionYuanTv,
          waybillAgentDriverAdvanceAmountTv, waybillAgentDriverAdvanceInfoTv,
          waybillAgentDriverAdvanceLayout, waybillAgentDriverAdvancePayInTv,
          waybillAgentDriverAdvanceTv, waybillAgentDriverAdvanceYuanTv,
          waybillAgentDriverDepositAmountTv, waybillAgentDriverDepositLayout,
          waybillAgentDriverDepositPayInTv, waybillAgentDriverDepositTv,
          waybillAgentDriverDepositYuanTv, waybillAgentDriverReceiptAmountTv,
          waybillAgentDriverReceiptLayout, waybillAgentDriverReceiptPayInTv,
          waybillAgentDriverReceiptTv, waybillAgentDriverReceiptYuanTv,
          waybillAgentDriverSettlementAmountTv, waybillAgentDriverSettlementInfoTv,
          waybillAgentDriverSettlementLayout, waybillAgentDriverSettlementPayInTv,
          waybillAgentDriverSettlementTv, waybillAgentDriverSettlementYuanTv,
          waybillAgentPayInfoLayout, waybillAgentProceduresAmountTv,
          waybillAgentProceduresLayout, waybillAgentProceduresTv, waybillAgentProceduresYuanTv,
          waybillAgentRealityPayAmountTv, waybillAmountNumberLayout, waybillAmountNumberTextTv,
          waybillAmountNumberTitleTv, waybillAmountNumberYuanTv, waybillCarNumberLayout,
          waybillCarNumberTextTv, waybillCarNumberTitleTv, waybillDispatchVehiclesLayout,
          waybillDispatchVehiclesTextTv, waybillDispatchVehiclesTitleTv,
          waybillFixedDeductionInfoTv, waybillFixedDeductionLayout, waybillFixedDeductionTv,
          waybillGoodsGuaranteeTv, waybillGoodsOwnerLayout, waybillGoodsOwnerTextTv,
          waybillGoodsOwnerTitleTv, waybillInfoTitleIv, waybillInfoViewTitleTv,
          waybillLossOfTonsTv, waybillNameLayout, waybillNameTextTv, waybillNameTitleTv,
          waybillOrderLayout, waybillOrderStatusLayout, waybillOrderStatusTextTv,
          waybillOrderStatusTitleTv, waybillOrderSubjectLayout, waybillOrderSubjectTextTv,
          waybillOrderSubjectTitleTv, waybillOrderTextTv, waybillOrderTitleTv,
          waybillOutNumberLayout, waybillOutNumberTextTv, waybillOutNumberTitleTv,
          waybillOwnerDeductionAmountTv, waybillOwnerDeductionIv, waybillOwnerDeductionTv,
          waybillPayAdvanceAmountTv, waybillPayAdvanceStatusTv, waybillPayAdvanceTv,
          waybillPayDepositStatusTv, waybillPayDepositTv, waybillPayInfoLayout,
          waybillPayReceiptStatusTv, waybillPayReceiptTv, waybillPaySettlementAmountTv,
          waybillPaySettlementStatusTv, waybillPaySettlementTipsTv, waybillPaySettlementTv,
          waybillPhoneLayout, waybillPhoneTextTv, waybillPhoneTitleTv,
          waybillRailwayContainerNumberLayout, waybillRailwayContainerNumberTextTv,
          waybillRailwayContainerNumberTitleTv, waybillServiceChargeTv,
          waybillSuggestedVehiclesLayout, waybillSuggestedVehiclesTextTv,
          waybillSuggestedVehiclesTitleTv, waybillSurchargeTv);
    }
    // Reached only by a break out of the labelled block. getResourceName turns the numeric id into
    // its full resource name, in package:type/entry form, so the message names the layout entry
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object. The
    // message is the fixed prefix joined to the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
