/*
 * Connects the withdrawal balance screen's layout to typed view references. The inflate overloads
 * build the view tree from R.layout.activity_withdrawal_balance and pass its root to bind. bind
 * finds each required child by id and wraps the toolbar's subtree in its own
 * UiToolbarLayoutBinding. It then hands everything to the private constructor, which stores each
 * reference in a final field. If any required view is absent, bind stops at the first gap and
 * throws a NullPointerException naming that id, so a caller gets either a fully filled binding or
 * none at all.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind. Every field is final and set once in the constructor, so a
 * binding always refers to one view tree; inflating again yields a new binding rather than
 * updating this one.
 */
public final class ActivityWithdrawalBalanceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a ConstraintLayout rather than a
   * plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountTv;

  /**
   * Several separator-like references are typed as plain View, so only the View API is available
   * on them; casting them to a more specific class needs a matching change in the layout.
   */
  @NonNull
  public final View lineOne;

  @NonNull
  public final View lineTransverseOne;

  @NonNull
  public final View lineTransverseTwo;

  @NonNull
  public final View lineTwo;

  @NonNull
  public final View lineView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself into this field
   * rather than searching for a child, so main and getRoot() return the same instance.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView toBankTextTv;

  /**
   * A nested binding rather than a View: its own getRoot is the view found under R.id.toolbar, and
   * the toolbar's inner views are reached through it.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  @NonNull
  public final TextView withdrawalAmountNumberTitleTv;

  @NonNull
  public final TextView withdrawalAmountNumberTv;

  @NonNull
  public final TextView withdrawalApplyTimeTitleTv;

  @NonNull
  public final TextView withdrawalApplyTimeTv;

  @NonNull
  public final TextView withdrawalBankNameTv;

  @NonNull
  public final TextView withdrawalBankTitleTv;

  @NonNull
  public final TextView withdrawalCommissionTitleTv;

  @NonNull
  public final TextView withdrawalCommissionTv;

  @NonNull
  public final TextView withdrawalEndStatusTv;

  @NonNull
  public final TextView withdrawalEndTimeTv;

  @NonNull
  public final TextView withdrawalFailureReasonTitleTv;

  @NonNull
  public final TextView withdrawalFailureReasonTv;

  @NonNull
  public final TextView withdrawalHandleStatusTv;

  @NonNull
  public final TextView withdrawalOrderNumberTitleTv;

  @NonNull
  public final TextView withdrawalOrderNumberTv;

  @NonNull
  public final TextView withdrawalRealityAmountNumberTitleTv;

  @NonNull
  public final TextView withdrawalRealityAmountNumberTv;

  @NonNull
  public final TextView withdrawalStartTimeTv;

  @NonNull
  public final TextView withdrawalStartTv;

  /**
   * The only ImageView among the bound children; all the other text fields are TextView.
   */
  @NonNull
  public final ImageView withdrawalStatusIv;

  @NonNull
  public final TextView withdrawalStatusOneTv;

  @NonNull
  public final TextView withdrawalStatusTitleTv;

  @NonNull
  public final TextView withdrawalStatusTwoTv;

  @NonNull
  public final TextView withdrawalTimeTitleTv;

  @NonNull
  public final TextView withdrawalTimeTv;

  /**
   * Arguments are positional and many share the TextView type, so swapping two of them in the call
   * inside bind would still compile but would connect a field to the wrong widget; the argument
   * order must follow the parameter order here.
   */
  private ActivityWithdrawalBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountTv, @NonNull View lineOne, @NonNull View lineTransverseOne,
      @NonNull View lineTransverseTwo, @NonNull View lineTwo, @NonNull View lineView,
      @NonNull ConstraintLayout main, @NonNull TextView toBankTextTv,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topBgView,
      @NonNull TextView withdrawalAmountNumberTitleTv, @NonNull TextView withdrawalAmountNumberTv,
      @NonNull TextView withdrawalApplyTimeTitleTv, @NonNull TextView withdrawalApplyTimeTv,
      @NonNull TextView withdrawalBankNameTv, @NonNull TextView withdrawalBankTitleTv,
      @NonNull TextView withdrawalCommissionTitleTv, @NonNull TextView withdrawalCommissionTv,
      @NonNull TextView withdrawalEndStatusTv, @NonNull TextView withdrawalEndTimeTv,
      @NonNull TextView withdrawalFailureReasonTitleTv, @NonNull TextView withdrawalFailureReasonTv,
      @NonNull TextView withdrawalHandleStatusTv,
      @NonNull TextView withdrawalOrderNumberTitleTv, @NonNull TextView withdrawalOrderNumberTv,
      @NonNull TextView withdrawalRealityAmountNumberTitleTv,
      @NonNull TextView withdrawalRealityAmountNumberTv, @NonNull TextView withdrawalStartTimeTv,
      @NonNull TextView withdrawalStartTv, @NonNull ImageView withdrawalStatusIv,
      @NonNull TextView withdrawalStatusOneTv, @NonNull TextView withdrawalStatusTitleTv,
      @NonNull TextView withdrawalStatusTwoTv, @NonNull TextView withdrawalTimeTitleTv,
      @NonNull TextView withdrawalTimeTv) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.lineOne = lineOne;
    this.lineTransverseOne = lineTransverseOne;
    this.lineTransverseTwo = lineTransverseTwo;
    this.lineTwo = lineTwo;
    this.lineView = lineView;
    this.main = main;
    this.toBankTextTv = toBankTextTv;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
    this.withdrawalAmountNumberTitleTv = withdrawalAmountNumberTitleTv;
    this.withdrawalAmountNumberTv = withdrawalAmountNumberTv;
    this.withdrawalApplyTimeTitleTv = withdrawalApplyTimeTitleTv;
    this.withdrawalApplyTimeTv = withdrawalApplyTimeTv;
    this.withdrawalBankNameTv = withdrawalBankNameTv;
    this.withdrawalBankTitleTv = withdrawalBankTitleTv;
    this.withdrawalCommissionTitleTv = withdrawalCommissionTitleTv;
    this.withdrawalCommissionTv = withdrawalCommissionTv;
    this.withdrawalEndStatusTv = withdrawalEndStatusTv;
    this.withdrawalEndTimeTv = withdrawalEndTimeTv;
    this.withdrawalFailureReasonTitleTv = withdrawalFailureReasonTitleTv;
    this.withdrawalFailureReasonTv = withdrawalFailureReasonTv;
    this.withdrawalHandleStatusTv = withdrawalHandleStatusTv;
    this.withdrawalOrderNumberTitleTv = withdrawalOrderNumberTitleTv;
    this.withdrawalOrderNumberTv = withdrawalOrderNumberTv;
    this.withdrawalRealityAmountNumberTitleTv = withdrawalRealityAmountNumberTitleTv;
    this.withdrawalRealityAmountNumberTv = withdrawalRealityAmountNumberTv;
    this.withdrawalStartTimeTv = withdrawalStartTimeTv;
    this.withdrawalStartTv = withdrawalStartTv;
    this.withdrawalStatusIv = withdrawalStatusIv;
    this.withdrawalStatusOneTv = withdrawalStatusOneTv;
    this.withdrawalStatusTitleTv = withdrawalStatusTitleTv;
    this.withdrawalStatusTwoTv = withdrawalStatusTwoTv;
    this.withdrawalTimeTitleTv = withdrawalTimeTitleTv;
    this.withdrawalTimeTv = withdrawalTimeTv;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers can use
   * layout-specific API without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes have no parent to turn them into
   * LayoutParams. This fits a root that is later handed to an activity's setContentView.
   */
  @NonNull
  public static ActivityWithdrawalBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards. With true,
    // LayoutInflater would return the parent instead of the inflated root, and bind needs the
    // root.
    View root = inflater.inflate(R.layout.activity_withdrawal_balance, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, otherwise the addView
    // call fails with a NullPointerException before any binding exists.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required child is missing, the exception from bind comes after a true attachToParent
    // has already added root to parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout, or the casts below throw
   * ClassCastException. Lookups run in field order, and the first one that returns null ends the
   * search, so only one missing id is ever reported even when several are absent.
   */
  @NonNull
  public static ActivityWithdrawalBalanceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The labeled block separates success from failure. The success path returns from inside the
    // block, so the code after it runs only when a break reports a null lookup.
    missingId: {
      id = R.id.amount_tv;
      // The lookup searches the views beneath rootView. The target type is inferred from the
      // assigned variable, so a view with this id but of another class raises ClassCastException,
      // not the missing-view message.
      TextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.line_one;
      View lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.line_transverse_one;
      View lineTransverseOne = ViewBindings.findChildViewById(rootView, id);
      if (lineTransverseOne == null) {
        break missingId;
      }

      id = R.id.line_transverse_two;
      View lineTransverseTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTransverseTwo == null) {
        break missingId;
      }

      id = R.id.line_two;
      View lineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // Not searched for and not null-checked, since it is rootView itself. This is also the point
      // where a root of the wrong class fails.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.to_bank_text_tv;
      TextView toBankTextTv = ViewBindings.findChildViewById(rootView, id);
      if (toBankTextTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is first looked up as a plain View and null-checked, so that its absence is
      // reported under R.id.toolbar before its nested binding is built from it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built only after the null check, and before the remaining lookups, so the nested toolbar
      // binding exists by the time the constructor runs.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      id = R.id.withdrawal_amount_number_title_tv;
      TextView withdrawalAmountNumberTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalAmountNumberTitleTv == null) {
        break missingId;
      }

      id = R.id.withdrawal_amount_number_tv;
      TextView withdrawalAmountNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalAmountNumberTv == null) {
        break missingId;
      }

      id = R.id.withdrawal_apply_time_title_tv;
      TextView withdrawalApplyTimeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalApplyTimeTitleTv == null) {
        break missingId;
      }

      id = R.id.withdrawal_apply_time_tv;
      TextView withdrawalApplyTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalApplyTimeTv == null) {
        break missingId;
      }

      id = R.id.withdrawal_bank_name_tv;
      TextView withdrawalBankNameTv = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalBankNameTv == null) {
        break missingId;
      }

      id = R.id.withdrawal_bank_title_tv;
      TextView withdrawalBankTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalBankTitleTv == null) {
        break missingId;
      }

      id = R.id.withdrawal_commission_title_tv;
      TextView withdrawalCommissionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalCommissionTitleTv == null) {
        break missingId;
      }

      id = R.id.withdrawal_commission_tv;
      TextView withdrawalCommissionTv = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalCommissionTv == null) {
        break missingId;
      }

      id = R.id.withdrawal_end_status_tv;
      TextView withdrawalEndStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalEndStatusTv == null) {
        break missingId;
      }

      id = R.id.withdrawal_end_time_tv;
      TextView withdrawalEndTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalEndTimeTv == null) {
        break missingId;
      }

      id = R.id.withdrawal_failure_reason_title_tv;
      TextView withdrawalFailureReasonTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalFailureReasonTitleTv == null) {
        break missingId;
      }

      id = R.id.withdrawal_failure_reason_tv;
      TextView withdrawalFailureReasonTv = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalFailureReasonTv == null) {
        break missingId;
      }

      id = R.id.withdrawal_handle_status_tv;
      TextView withdrawalHandleStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalHandleStatusTv == null) {
        break missingId;
      }

      id = R.id.withdrawal_order_number_title_tv;
      TextView withdrawalOrderNumberTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalOrderNumberTitleTv == null) {
        break missingId;
      }

      id = R.id.withdrawal_order_number_tv;
      TextView withdrawalOrderNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalOrderNumberTv == null) {
        break missingId;
      }

      id = R.id.withdrawal_reality_amount_number_title_tv;
      TextView withdrawalRealityAmountNumberTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalRealityAmountNumberTitleTv == null) {
        break missingId;
      }

      id = R.id.withdrawal_reality_amount_number_tv;
      TextView withdrawalRealityAmountNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalRealityAmountNumberTv == null) {
        break missingId;
      }

      id = R.id.withdrawal_start_time_tv;
      TextView withdrawalStartTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalStartTimeTv == null) {
        break missingId;
      }

      id = R.id.withdrawal_start_tv;
      TextView withdrawalStartTv = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalStartTv == null) {
        break missingId;
      }

      id = R.id.withdrawal_status_iv;
      // Same pattern as the TextView lookups: the inferred ImageView type is applied to the
      // result, so a non-image view under this id fails with a cast error rather than a null.
      ImageView withdrawalStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalStatusIv == null) {
        break missingId;
      }

      id = R.id.withdrawal_status_one_tv;
      TextView withdrawalStatusOneTv = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalStatusOneTv == null) {
        break missingId;
      }

      id = R.id.withdrawal_status_title_tv;
      TextView withdrawalStatusTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalStatusTitleTv == null) {
        break missingId;
      }

      id = R.id.withdrawal_status_two_tv;
      TextView withdrawalStatusTwoTv = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalStatusTwoTv == null) {
        break missingId;
      }

      id = R.id.withdrawal_time_title_tv;
      TextView withdrawalTimeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalTimeTitleTv == null) {
        break missingId;
      }

      id = R.id.withdrawal_time_tv;
      TextView withdrawalTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalTimeTv == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field. It is the same object already stored in
      // main, so the two fields can never diverge.
      return new ActivityWithdrawalBalanceBinding((ConstraintLayout) rootView, amountTv, lineOne,
          lineTransverseOne, lineTransverseTwo, lineTwo, lineView, main, toBankTextTv,
          binding_toolbar, topBgView, withdrawalAmountNumberTitleTv, withdrawalAmountNumberTv,
          withdrawalApplyTimeTitleTv, withdrawalApplyTimeTv, withdrawalBankNameTv,
          withdrawalBankTitleTv, withdrawalCommissionTitleTv, withdrawalCommissionTv,
          withdrawalEndStatusTv, withdrawalEndTimeTv, withdrawalFailureReasonTitleTv,
          withdrawalFailureReasonTv, withdrawalHandleStatusTv, withdrawalOrderNumberTitleTv,
          withdrawalOrderNumberTv, withdrawalRealityAmountNumberTitleTv,
          withdrawalRealityAmountNumberTv, withdrawalStartTimeTv, withdrawalStartTv,
          withdrawalStatusIv, withdrawalStatusOneTv, withdrawalStatusTitleTv,
          withdrawalStatusTwoTv, withdrawalTimeTitleTv, withdrawalTimeTv);
    }
    // id still holds the last value assigned before the break, which is the lookup that failed.
    // For example, if every view up to withdrawal_end_status_tv is found but
    // withdrawal_end_time_tv is not, id is R.id.withdrawal_end_time_tv and its full resource name,
    // in package:type/entry form, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with the resource name appended.
    // Callers that want to handle a layout mismatch must catch that type; no partial binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
