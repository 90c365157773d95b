/*
 * Binds the fragment_waybill_invalid layout: a ConstraintLayout root holding a RecyclerView in a
 * SmartRefreshLayout with a ClassicsHeader and ClassicsFooter, plus an included empty-state
 * layout. inflate builds the tree and passes its root to bind. bind resolves five children in
 * order, exposes the root under a second name as well, and throws with the first missing id's
 * resource name.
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
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentWaybillInvalidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the included empty-state layout, built from the include's root view.
   */
  @NonNull
  public final LayoutNoDataBinding dataEmptyTv;

  @NonNull
  public final RecyclerView dataRv;

  @NonNull
  public final ClassicsFooter footerRv;

  /**
   * Points at the root itself rather than a child, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout fragmentHomepageRoot;

  @NonNull
  public final ClassicsHeader headerRv;

  @NonNull
  public final SmartRefreshLayout smrLayout;

  private FragmentWaybillInvalidBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNoDataBinding dataEmptyTv, @NonNull RecyclerView dataRv,
      @NonNull ClassicsFooter footerRv, @NonNull ConstraintLayout fragmentHomepageRoot,
      @NonNull ClassicsHeader headerRv, @NonNull SmartRefreshLayout smrLayout) {
    this.rootView = rootView;
    this.dataEmptyTv = dataEmptyTv;
    this.dataRv = dataRv;
    this.footerRv = footerRv;
    this.fragmentHomepageRoot = fragmentHomepageRoot;
    this.headerRv = headerRv;
    this.smrLayout = smrLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaybillInvalidBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params are applied and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaybillInvalidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_waybill_invalid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaybillInvalidBinding bind(@NonNull View rootView) {
    // Any missing required child leaves the block and reports its id below.
    int id;
    // id always names the latest lookup, so a break reports the first absent view in the order
    // data_empty_tv, data_rv, footer_rv, header_rv, smr_layout.
    missingId: {
      id = R.id.data_empty_tv;
      View dataEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (dataEmptyTv == null) {
        break missingId;
      }
      // Reached only when the include's root exists. LayoutNoDataBinding.bind then handles that
      // layout's own children.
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

      // The root needs no lookup, but this cast throws ClassCastException for a
      // non-ConstraintLayout root before header_rv and smr_layout are checked.
      ConstraintLayout fragmentHomepageRoot = (ConstraintLayout) rootView;

      id = R.id.header_rv;
      ClassicsHeader headerRv = ViewBindings.findChildViewById(rootView, id);
      if (headerRv == null) {
        break missingId;
      }

      id = R.id.smr_layout;
      SmartRefreshLayout smrLayout = ViewBindings.findChildViewById(rootView, id);
      if (smrLayout == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root field and once as fragmentHomepageRoot.
      return new FragmentWaybillInvalidBinding((ConstraintLayout) rootView, binding_dataEmptyTv,
          dataRv, footerRv, fragmentHomepageRoot, headerRv, smrLayout);
    }
    // For example, a missing smr_layout yields the message text with <package>:id/smr_layout
    // appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
