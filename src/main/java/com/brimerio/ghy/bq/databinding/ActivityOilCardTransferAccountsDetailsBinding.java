/*
 * Holds typed references to the views of the activity_oil_card_transfer_accounts_details layout: a
 * toolbar include, two plain views, and nine groups (oil card type, order number, pay amount, pay
 * oil card, pay time, pay type, transfer oil card, transfer person, transfer time). Each group is
 * made of a ConstraintLayout, a title TextView and a text TextView. bind resolves all thirty
 * children of the root by id in a fixed order, wraps only the toolbar in its own binding type, and
 * throws on the first missing one. The private constructor then stores them in final fields that
 * never change.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityOilCardTransferAccountsDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View with no narrower cast, so any widget type under line_view is accepted.
   */
  @NonNull
  public final View lineView;

  /**
   * Same instance as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Each group below shares a prefix: a TextView ending in TextTv, one ending in TitleTv and a
   * ConstraintLayout ending in View, all looked up separately from the root rather than through
   * one another.
   */
  @NonNull
  public final TextView oilCardTypeTextTv;

  @NonNull
  public final TextView oilCardTypeTitleTv;

  @NonNull
  public final ConstraintLayout oilCardTypeView;

  @NonNull
  public final TextView orderNumberTextTv;

  @NonNull
  public final TextView orderNumberTitleTv;

  @NonNull
  public final ConstraintLayout orderNumberView;

  @NonNull
  public final TextView payAmountTextTv;

  @NonNull
  public final TextView payAmountTitleTv;

  @NonNull
  public final ConstraintLayout payAmountView;

  @NonNull
  public final TextView payOilCardTextTv;

  @NonNull
  public final TextView payOilCardTitleTv;

  @NonNull
  public final ConstraintLayout payOilCardView;

  @NonNull
  public final TextView payTimeTextTv;

  @NonNull
  public final TextView payTimeTitleTv;

  @NonNull
  public final ConstraintLayout payTimeView;

  @NonNull
  public final TextView payTypeTextTv;

  @NonNull
  public final TextView payTypeTitleTv;

  @NonNull
  public final ConstraintLayout payTypeView;

  /**
   * Exposed as a UiToolbarLayoutBinding built from the toolbar child, not as the raw view.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  @NonNull
  public final TextView transferOilCardTextTv;

  @NonNull
  public final TextView transferOilCardTitleTv;

  @NonNull
  public final ConstraintLayout transferOilCardView;

  @NonNull
  public final TextView transferPersonTextTv;

  @NonNull
  public final TextView transferPersonTitleTv;

  @NonNull
  public final ConstraintLayout transferPersonView;

  @NonNull
  public final TextView transferTimeTextTv;

  @NonNull
  public final TextView transferTimeTitleTv;

  @NonNull
  public final ConstraintLayout transferTimeView;

  /**
   * Parameters follow the same order as the fields and bind's lookups; many share the TextView
   * type, so swapping two arguments still compiles, and the call in bind must keep this exact
   * order.
   */
  private ActivityOilCardTransferAccountsDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lineView, @NonNull ConstraintLayout main, @NonNull TextView oilCardTypeTextTv,
      @NonNull TextView oilCardTypeTitleTv, @NonNull ConstraintLayout oilCardTypeView,
      @NonNull TextView orderNumberTextTv, @NonNull TextView orderNumberTitleTv,
      @NonNull ConstraintLayout orderNumberView, @NonNull TextView payAmountTextTv,
      @NonNull TextView payAmountTitleTv, @NonNull ConstraintLayout payAmountView,
      @NonNull TextView payOilCardTextTv, @NonNull TextView payOilCardTitleTv,
      @NonNull ConstraintLayout payOilCardView, @NonNull TextView payTimeTextTv,
      @NonNull TextView payTimeTitleTv, @NonNull ConstraintLayout payTimeView,
      @NonNull TextView payTypeTextTv, @NonNull TextView payTypeTitleTv,
      @NonNull ConstraintLayout payTypeView, @NonNull UiToolbarLayoutBinding toolbar,
      @NonNull View topBgView, @NonNull TextView transferOilCardTextTv,
      @NonNull TextView transferOilCardTitleTv, @NonNull ConstraintLayout transferOilCardView,
      @NonNull TextView transferPersonTextTv, @NonNull TextView transferPersonTitleTv,
      @NonNull ConstraintLayout transferPersonView, @NonNull TextView transferTimeTextTv,
      @NonNull TextView transferTimeTitleTv, @NonNull ConstraintLayout transferTimeView) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.main = main;
    this.oilCardTypeTextTv = oilCardTypeTextTv;
    this.oilCardTypeTitleTv = oilCardTypeTitleTv;
    this.oilCardTypeView = oilCardTypeView;
    this.orderNumberTextTv = orderNumberTextTv;
    this.orderNumberTitleTv = orderNumberTitleTv;
    this.orderNumberView = orderNumberView;
    this.payAmountTextTv = payAmountTextTv;
    this.payAmountTitleTv = payAmountTitleTv;
    this.payAmountView = payAmountView;
    this.payOilCardTextTv = payOilCardTextTv;
    this.payOilCardTitleTv = payOilCardTitleTv;
    this.payOilCardView = payOilCardView;
    this.payTimeTextTv = payTimeTextTv;
    this.payTimeTitleTv = payTimeTitleTv;
    this.payTimeView = payTimeView;
    this.payTypeTextTv = payTypeTextTv;
    this.payTypeTitleTv = payTypeTitleTv;
    this.payTypeView = payTypeView;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
    this.transferOilCardTextTv = transferOilCardTextTv;
    this.transferOilCardTitleTv = transferOilCardTitleTv;
    this.transferOilCardView = transferOilCardView;
    this.transferPersonTextTv = transferPersonTextTv;
    this.transferPersonTitleTv = transferPersonTitleTv;
    this.transferPersonView = transferPersonView;
    this.transferTimeTextTv = transferTimeTextTv;
    this.transferTimeTitleTv = transferTimeTitleTv;
    this.transferTimeView = transferTimeView;
  }

  /**
   * Returns the inflated or passed-in root, which is also the object held in main.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOilCardTransferAccountsDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOilCardTransferAccountsDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off so parent only supplies layout parameters; addView below attaches
    // the root when asked, and a null parent with attachToParent true throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_oil_card_transfer_accounts_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOilCardTransferAccountsDetailsBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in alphabetical order of field name, with the main cast at its place in that
      // order; when several children are missing, only the first in this order is reported.
      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException here, after line_view
      // has already been found.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // Each TextView assignment casts the found view, so an id bound to a non-TextView in the
      // layout throws a ClassCastException instead of breaking out to the missing-view message.
      id = R.id.oil_card_type_text_tv;
      TextView oilCardTypeTextTv = ViewBindings.findChildViewById(rootView, id);
      if (oilCardTypeTextTv == null) {
        break missingId;
      }

      id = R.id.oil_card_type_title_tv;
      TextView oilCardTypeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (oilCardTypeTitleTv == null) {
        break missingId;
      }

      id = R.id.oil_card_type_view;
      // Group views must likewise be ConstraintLayout instances; a different layout class under
      // this id throws on assignment.
      ConstraintLayout oilCardTypeView = ViewBindings.findChildViewById(rootView, id);
      if (oilCardTypeView == null) {
        break missingId;
      }

      id = R.id.order_number_text_tv;
      TextView orderNumberTextTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberTextTv == null) {
        break missingId;
      }

      id = R.id.order_number_title_tv;
      TextView orderNumberTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberTitleTv == null) {
        break missingId;
      }

      id = R.id.order_number_view;
      ConstraintLayout orderNumberView = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberView == null) {
        break missingId;
      }

      id = R.id.pay_amount_text_tv;
      TextView payAmountTextTv = ViewBindings.findChildViewById(rootView, id);
      if (payAmountTextTv == null) {
        break missingId;
      }

      id = R.id.pay_amount_title_tv;
      TextView payAmountTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (payAmountTitleTv == null) {
        break missingId;
      }

      id = R.id.pay_amount_view;
      ConstraintLayout payAmountView = ViewBindings.findChildViewById(rootView, id);
      if (payAmountView == null) {
        break missingId;
      }

      id = R.id.pay_oil_card_text_tv;
      TextView payOilCardTextTv = ViewBindings.findChildViewById(rootView, id);
      if (payOilCardTextTv == null) {
        break missingId;
      }

      id = R.id.pay_oil_card_title_tv;
      TextView payOilCardTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (payOilCardTitleTv == null) {
        break missingId;
      }

      id = R.id.pay_oil_card_view;
      ConstraintLayout payOilCardView = ViewBindings.findChildViewById(rootView, id);
      if (payOilCardView == null) {
        break missingId;
      }

      id = R.id.pay_time_text_tv;
      TextView payTimeTextTv = ViewBindings.findChildViewById(rootView, id);
      if (payTimeTextTv == null) {
        break missingId;
      }

      id = R.id.pay_time_title_tv;
      TextView payTimeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (payTimeTitleTv == null) {
        break missingId;
      }

      id = R.id.pay_time_view;
      ConstraintLayout payTimeView = ViewBindings.findChildViewById(rootView, id);
      if (payTimeView == null) {
        break missingId;
      }

      id = R.id.pay_type_text_tv;
      TextView payTypeTextTv = ViewBindings.findChildViewById(rootView, id);
      if (payTypeTextTv == null) {
        break missingId;
      }

      id = R.id.pay_type_title_tv;
      TextView payTypeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (payTypeTitleTv == null) {
        break missingId;
      }

      id = R.id.pay_type_view;
      ConstraintLayout payTypeView = ViewBindings.findChildViewById(rootView, id);
      if (payTypeView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is built right after its check, before the later lookups, so it is
      // discarded if a later child turns out to be missing.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_bg_view;
      // Kept as a plain View like line_view, with no type requirement beyond View.
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      id = R.id.transfer_oil_card_text_tv;
      TextView transferOilCardTextTv = ViewBindings.findChildViewById(rootView, id);
      if (transferOilCardTextTv == null) {
        break missingId;
      }

      id = R.id.transfer_oil_card_title_tv;
      TextView transferOilCardTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (transferOilCardTitleTv == null) {
        break missingId;
      }

      id = R.id.transfer_oil_card_view;
      ConstraintLayout transferOilCardView = ViewBindings.findChildViewById(rootView, id);
      if (transferOilCardView == null) {
        break missingId;
      }

      id = R.id.transfer_person_text_tv;
      TextView transferPersonTextTv = ViewBindings.findChildViewById(rootView, id);
      if (transferPersonTextTv == null) {
        break missingId;
      }

      id = R.id.transfer_person_title_tv;
      TextView transferPersonTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (transferPersonTitleTv == null) {
        break missingId;
      }

      id = R.id.transfer_person_view;
      ConstraintLayout transferPersonView = ViewBindings.findChildViewById(rootView, id);
      if (transferPersonView == null) {
        break missingId;
      }

      id = R.id.transfer_time_text_tv;
      TextView transferTimeTextTv = ViewBindings.findChildViewById(rootView, id);
      if (transferTimeTextTv == null) {
        break missingId;
      }

      id = R.id.transfer_time_title_tv;
      TextView transferTimeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (transferTimeTitleTv == null) {
        break missingId;
      }

      id = R.id.transfer_time_view;
      ConstraintLayout transferTimeView = ViewBindings.findChildViewById(rootView, id);
      if (transferTimeView == null) {
        break missingId;
      }

      // The root is passed once cast as rootView and once as main; the remaining arguments must
      // line up with the constructor's order, since most are TextViews.
      return new ActivityOilCardTransferAccountsDetailsBinding((ConstraintLayout) rootView, lineView,
          main, oilCardTypeTextTv, oilCardTypeTitleTv, oilCardTypeView, orderNumberTextTv,
          orderNumberTitleTv, orderNumberView, payAmountTextTv, payAmountTitleTv, payAmountView,
          payOilCardTextTv, payOilCardTitleTv, payOilCardView, payTimeTextTv, payTimeTitleTv,
          payTimeView, payTypeTextTv, payTypeTitleTv, payTypeView, binding_toolbar, topBgView,
          transferOilCardTextTv, transferOilCardTitleTv, transferOilCardView, transferPersonTextTv,
          transferPersonTitleTv, transferPersonView, transferTimeTextTv, transferTimeTitleTv,
          transferTimeView);
    }
    // Reached only by a break, with id at the first lookup that returned null; if
    // transfer_time_view alone is missing, all twenty-nine earlier lookups succeed and the message
    // ends in its resource name, of the form package:id/transfer_time_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
