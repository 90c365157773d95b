/*
 * Holds typed references to the views of the activity_captain_withdrawal_details layout. These are
 * a RecyclerView inside a SmartRefreshLayout with a classic header and footer, an included no-data
 * layout and a title view. inflate creates the tree, and bind resolves each required child by id,
 * wrapping the included layout in LayoutNoDataBinding, before the private constructor stores them.
 * The fields never change after construction, and bind throws rather than return a binding with a
 * missing view.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.widget.BqTitleView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCaptainWithdrawalDetailsBinding implements ViewBinding {
  /**
   * getRoot returns this, and main is the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding of an included layout rather than a view. Its inner views are resolved by
   * LayoutNoDataBinding.bind.
   */
  @NonNull
  public final LayoutNoDataBinding dataEmptyTv;

  @NonNull
  public final RecyclerView dataRv;

  @NonNull
  public final ClassicsFooter footerRv;

  @NonNull
  public final ClassicsHeader headerRv;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final SmartRefreshLayout smrLayout;

  @NonNull
  public final BqTitleView titleView;

  private ActivityCaptainWithdrawalDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNoDataBinding dataEmptyTv, @NonNull RecyclerView dataRv,
      @NonNull ClassicsFooter footerRv, @NonNull ClassicsHeader headerRv,
      @NonNull ConstraintLayout main, @NonNull SmartRefreshLayout smrLayout,
      @NonNull BqTitleView titleView) {
    this.rootView = rootView;
    this.dataEmptyTv = dataEmptyTv;
    this.dataRv = dataRv;
    this.footerRv = footerRv;
    this.headerRv = headerRv;
    this.main = main;
    this.smrLayout = smrLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptainWithdrawalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptainWithdrawalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root. The manual addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_captain_withdrawal_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptainWithdrawalDetailsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this block to the error report with id still holding the
    // failed lookup, so only the first missing view in this order is named.
    missingId: {
      id = R.id.data_empty_tv;
      View dataEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (dataEmptyTv == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so LayoutNoDataBinding.bind never receives
      // null from this method.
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

      // No lookup is needed because the root itself is main. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.smr_layout;
      SmartRefreshLayout smrLayout = ViewBindings.findChildViewById(rootView, id);
      if (smrLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      BqTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so every constructor argument is non-null.
      return new ActivityCaptainWithdrawalDetailsBinding((ConstraintLayout) rootView,
          binding_dataEmptyTv, dataRv, footerRv, headerRv, main, smrLayout, titleView);
    }
    // Example: if data_empty_tv, data_rv, footer_rv and header_rv are found but smr_layout is not,
    // id equals R.id.smr_layout here, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
