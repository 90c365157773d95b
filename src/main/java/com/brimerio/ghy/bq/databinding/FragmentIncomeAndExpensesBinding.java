/*
 * Gives typed access to the views of the fragment_income_and_expenses layout. The inflate methods
 * create the layout and send its root to bind. bind looks up each required child by id, casts it,
 * wraps the included data_empty_tv layout in its own binding, and passes everything to the private
 * constructor. A child that cannot be found makes bind throw a NullPointerException naming its
 * resource, so every field of a built instance is set.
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
import androidx.recyclerview.widget.RecyclerView;

import com.brimerio.ghy.bq.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentIncomeAndExpensesBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind passes the same cast root as
   * fragmentHomepageRoot, so the two fields refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding for an included layout, not a view, built in bind from the view found under
   * data_empty_tv.
   */
  @NonNull
  public final LayoutNoDataBinding dataEmptyTv;

  @NonNull
  public final RecyclerView dataRv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ImageView downIv;

  @NonNull
  public final TextView expensesTv;

  @NonNull
  public final ClassicsFooter footerRv;

  @NonNull
  public final ConstraintLayout fragmentHomepageRoot;

  @NonNull
  public final ClassicsHeader headerRv;

  @NonNull
  public final TextView incomeTv;

  @NonNull
  public final SmartRefreshLayout smrLayout;

  @NonNull
  public final ConstraintLayout topView;

  private FragmentIncomeAndExpensesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNoDataBinding dataEmptyTv, @NonNull RecyclerView dataRv,
      @NonNull TextView dateTv, @NonNull ImageView downIv, @NonNull TextView expensesTv,
      @NonNull ClassicsFooter footerRv, @NonNull ConstraintLayout fragmentHomepageRoot,
      @NonNull ClassicsHeader headerRv, @NonNull TextView incomeTv,
      @NonNull SmartRefreshLayout smrLayout, @NonNull ConstraintLayout topView) {
    this.rootView = rootView;
    this.dataEmptyTv = dataEmptyTv;
    this.dataRv = dataRv;
    this.dateTv = dateTv;
    this.downIv = downIv;
    this.expensesTv = expensesTv;
    this.footerRv = footerRv;
    this.fragmentHomepageRoot = fragmentHomepageRoot;
    this.headerRv = headerRv;
    this.incomeTv = incomeTv;
    this.smrLayout = smrLayout;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncomeAndExpensesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncomeAndExpensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to create layout params for the root. attachToRoot stays
    // false, so adding to the parent happens separately below.
    View root = inflater.inflate(R.layout.fragment_income_and_expenses, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException, so parent is
    // required whenever attachToParent is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncomeAndExpensesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each null lookup breaks out of this block with id still naming the view that failed. Because
    // the nested binding is made first, a missing top_view, the last lookup, is reported only
    // after every other view was found and that binding was already built.
    missingId: {
      id = R.id.data_empty_tv;
      View dataEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (dataEmptyTv == null) {
        break missingId;
      }
      LayoutNoDataBinding binding_dataEmptyTv = LayoutNoDataBinding.bind(dataEmptyTv);

      id = R.id.data_rv;
      RecyclerView dataRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (dataRv == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.down_iv;
      ImageView downIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (downIv == null) {
        break missingId;
      }

      id = R.id.expenses_tv;
      TextView expensesTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expensesTv == null) {
        break missingId;
      }

      id = R.id.footer_rv;
      ClassicsFooter footerRv = (ClassicsFooter) ViewBindings.findChildViewById(rootView, id);
      if (footerRv == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so id is unchanged here. A rootView that is not
      // a ConstraintLayout makes this cast throw ClassCastException.
      ConstraintLayout fragmentHomepageRoot = (ConstraintLayout) rootView;

      id = R.id.header_rv;
      ClassicsHeader headerRv = (ClassicsHeader) ViewBindings.findChildViewById(rootView, id);
      if (headerRv == null) {
        break missingId;
      }

      id = R.id.income_tv;
      TextView incomeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (incomeTv == null) {
        break missingId;
      }

      id = R.id.smr_layout;
      SmartRefreshLayout smrLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (smrLayout == null) {
        break missingId;
      }

      id = R.id.top_view;
      ConstraintLayout topView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      return new FragmentIncomeAndExpensesBinding((ConstraintLayout) rootView, binding_dataEmptyTv,
          dataRv, dateTv, downIv, expensesTv, footerRv, fragmentHomepageRoot, headerRv, incomeTv,
          smrLayout, topView);
    }
    // Only reached by a break. The recorded id is turned into its resource name so the message
    // shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
