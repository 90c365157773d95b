/*
 * Holds typed references to the views of the activity_recharge layout, including a nested binding
 * for its included toolbar. inflate creates the tree and hands it to bind, and bind resolves each
 * required id under the root. It either returns a fully populated binding through the private
 * constructor or throws, naming the first id it could not find.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class ActivityRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountNameTitleTv;

  @NonNull
  public final TextView accountNameTv;

  @NonNull
  public final TextView bankAccountTitleTv;

  @NonNull
  public final TextView bankAccountTv;

  @NonNull
  public final TextView bankNameTitleTv;

  @NonNull
  public final TextView bankNameTv;

  @NonNull
  public final View lineView;

  /**
   * The same object as rootView: bind casts the root into this field instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ConstraintLayout rechargeInfoView;

  @NonNull
  public final TextView rechargeTitleTv;

  @NonNull
  public final TextView tipsInfoTv;

  @NonNull
  public final TextView tipsTitleTv;

  /**
   * A nested binding over the included toolbar layout, not the raw View; the toolbar's own
   * children are reached through it.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  /**
   * Only stores its arguments; bind is the sole caller and has null-checked them.
   */
  private ActivityRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountNameTitleTv, @NonNull TextView accountNameTv,
      @NonNull TextView bankAccountTitleTv, @NonNull TextView bankAccountTv,
      @NonNull TextView bankNameTitleTv, @NonNull TextView bankNameTv, @NonNull View lineView,
      @NonNull ConstraintLayout main, @NonNull ConstraintLayout rechargeInfoView,
      @NonNull TextView rechargeTitleTv, @NonNull TextView tipsInfoTv,
      @NonNull TextView tipsTitleTv, @NonNull UiToolbarLayoutBinding toolbar,
      @NonNull View topBgView) {
    this.rootView = rootView;
    this.accountNameTitleTv = accountNameTitleTv;
    this.accountNameTv = accountNameTv;
    this.bankAccountTitleTv = bankAccountTitleTv;
    this.bankAccountTv = bankAccountTv;
    this.bankNameTitleTv = bankNameTitleTv;
    this.bankNameTv = bankNameTv;
    this.lineView = lineView;
    this.main = main;
    this.rechargeInfoView = rechargeInfoView;
    this.rechargeTitleTv = rechargeTitleTv;
    this.tipsInfoTv = tipsInfoTv;
    this.tipsTitleTv = tipsTitleTv;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies LayoutParams and the inflated view, not
    // parent, is returned; when attaching is requested it is done by hand, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing view throws with root already added to parent.
    return bind(root);
  }

  /**
   * Checks the ids in field order and reports only the first one absent. For example, if line_view
   * is missing, the six text views before it are found, the break leaves id at R.id.line_view, and
   * the exception names it.
   */
  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    // The first lookup that fails breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.account_name_title_tv;
      TextView accountNameTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (accountNameTitleTv == null) {
        break missingId;
      }

      id = R.id.account_name_tv;
      TextView accountNameTv = ViewBindings.findChildViewById(rootView, id);
      if (accountNameTv == null) {
        break missingId;
      }

      id = R.id.bank_account_title_tv;
      TextView bankAccountTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountTitleTv == null) {
        break missingId;
      }

      id = R.id.bank_account_tv;
      TextView bankAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountTv == null) {
        break missingId;
      }

      id = R.id.bank_name_title_tv;
      TextView bankNameTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bankNameTitleTv == null) {
        break missingId;
      }

      id = R.id.bank_name_tv;
      TextView bankNameTv = ViewBindings.findChildViewById(rootView, id);
      if (bankNameTv == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // main is the root itself, so it is cast rather than searched for, since findChildViewById
      // looks only below the root; a root that is not a ConstraintLayout throws ClassCastException
      // here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.recharge_info_view;
      ConstraintLayout rechargeInfoView = ViewBindings.findChildViewById(rootView, id);
      if (rechargeInfoView == null) {
        break missingId;
      }

      id = R.id.recharge_title_tv;
      TextView rechargeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTitleTv == null) {
        break missingId;
      }

      id = R.id.tips_info_tv;
      TextView tipsInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsInfoTv == null) {
        break missingId;
      }

      id = R.id.tips_title_tv;
      TextView tipsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTitleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and wrapped by UiToolbarLayoutBinding.bind; anything
      // that call throws is not caught here and escapes without the missing-id message below.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      return new ActivityRechargeBinding((ConstraintLayout) rootView, accountNameTitleTv,
          accountNameTv, bankAccountTitleTv, bankAccountTv, bankNameTitleTv, bankNameTv, lineView,
          main, rechargeInfoView, rechargeTitleTv, tipsInfoTv, tipsTitleTv, binding_toolbar,
          topBgView);
    }
    // id still holds the first missing id; getResourceName turns it into a package:id/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
