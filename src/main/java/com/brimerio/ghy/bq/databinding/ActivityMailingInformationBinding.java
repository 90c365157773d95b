/*
 * Holds typed references to the views of the activity_mailing_information layout so callers need
 * no repeated lookups. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up each required child by ID in a fixed order and passes them all to the private
 * constructor. The first absent ID stops binding with a NullPointerException naming that resource.
 * The toolbar child is wrapped in its own UiToolbarLayoutBinding rather than kept as a plain view,
 * and once built the object holds only final references and exposes the root through getRoot.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, since the constructor is private; every field is set once there
 * and never reassigned.
 */
public final class ActivityMailingInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final ImageView changeAddressIv;

  @NonNull
  public final TextView estimateAmountTitleTv;

  @NonNull
  public final TextView estimateAmountTv;

  @NonNull
  public final TextView fromAddressTv;

  @NonNull
  public final TextView fromNameTv;

  @NonNull
  public final TextView fromPhoneTv;

  @NonNull
  public final TextView fromTitleTv;

  @NonNull
  public final TextView fromTv;

  @NonNull
  public final TextView itemInfoNextRedTv;

  @NonNull
  public final TextView itemInfoNextTv;

  @NonNull
  public final TextView itemInfoTitleTv;

  @NonNull
  public final TextView itemNumberTitleTv;

  @NonNull
  public final View lineHeardView;

  @NonNull
  public final View lineOneView;

  @NonNull
  public final View lineTwoView;

  @NonNull
  public final View lineView;

  @NonNull
  public final ConstraintLayout logisticsInfoLayout;

  @NonNull
  public final TextView logisticsInfoTv;

  @NonNull
  public final TextView logisticsTitleTv;

  @NonNull
  public final ConstraintLayout mailAddressInfoLayout;

  @NonNull
  public final ConstraintLayout mailInfoLayout;

  /**
   * Not a child lookup: bind fills it with the root view itself, so this field and getRoot refer
   * to one object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView numberAddTv;

  @NonNull
  public final TextView numberMinusTv;

  /**
   * Declared as EditText, unlike the other text fields, which are TextView, so callers can read
   * typed input from it. If the layout changes this view to a plain TextView, the typed assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final EditText numberTv;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView payTypeTitleTv;

  @NonNull
  public final ImageView sfAgreementIv;

  @NonNull
  public final TextView sfAgreementTv;

  @NonNull
  public final TextView toAddressTv;

  @NonNull
  public final TextView toNameTv;

  @NonNull
  public final TextView toPhoneTv;

  @NonNull
  public final TextView toTitleTv;

  @NonNull
  public final TextView toTv;

  /**
   * Holds a nested binding over the toolbar subtree rather than the view, so the toolbar's inner
   * views are reached through this object.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  /**
   * Only stores references; it relies on bind having null-checked every looked-up view before
   * calling it.
   */
  private ActivityMailingInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomView, @NonNull ImageView changeAddressIv,
      @NonNull TextView estimateAmountTitleTv, @NonNull TextView estimateAmountTv,
      @NonNull TextView fromAddressTv, @NonNull TextView fromNameTv, @NonNull TextView fromPhoneTv,
      @NonNull TextView fromTitleTv, @NonNull TextView fromTv, @NonNull TextView itemInfoNextRedTv,
      @NonNull TextView itemInfoNextTv, @NonNull TextView itemInfoTitleTv,
      @NonNull TextView itemNumberTitleTv, @NonNull View lineHeardView, @NonNull View lineOneView,
      @NonNull View lineTwoView, @NonNull View lineView,
      @NonNull ConstraintLayout logisticsInfoLayout, @NonNull TextView logisticsInfoTv,
      @NonNull TextView logisticsTitleTv, @NonNull ConstraintLayout mailAddressInfoLayout,
      @NonNull ConstraintLayout mailInfoLayout, @NonNull ConstraintLayout main,
      @NonNull TextView numberAddTv, @NonNull TextView numberMinusTv, @NonNull EditText numberTv,
      @NonNull TextView okTv, @NonNull TextView payTypeTitleTv, @NonNull ImageView sfAgreementIv,
      @NonNull TextView sfAgreementTv, @NonNull TextView toAddressTv, @NonNull TextView toNameTv,
      @NonNull TextView toPhoneTv, @NonNull TextView toTitleTv, @NonNull TextView toTv,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topBgView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.changeAddressIv = changeAddressIv;
    this.estimateAmountTitleTv = estimateAmountTitleTv;
    this.estimateAmountTv = estimateAmountTv;
    this.fromAddressTv = fromAddressTv;
    this.fromNameTv = fromNameTv;
    this.fromPhoneTv = fromPhoneTv;
    this.fromTitleTv = fromTitleTv;
    this.fromTv = fromTv;
    this.itemInfoNextRedTv = itemInfoNextRedTv;
    this.itemInfoNextTv = itemInfoNextTv;
    this.itemInfoTitleTv = itemInfoTitleTv;
    this.itemNumberTitleTv = itemNumberTitleTv;
    this.lineHeardView = lineHeardView;
    this.lineOneView = lineOneView;
    this.lineTwoView = lineTwoView;
    this.lineView = lineView;
    this.logisticsInfoLayout = logisticsInfoLayout;
    this.logisticsInfoTv = logisticsInfoTv;
    this.logisticsTitleTv = logisticsTitleTv;
    this.mailAddressInfoLayout = mailAddressInfoLayout;
    this.mailInfoLayout = mailInfoLayout;
    this.main = main;
    this.numberAddTv = numberAddTv;
    this.numberMinusTv = numberMinusTv;
    this.numberTv = numberTv;
    this.okTv = okTv;
    this.payTypeTitleTv = payTypeTitleTv;
    this.sfAgreementIv = sfAgreementIv;
    this.sfAgreementTv = sfAgreementTv;
    this.toAddressTv = toAddressTv;
    this.toNameTv = toNameTv;
    this.toPhoneTv = toPhoneTv;
    this.toTitleTv = toTitleTv;
    this.toTv = toTv;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * own layout_ attributes get no params generated.
   */
  @NonNull
  public static ActivityMailingInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMailingInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can derive layout params from it, but always with false for
    // attaching; the explicit addView below does the attach. Calling with attachToParent true and
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_mailing_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child is reported only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMailingInformationBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, when a lookup fails and control breaks out, it still
    // holds the ID of the view that was missing.
    int id;
    // The labeled block is a single exit for every missing view: a break skips the constructor
    // call and falls through to the error below. Lookups run in this order, so when several views
    // are absent only the first one in the sequence is reported. For example, with both
    // bottom_view and ok_tv gone, the message names bottom_view.
    missingId: {
      id = R.id.bottom_view;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and yields null when no view has the ID. The assignment also casts, so a view of another
      // type at this ID throws ClassCastException here.
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.change_address_iv;
      ImageView changeAddressIv = ViewBindings.findChildViewById(rootView, id);
      if (changeAddressIv == null) {
        break missingId;
      }

      id = R.id.estimate_amount_title_tv;
      TextView estimateAmountTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (estimateAmountTitleTv == null) {
        break missingId;
      }

      id = R.id.estimate_amount_tv;
      TextView estimateAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (estimateAmountTv == null) {
        break missingId;
      }

      id = R.id.from_address_tv;
      TextView fromAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (fromAddressTv == null) {
        break missingId;
      }

      id = R.id.from_name_tv;
      TextView fromNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fromNameTv == null) {
        break missingId;
      }

      id = R.id.from_phone_tv;
      TextView fromPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (fromPhoneTv == null) {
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

      id = R.id.item_info_next_red_tv;
      TextView itemInfoNextRedTv = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoNextRedTv == null) {
        break missingId;
      }

      id = R.id.item_info_next_tv;
      TextView itemInfoNextTv = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoNextTv == null) {
        break missingId;
      }

      id = R.id.item_info_title_tv;
      TextView itemInfoTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoTitleTv == null) {
        break missingId;
      }

      id = R.id.item_number_title_tv;
      TextView itemNumberTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNumberTitleTv == null) {
        break missingId;
      }

      id = R.id.line_heard_view;
      View lineHeardView = ViewBindings.findChildViewById(rootView, id);
      if (lineHeardView == null) {
        break missingId;
      }

      id = R.id.line_one_view;
      View lineOneView = ViewBindings.findChildViewById(rootView, id);
      if (lineOneView == null) {
        break missingId;
      }

      id = R.id.line_two_view;
      View lineTwoView = ViewBindings.findChildViewById(rootView, id);
      if (lineTwoView == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.logistics_info_layout;
      ConstraintLayout logisticsInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (logisticsInfoLayout == null) {
        break missingId;
      }

      id = R.id.logistics_info_tv;
      TextView logisticsInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (logisticsInfoTv == null) {
        break missingId;
      }

      id = R.id.logistics_title_tv;
      TextView logisticsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (logisticsTitleTv == null) {
        break missingId;
      }

      id = R.id.mail_address_info_layout;
      ConstraintLayout mailAddressInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailAddressInfoLayout == null) {
        break missingId;
      }

      id = R.id.mail_info_layout;
      ConstraintLayout mailInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailInfoLayout == null) {
        break missingId;
      }

      // The root is cast directly rather than looked up, so a root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error, and id is not updated
      // for it.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.number_add_tv;
      TextView numberAddTv = ViewBindings.findChildViewById(rootView, id);
      if (numberAddTv == null) {
        break missingId;
      }

      id = R.id.number_minus_tv;
      TextView numberMinusTv = ViewBindings.findChildViewById(rootView, id);
      if (numberMinusTv == null) {
        break missingId;
      }

      id = R.id.number_tv;
      EditText numberTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.pay_type_title_tv;
      TextView payTypeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (payTypeTitleTv == null) {
        break missingId;
      }

      id = R.id.sf_agreement_iv;
      ImageView sfAgreementIv = ViewBindings.findChildViewById(rootView, id);
      if (sfAgreementIv == null) {
        break missingId;
      }

      id = R.id.sf_agreement_tv;
      TextView sfAgreementTv = ViewBindings.findChildViewById(rootView, id);
      if (sfAgreementTv == null) {
        break missingId;
      }

      id = R.id.to_address_tv;
      TextView toAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (toAddressTv == null) {
        break missingId;
      }

      id = R.id.to_name_tv;
      TextView toNameTv = ViewBindings.findChildViewById(rootView, id);
      if (toNameTv == null) {
        break missingId;
      }

      id = R.id.to_phone_tv;
      TextView toPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (toPhoneTv == null) {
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

      id = R.id.toolbar;
      // Found as a plain View because the nested binding below wraps it; the null check must come
      // before that bind call, which needs a real view.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built before top_bg_view is checked, so if that later lookup fails
      // this work is discarded and the error names top_bg_view.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for rootView, giving the
      // same object as main.
      return new ActivityMailingInformationBinding((ConstraintLayout) rootView, bottomView,
          changeAddressIv, estimateAmountTitleTv, estimateAmountTv, fromAddressTv, fromNameTv,
          fromPhoneTv, fromTitleTv, fromTv, itemInfoNextRedTv, itemInfoNextTv, itemInfoTitleTv,
          itemNumberTitleTv, lineHeardView, lineOneView, lineTwoView, lineView, logisticsInfoLayout,
          logisticsInfoTv, logisticsTitleTv, mailAddressInfoLayout, mailInfoLayout, main,
          numberAddTv, numberMinusTv, numberTv, okTv, payTypeTitleTv, sfAgreementIv, sfAgreementTv,
          toAddressTv, toNameTv, toPhoneTv, toTitleTv, toTv, binding_toolbar, topBgView);
    }
    // Turns the numeric ID into its full resource name in package:type/entry form so the message
    // identifies the missing view. For example, a missing ok_tv yields a name ending in id/ok_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding is ever returned; any failed lookup ends in this throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
