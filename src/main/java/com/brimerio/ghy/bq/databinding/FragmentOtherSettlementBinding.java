/*
 * Holds typed references to the views of the fragment_other_settlement layout: a RecyclerView
 * inside a SmartRefreshLayout with a ClassicsHeader and ClassicsFooter, an included empty-state
 * layout, two ConstraintLayout containers with time text views, an image and a reset text. Either
 * inflate overload inflates the layout and passes the root to bind, and bind can also be called on
 * a root inflated elsewhere. bind resolves every required child and throws on the first one it
 * cannot find, so a returned binding has no null view fields.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentOtherSettlementBinding implements ViewBinding {
  /**
   * The inflated root, which getRoot exposes.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the included empty-state view in its own binding, so that layout's inner views are
   * reached through this field.
   */
  @NonNull
  public final LayoutNoDataBinding dataEmptyTv;

  @NonNull
  public final RecyclerView dataRv;

  @NonNull
  public final AppCompatImageView dataTimeIv;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final ClassicsFooter footerRv;

  @NonNull
  public final ClassicsHeader headerRv;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView resetTv;

  @NonNull
  public final ConstraintLayout searchTimeCl;

  @NonNull
  public final ConstraintLayout searchTimeTotalCl;

  @NonNull
  public final SmartRefreshLayout smrLayout;

  @NonNull
  public final TextView startTimeTv;

  private FragmentOtherSettlementBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNoDataBinding dataEmptyTv, @NonNull RecyclerView dataRv,
      @NonNull AppCompatImageView dataTimeIv, @NonNull TextView endTimeTv,
      @NonNull ClassicsFooter footerRv, @NonNull ClassicsHeader headerRv, @NonNull TextView line,
      @NonNull TextView resetTv, @NonNull ConstraintLayout searchTimeCl,
      @NonNull ConstraintLayout searchTimeTotalCl, @NonNull SmartRefreshLayout smrLayout,
      @NonNull TextView startTimeTv) {
    this.rootView = rootView;
    this.dataEmptyTv = dataEmptyTv;
    this.dataRv = dataRv;
    this.dataTimeIv = dataTimeIv;
    this.endTimeTv = endTimeTv;
    this.footerRv = footerRv;
    this.headerRv = headerRv;
    this.line = line;
    this.resetTv = resetTv;
    this.searchTimeCl = searchTimeCl;
    this.searchTimeTotalCl = searchTimeTotalCl;
    this.smrLayout = smrLayout;
    this.startTimeTv = startTimeTv;
  }

  /**
   * Returns the same root object that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static FragmentOtherSettlementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the parent build layout params for the root,
    // while attaching is left to the branch below. parent may be null only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.fragment_other_settlement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that holds every required id among its descendants.
   */
  @NonNull
  public static FragmentOtherSettlementBinding bind(@NonNull View rootView) {
    // Any missing required child leaves the block and reports its id below.
    int id;
    // id is reassigned before each lookup, so after a break it names the first view not found, and
    // later views are never checked. For example, if data_rv and startTimeTv are both absent, the
    // block exits with id = R.id.data_rv.
    missingId: {
      id = R.id.data_empty_tv;
      View dataEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (dataEmptyTv == null) {
        break missingId;
      }
      // Reached only once the include's root exists. LayoutNoDataBinding.bind then resolves that
      // layout's own children.
      LayoutNoDataBinding binding_dataEmptyTv = LayoutNoDataBinding.bind(dataEmptyTv);

      id = R.id.data_rv;
      RecyclerView dataRv = ViewBindings.findChildViewById(rootView, id);
      if (dataRv == null) {
        break missingId;
      }

      id = R.id.dataTimeIv;
      AppCompatImageView dataTimeIv = ViewBindings.findChildViewById(rootView, id);
      if (dataTimeIv == null) {
        break missingId;
      }

      id = R.id.endTimeTv;
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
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

      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.resetTv;
      TextView resetTv = ViewBindings.findChildViewById(rootView, id);
      if (resetTv == null) {
        break missingId;
      }

      id = R.id.searchTimeCl;
      ConstraintLayout searchTimeCl = ViewBindings.findChildViewById(rootView, id);
      if (searchTimeCl == null) {
        break missingId;
      }

      id = R.id.searchTimeTotalCl;
      ConstraintLayout searchTimeTotalCl = ViewBindings.findChildViewById(rootView, id);
      if (searchTimeTotalCl == null) {
        break missingId;
      }

      id = R.id.smr_layout;
      SmartRefreshLayout smrLayout = ViewBindings.findChildViewById(rootView, id);
      if (smrLayout == null) {
        break missingId;
      }

      id = R.id.startTimeTv;
      TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      // Runs only after all twelve children are found. A root that is not a ConstraintLayout fails
      // at this cast with ClassCastException, not with the missing-view error.
      return new FragmentOtherSettlementBinding((ConstraintLayout) rootView, binding_dataEmptyTv,
          dataRv, dataTimeIv, endTimeTv, footerRv, headerRv, line, resetTv, searchTimeCl,
          searchTimeTotalCl, smrLayout, startTimeTv);
    }
    // getResourceName turns the numeric id into package:type/entry form, so a missing data_rv is
    // reported as <package>:id/data_rv.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing at bind time surfaces the absent view at once instead of leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
