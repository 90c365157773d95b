/*
 * Binds the pop_select_time layout to typed fields for its required views, including the
 * RecyclerView dataRv. inflate inflates the layout and calls bind, which looks up each child ID in
 * declaration order and builds the binding only when all are found; otherwise it throws a
 * NullPointerException naming the first missing ID. allView is not looked up by ID but is the root
 * itself, so allView and getRoot() return the same ConstraintLayout.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopSelectTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind takes it from the root view rather than searching by ID, so
   * changes made through allView apply to the root.
   */
  @NonNull
  public final ConstraintLayout allView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView coleIv;

  @NonNull
  public final RecyclerView dataRv;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final LinearLayout popView;

  @NonNull
  public final ImageView tipsDownTab;

  @NonNull
  public final ImageView tipsIv;

  @NonNull
  public final ConstraintLayout tipsView;

  private PopSelectTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allView, @NonNull TextView cancelTv, @NonNull ImageView coleIv,
      @NonNull RecyclerView dataRv, @NonNull TextView okTv, @NonNull LinearLayout popView,
      @NonNull ImageView tipsDownTab, @NonNull ImageView tipsIv,
      @NonNull ConstraintLayout tipsView) {
    this.rootView = rootView;
    this.allView = allView;
    this.cancelTv = cancelTv;
    this.coleIv = coleIv;
    this.dataRv = dataRv;
    this.okTv = okTv;
    this.popView = popView;
    this.tipsDownTab = tipsDownTab;
    this.tipsIv = tipsIv;
    this.tipsView = tipsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params without attaching. Attaching happens below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_select_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelectTimeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // Taken from the root by a cast rather than by lookup. This cast runs before any ID lookup,
      // so a root that is not a ConstraintLayout throws a ClassCastException before any
      // missing-view check.
      ConstraintLayout allView = (ConstraintLayout) rootView;

      // When a lookup fails, id keeps that view's ID. For example, if cancel_tv and cole_iv are
      // both found but data_rv is not, the exception names data_rv.
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.cole_iv;
      ImageView coleIv = ViewBindings.findChildViewById(rootView, id);
      if (coleIv == null) {
        break missingId;
      }

      id = R.id.data_rv;
      RecyclerView dataRv = ViewBindings.findChildViewById(rootView, id);
      if (dataRv == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.pop_view;
      LinearLayout popView = ViewBindings.findChildViewById(rootView, id);
      if (popView == null) {
        break missingId;
      }

      id = R.id.tips_down_tab;
      ImageView tipsDownTab = ViewBindings.findChildViewById(rootView, id);
      if (tipsDownTab == null) {
        break missingId;
      }

      id = R.id.tips_iv;
      ImageView tipsIv = ViewBindings.findChildViewById(rootView, id);
      if (tipsIv == null) {
        break missingId;
      }

      id = R.id.tips_view;
      ConstraintLayout tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      return new PopSelectTimeBinding((ConstraintLayout) rootView, allView, cancelTv, coleIv,
          dataRv, okTv, popView, tipsDownTab, tipsIv, tipsView);
    }
    // Turns the failed ID into its resource name, such as one ending in id/tips_view when only
    // tips_view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
