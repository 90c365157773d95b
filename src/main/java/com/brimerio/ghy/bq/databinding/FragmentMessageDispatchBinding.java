/*
 * Gives typed access to the views of the fragment_message_dispatch layout. The inflate methods
 * create the layout and pass its root to bind. bind finds five children by id, wraps the included
 * data_empty_tv layout in its binding and builds the instance. A missing child makes bind throw a
 * NullPointerException naming that resource, so no instance has a null field.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class FragmentMessageDispatchBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is the same object as fragmentHomepageRoot, because bind casts
   * the one root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for an included layout, built from the view under data_empty_tv.
   */
  @NonNull
  public final LayoutNoDataBinding dataEmptyTv;

  @NonNull
  public final RecyclerView dataRv;

  @NonNull
  public final ClassicsFooter footerRv;

  @NonNull
  public final ConstraintLayout fragmentHomepageRoot;

  @NonNull
  public final ClassicsHeader headerRv;

  @NonNull
  public final SmartRefreshLayout smrLayout;

  private FragmentMessageDispatchBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentMessageDispatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to create the root's layout params. The root is added to parent
    // afterwards, and only on request.
    View root = inflater.inflate(R.layout.fragment_message_dispatch, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageDispatchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The first lookup that returns null breaks out with id still holding its id. For example, a
    // missing footer_rv is reported after data_empty_tv and data_rv were found.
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

      id = R.id.footer_rv;
      ClassicsFooter footerRv = (ClassicsFooter) ViewBindings.findChildViewById(rootView, id);
      if (footerRv == null) {
        break missingId;
      }

      // The root itself is reused here, so id is not updated. rootView must be a ConstraintLayout
      // or this cast throws ClassCastException.
      ConstraintLayout fragmentHomepageRoot = (ConstraintLayout) rootView;

      id = R.id.header_rv;
      ClassicsHeader headerRv = (ClassicsHeader) ViewBindings.findChildViewById(rootView, id);
      if (headerRv == null) {
        break missingId;
      }

      id = R.id.smr_layout;
      SmartRefreshLayout smrLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (smrLayout == null) {
        break missingId;
      }

      return new FragmentMessageDispatchBinding((ConstraintLayout) rootView, binding_dataEmptyTv,
          dataRv, footerRv, fragmentHomepageRoot, headerRv, smrLayout);
    }
    // Reached only by a break. The stored id becomes a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
