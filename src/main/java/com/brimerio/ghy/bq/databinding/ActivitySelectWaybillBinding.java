/*
 * Gives typed access to the views of R.layout.activity_select_waybill. Either inflate overload
 * inflates that layout and passes its root to bind; bind can also be called directly on a root
 * that is already inflated. bind finds each child by ID and wraps the two included sub-layouts in
 * their own binding classes. It calls the private constructor only after every lookup has
 * succeeded, so every public field of a returned instance is non-null. All fields are final and
 * set once.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySelectWaybillBinding implements ViewBinding {
  /**
   * Holds the same object as main. It stays private and is exposed only as the ViewBinding root
   * through getRoot.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView clearEditIv;

  /**
   * This is a binding of the included no-data layout rather than a plain view, so that layout's
   * children are reached through this object's own fields.
   */
  @NonNull public final LayoutNoDataBinding dataEmptyTv;

  @NonNull public final RecyclerView dataRv;

  @NonNull public final ClassicsFooter footerRv;

  @NonNull public final ClassicsHeader headerRv;

  @NonNull public final View lineView;

  @NonNull public final ConstraintLayout main;

  @NonNull public final EditText searchEt;

  @NonNull public final TextView searchTv;

  @NonNull public final ConstraintLayout searchView;

  @NonNull public final SmartRefreshLayout smrLayout;

  /**
   * Like dataEmptyTv, this wraps an included layout, and its inner views are reached through
   * UiToolbarLayoutBinding's fields.
   */
  @NonNull public final UiToolbarLayoutBinding toolbar;

  @NonNull public final View topBgView;

  private ActivitySelectWaybillBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clearEditIv, @NonNull LayoutNoDataBinding dataEmptyTv,
      @NonNull RecyclerView dataRv, @NonNull ClassicsFooter footerRv,
      @NonNull ClassicsHeader headerRv, @NonNull View lineView, @NonNull ConstraintLayout main,
      @NonNull EditText searchEt, @NonNull TextView searchTv, @NonNull ConstraintLayout searchView,
      @NonNull SmartRefreshLayout smrLayout, @NonNull UiToolbarLayoutBinding toolbar,
      @NonNull View topBgView) {
    this.rootView = rootView;
    this.clearEditIv = clearEditIv;
    this.dataEmptyTv = dataEmptyTv;
    this.dataRv = dataRv;
    this.footerRv = footerRv;
    this.headerRv = headerRv;
    this.lineView = lineView;
    this.main = main;
    this.searchEt = searchEt;
    this.searchTv = searchTv;
    this.searchView = searchView;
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
  public static ActivitySelectWaybillBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root whose layout parameters have no parent to come from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectWaybillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters that fit it. attachToRoot stays
    // false so the inflater returns the layout's own root rather than the parent, and bind needs
    // that root.
    View root = inflater.inflate(R.layout.activity_select_waybill, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent. The one-argument overload passes null
      // together with false, so it never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectWaybillBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. When a view is absent, the break therefore
    // leaves id holding exactly that ID, and because lookups run in this order only the first
    // missing one is reported. For example, if clear_edit_iv is found but data_empty_tv is not,
    // the block exits with id equal to R.id.data_empty_tv.
    missingId: {
      id = R.id.clear_edit_iv;
      ImageView clearEditIv = ViewBindings.findChildViewById(rootView, id);
      if (clearEditIv == null) {
        break missingId;
      }

      id = R.id.data_empty_tv;
      View dataEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (dataEmptyTv == null) {
        break missingId;
      }
      // The included layout's root is handed to LayoutNoDataBinding.bind, which runs its own
      // lookups on that subtree.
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

      // No lookup is needed here because the root itself serves as main. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.search_view;
      ConstraintLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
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
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      // This line is reached only after all twelve lookups have found a view.
      return new ActivitySelectWaybillBinding((ConstraintLayout) rootView, clearEditIv,
          binding_dataEmptyTv, dataRv, footerRv, headerRv, lineView, main, searchEt, searchTv,
          searchView, smrLayout, binding_toolbar, topBgView);
    }
    // Only a break reaches this line. getResourceName turns the stored ID into a name of the form
    // package:id/entry, so the example above produces a message that ends in id/data_empty_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
