/*
 * Wraps the ConstraintLayout root of R.layout.layout_order_details_info_view together with eleven
 * child views (three ConstraintLayouts, seven TextViews and one ImageView) as final typed fields.
 * Inflation goes through inflate, which always delegates to bind; bind resolves every child ID in
 * turn and only then calls the private constructor. A view tree inflated by other means can be
 * passed to bind directly. If any child is absent the binding is never built and a
 * NullPointerException names the first missing resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class LayoutOrderDetailsInfoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each of the three nested layouts is stored next to its title and text views, and all of them
   * are looked up independently from rootView rather than from the nested layout.
   */
  @NonNull
  public final ConstraintLayout orderCustomerLayout;

  @NonNull
  public final TextView orderCustomerTextTv;

  @NonNull
  public final TextView orderCustomerTitleTv;

  @NonNull
  public final ConstraintLayout orderProjectLayout;

  @NonNull
  public final TextView orderProjectTextTv;

  @NonNull
  public final TextView orderProjectTitleTv;

  @NonNull
  public final ConstraintLayout orderSubjectLayout;

  @NonNull
  public final TextView orderSubjectTextTv;

  @NonNull
  public final TextView orderSubjectTitleTv;

  @NonNull
  public final ImageView waybillInfoTitleIv;

  @NonNull
  public final TextView waybillInfoViewTitleTv;

  private LayoutOrderDetailsInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout orderCustomerLayout, @NonNull TextView orderCustomerTextTv,
      @NonNull TextView orderCustomerTitleTv, @NonNull ConstraintLayout orderProjectLayout,
      @NonNull TextView orderProjectTextTv, @NonNull TextView orderProjectTitleTv,
      @NonNull ConstraintLayout orderSubjectLayout, @NonNull TextView orderSubjectTextTv,
      @NonNull TextView orderSubjectTitleTv, @NonNull ImageView waybillInfoTitleIv,
      @NonNull TextView waybillInfoViewTitleTv) {
    this.rootView = rootView;
    this.orderCustomerLayout = orderCustomerLayout;
    this.orderCustomerTextTv = orderCustomerTextTv;
    this.orderCustomerTitleTv = orderCustomerTitleTv;
    this.orderProjectLayout = orderProjectLayout;
    this.orderProjectTextTv = orderProjectTextTv;
    this.orderProjectTitleTv = orderProjectTitleTv;
    this.orderSubjectLayout = orderSubjectLayout;
    this.orderSubjectTextTv = orderSubjectTextTv;
    this.orderSubjectTitleTv = orderSubjectTitleTv;
    this.waybillInfoTitleIv = waybillInfoTitleIv;
    this.waybillInfoViewTitleTv = waybillInfoViewTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call, since the field is final and set only in the
    // constructor.
    return rootView;
  }

  @NonNull
  public static LayoutOrderDetailsInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is inflated detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderDetailsInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view equal to the layout's root; parent is only consulted
    // for layout params here.
    View root = inflater.inflate(R.layout.layout_order_details_info_view, parent, false);
    // Needs a non-null parent when true, because addView is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderDetailsInfoViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    // Every lookup that fails breaks out of this block, so the return at its end runs only when
    // all eleven views exist.
    missingId: {
      id = R.id.order_customer_layout;
      // findChildViewById returns null for an ID that cannot be found, which routes control to the
      // throw.
      ConstraintLayout orderCustomerLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderCustomerLayout == null) {
        break missingId;
      }

      id = R.id.order_customer_text_tv;
      TextView orderCustomerTextTv = ViewBindings.findChildViewById(rootView, id);
      if (orderCustomerTextTv == null) {
        break missingId;
      }

      id = R.id.order_customer_title_tv;
      TextView orderCustomerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (orderCustomerTitleTv == null) {
        break missingId;
      }

      id = R.id.order_project_layout;
      ConstraintLayout orderProjectLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderProjectLayout == null) {
        break missingId;
      }

      id = R.id.order_project_text_tv;
      TextView orderProjectTextTv = ViewBindings.findChildViewById(rootView, id);
      if (orderProjectTextTv == null) {
        break missingId;
      }

      id = R.id.order_project_title_tv;
      TextView orderProjectTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (orderProjectTitleTv == null) {
        break missingId;
      }

      id = R.id.order_subject_layout;
      // Worked case: with order_subject_layout absent, the six earlier lookups succeed, id becomes
      // R.id.order_subject_layout, and the remaining four IDs are not searched, so only that name
      // appears in the message.
      ConstraintLayout orderSubjectLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderSubjectLayout == null) {
        break missingId;
      }

      id = R.id.order_subject_text_tv;
      TextView orderSubjectTextTv = ViewBindings.findChildViewById(rootView, id);
      if (orderSubjectTextTv == null) {
        break missingId;
      }

      id = R.id.order_subject_title_tv;
      TextView orderSubjectTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (orderSubjectTitleTv == null) {
        break missingId;
      }

      id = R.id.waybill_info_title_iv;
      ImageView waybillInfoTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (waybillInfoTitleIv == null) {
        break missingId;
      }

      id = R.id.waybill_info_view_title_tv;
      TextView waybillInfoViewTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillInfoViewTitleTv == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with ClassCastException for a root of any other type,
      // after all child lookups have already passed.
      return new LayoutOrderDetailsInfoViewBinding((ConstraintLayout) rootView,
          orderCustomerLayout, orderCustomerTextTv, orderCustomerTitleTv, orderProjectLayout,
          orderProjectTextTv, orderProjectTitleTv, orderSubjectLayout, orderSubjectTextTv,
          orderSubjectTitleTv, waybillInfoTitleIv, waybillInfoViewTitleTv);
    }
    // getResourceName converts the stored id into a readable resource name, which is appended to
    // the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
