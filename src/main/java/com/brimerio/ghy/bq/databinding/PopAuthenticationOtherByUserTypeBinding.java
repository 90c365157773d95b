/*
 * Gives typed access to the views of the pop_authentication_other_by_user_type layout: four text
 * views and a horizontalLine view under a ConstraintLayout root. inflate builds the tree and
 * passes its root to bind, which looks up contentTv, hintTv, horizontalLine, okTv and titleTv in
 * that order. The private constructor runs only after all five are found. Otherwise bind throws a
 * NullPointerException naming the first missing id, so a returned binding never holds a null view.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopAuthenticationOtherByUserTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView hintTv;

  /**
   * Typed only as View, so bind accepts any view class with this id, and callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View horizontalLine;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so instances exist only after bind has checked each view.
   */
  private PopAuthenticationOtherByUserTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTv, @NonNull TextView hintTv, @NonNull View horizontalLine,
      @NonNull TextView okTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.hintTv = hintTv;
    this.horizontalLine = horizontalLine;
    this.okTv = okTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAuthenticationOtherByUserTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAuthenticationOtherByUserTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned root is this layout's ConstraintLayout; a true
    // value would make the inflater return the parent, which bind would then cast and search.
    View root = inflater.inflate(R.layout.pop_authentication_other_by_user_type, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAuthenticationOtherByUserTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so a null result breaks out with id still naming that
    // view; with hintTv absent, the message names hintTv even if okTv is missing too.
    missingId: {
      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.hintTv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.horizontalLine;
      // Any view class with this id matches, so this lookup can fail only when the id is absent,
      // never because of a type mismatch.
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.okTv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new PopAuthenticationOtherByUserTypeBinding((ConstraintLayout) rootView, contentTv,
          hintTv, horizontalLine, okTv, titleTv);
    }
    // getResourceName yields the package:type/entry form of the id, for example one ending in
    // id/okTv, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
