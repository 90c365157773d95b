/*
 * Holds typed references to the views of the activity_captain_car_manager layout. These are a
 * RecyclerView inside a SmartRefreshLayout with a classic header and footer, an included no-data
 * layout, and several text and title views. inflate creates the tree and passes the root to bind,
 * which finds each required child by id, wraps the included layout in its own binding, and hands
 * them all to the private constructor. A missing child makes bind throw with that child's resource
 * name, so a returned binding always has every field filled.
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
import com.brimerio.ghy.bq.widget.BqTitleView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCaptainCarManagerBinding implements ViewBinding {
  /**
   * Returned by getRoot. main refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirm;

  /**
   * This is a binding for an included layout, not a view. bind builds it from the child found
   * under data_empty_tv.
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
  public final TextView infoTv;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final SmartRefreshLayout smrLayout;

  @NonNull
  public final BqTitleView titleView;

  private ActivityCaptainCarManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirm, @NonNull LayoutNoDataBinding dataEmptyTv,
      @NonNull RecyclerView dataRv, @NonNull ClassicsFooter footerRv,
      @NonNull ClassicsHeader headerRv, @NonNull TextView infoTv, @NonNull ConstraintLayout main,
      @NonNull SmartRefreshLayout smrLayout, @NonNull BqTitleView titleView) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.dataEmptyTv = dataEmptyTv;
    this.dataRv = dataRv;
    this.footerRv = footerRv;
    this.headerRv = headerRv;
    this.infoTv = infoTv;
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
  public static ActivityCaptainCarManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptainCarManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the inflated root and not the parent.
    // When attachToParent is true, the root is added here, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_captain_car_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptainCarManagerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block to the error path with id left at the lookup that
    // failed, so the first missing view in this order is the one reported.
    missingId: {
      id = R.id.confirm;
      // findChildViewById looks among the root's descendants and returns null when none has the
      // id.
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.data_empty_tv;
      View dataEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (dataEmptyTv == null) {
        break missingId;
      }
      // The included layout's inner ids are resolved by LayoutNoDataBinding.bind, not here.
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

      id = R.id.infoTv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      // Taken from the root itself without a lookup. This throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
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

      // Reached only after all seven lookups have returned non-null views.
      return new ActivityCaptainCarManagerBinding((ConstraintLayout) rootView, confirm,
          binding_dataEmptyTv, dataRv, footerRv, headerRv, infoTv, main, smrLayout, titleView);
    }
    // Example: if data_rv is absent while confirm and data_empty_tv were found, id is R.id.data_rv
    // here, and the message carries its full resource name instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
