/*
 * Gives typed access to the views of the fragment_driver_manager layout, so callers do not have to
 * look each view up by id. Both inflate methods create the layout and pass its root to bind. bind
 * finds each required child by id, casts it to its declared type and hands them all to the private
 * constructor. If any child is missing, bind throws a NullPointerException naming that resource,
 * so a built instance never holds a null field.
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

import com.brimerio.ghy.bq.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDriverManagerBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is the same object as
   * fragmentHomepageRoot, because bind casts the one root view for both fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addDriverOkTv;

  @NonNull
  public final ConstraintLayout bottomView;

  /**
   * Holds a binding for an included layout, not a plain view. bind builds it from the view found
   * under data_empty_tv.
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

  private FragmentDriverManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addDriverOkTv, @NonNull ConstraintLayout bottomView,
      @NonNull LayoutNoDataBinding dataEmptyTv, @NonNull RecyclerView dataRv,
      @NonNull ClassicsFooter footerRv, @NonNull ConstraintLayout fragmentHomepageRoot,
      @NonNull ClassicsHeader headerRv, @NonNull SmartRefreshLayout smrLayout) {
    this.rootView = rootView;
    this.addDriverOkTv = addDriverOkTv;
    this.bottomView = bottomView;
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
  public static FragmentDriverManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDriverManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root's layout params for
    // that parent without adding it, so attaching is a separate step.
    View root = inflater.inflate(R.layout.fragment_driver_manager, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDriverManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this block, and id still holds the id that failed. For example,
    // if bottom_view is absent, the second check breaks and the message names bottom_view. A view
    // whose real class does not match its cast throws ClassCastException instead.
    missingId: {
      id = R.id.add_driver_ok_tv;
      TextView addDriverOkTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addDriverOkTv == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      ConstraintLayout bottomView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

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

      // This view is not looked up: the root itself is reused, so id is not changed here. rootView
      // must be a ConstraintLayout or this cast throws.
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

      return new FragmentDriverManagerBinding((ConstraintLayout) rootView, addDriverOkTv,
          bottomView, binding_dataEmptyTv, dataRv, footerRv, fragmentHomepageRoot, headerRv,
          smrLayout);
    }
    // Reached only through a break. getResourceName turns the recorded id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
