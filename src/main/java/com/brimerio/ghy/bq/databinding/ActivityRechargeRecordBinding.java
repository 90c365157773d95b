/*
 * Holds typed references to the views of the activity_recharge_record layout, among them a
 * SmartRefreshLayout with its header and footer, a RecyclerView, and nested bindings for an
 * included toolbar and an included no-data layout. inflate builds the tree and passes it to bind.
 * bind resolves every required id and either returns a full binding or throws, naming the first
 * missing id.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityRechargeRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balanceAmountTv;

  @NonNull
  public final TextView balanceTitleTv;

  /**
   * Nested LayoutNoDataBinding over the included view with id data_empty_tv, not the View itself.
   */
  @NonNull
  public final LayoutNoDataBinding dataEmptyTv;

  @NonNull
  public final RecyclerView dataRv;

  /**
   * footerRv and headerRv are looked up independently of smrLayout, so bind checks that they exist
   * but not how they are nested.
   */
  @NonNull
  public final ClassicsFooter footerRv;

  @NonNull
  public final ClassicsHeader headerRv;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView lookBankTv;

  /**
   * The same object as rootView; bind casts the root into it rather than searching.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ConstraintLayout rechargeInfoView;

  @NonNull
  public final TextView rechargeTv;

  @NonNull
  public final SmartRefreshLayout smrLayout;

  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  private ActivityRechargeRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView balanceAmountTv, @NonNull TextView balanceTitleTv,
      @NonNull LayoutNoDataBinding dataEmptyTv, @NonNull RecyclerView dataRv,
      @NonNull ClassicsFooter footerRv, @NonNull ClassicsHeader headerRv, @NonNull View lineView,
      @NonNull TextView lookBankTv, @NonNull ConstraintLayout main,
      @NonNull ConstraintLayout rechargeInfoView, @NonNull TextView rechargeTv,
      @NonNull SmartRefreshLayout smrLayout, @NonNull UiToolbarLayoutBinding toolbar,
      @NonNull View topBgView) {
    this.rootView = rootView;
    this.balanceAmountTv = balanceAmountTv;
    this.balanceTitleTv = balanceTitleTv;
    this.dataEmptyTv = dataEmptyTv;
    this.dataRv = dataRv;
    this.footerRv = footerRv;
    this.headerRv = headerRv;
    this.lineView = lineView;
    this.lookBankTv = lookBankTv;
    this.main = main;
    this.rechargeInfoView = rechargeInfoView;
    this.rechargeTv = rechargeTv;
    this.smrLayout = smrLayout;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies LayoutParams and the inflated view is
    // returned; attachment happens by hand and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_recharge_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view throws after root has already been added to parent.
    return bind(root);
  }

  /**
   * The order of lookups decides which id is reported. For example, with both data_rv and
   * recharge_tv missing, the break happens at data_rv and recharge_tv is never checked, so
   * restoring one may reveal the next.
   */
  @NonNull
  public static ActivityRechargeRecordBinding bind(@NonNull View rootView) {
    // The first lookup that fails breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.balance_amount_tv;
      TextView balanceAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceAmountTv == null) {
        break missingId;
      }

      id = R.id.balance_title_tv;
      TextView balanceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceTitleTv == null) {
        break missingId;
      }

      id = R.id.data_empty_tv;
      View dataEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (dataEmptyTv == null) {
        break missingId;
      }
      // The included layout's root is wrapped by LayoutNoDataBinding.bind right after its null
      // check; that call's own failures are not caught here and stop the remaining lookups.
      LayoutNoDataBinding binding_dataEmptyTv = LayoutNoDataBinding.bind(dataEmptyTv);

      id = R.id.data_rv;
      RecyclerView dataRv = ViewBindings.findChildViewById(rootView, id);
      if (dataRv == null) {
        break missingId;
      }

      id = R.id.footer_rv;
      ClassicsFooter footerRv = ViewBindings.findChildViewById(rootView, id);
      if (footerRv == null) {
        break missingId;
      }

      id = R.id.header_rv;
      ClassicsHeader headerRv = ViewBindings.findChildViewById(rootView, id);
      if (headerRv == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.look_bank_tv;
      TextView lookBankTv = ViewBindings.findChildViewById(rootView, id);
      if (lookBankTv == null) {
        break missingId;
      }

      // Taken as the root itself, since findChildViewById searches only below the root; this cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.recharge_info_view;
      ConstraintLayout rechargeInfoView = ViewBindings.findChildViewById(rootView, id);
      if (rechargeInfoView == null) {
        break missingId;
      }

      id = R.id.recharge_tv;
      TextView rechargeTv = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTv == null) {
        break missingId;
      }

      id = R.id.smr_layout;
      SmartRefreshLayout smrLayout = ViewBindings.findChildViewById(rootView, id);
      if (smrLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapped in its nested binding just as the no-data layout is.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      return new ActivityRechargeRecordBinding((ConstraintLayout) rootView, balanceAmountTv,
          balanceTitleTv, binding_dataEmptyTv, dataRv, footerRv, headerRv, lineView, lookBankTv,
          main, rechargeInfoView, rechargeTv, smrLayout, binding_toolbar, topBgView);
    }
    // Builds the message from the resource name of the first missing id, of the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
