/*
 * Binds the item_agreement_list layout to typed references for its root and two children,
 * following the same inflate-then-bind path. Either inflate overload ends in bind, which looks up
 * moreIv and titleTv and fails with a NullPointerException naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class ItemAgreementListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView moreIv;

  @NonNull
  public final ConstraintLayout roleLayout;

  @NonNull
  public final TextView titleTv;

  private ItemAgreementListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView moreIv, @NonNull ConstraintLayout roleLayout,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.moreIv = moreIv;
    this.roleLayout = roleLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgreementListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgreementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the item root itself, which bind
    // needs. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_agreement_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgreementListBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id still held in "id".
    int id;
    missingId: {
      id = R.id.moreIv;
      AppCompatImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      // roleLayout is the root itself, so it is cast rather than searched, because
      // findChildViewById never matches the root. It and getRoot() are the same object. A
      // ViewGroup root that is not a ConstraintLayout throws a ClassCastException here, before
      // titleTv is looked up.
      ConstraintLayout roleLayout = (ConstraintLayout) rootView;

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemAgreementListBinding((ConstraintLayout) rootView, moreIv, roleLayout, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
