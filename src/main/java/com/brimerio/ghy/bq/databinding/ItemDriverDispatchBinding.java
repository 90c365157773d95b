/*
 * Binds the item_driver_dispatch layout: a root ConstraintLayout holding an inner
 * ConstraintLayout, an ImageView, a plain View named redView and two TextViews. inflate builds the
 * tree and passes it to bind. bind looks up each of the five children in turn and constructs the
 * binding only if all exist, so callers can use the fields without null checks.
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

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDriverDispatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout carNumberMessageLayout;

  @NonNull
  public final ImageView jiantouIv;

  /**
   * Typed only as View, so any widget carrying the red_view id satisfies the lookup.
   */
  @NonNull
  public final View redView;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  private ItemDriverDispatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout carNumberMessageLayout, @NonNull ImageView jiantouIv,
      @NonNull View redView, @NonNull TextView timeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.carNumberMessageLayout = carNumberMessageLayout;
    this.jiantouIv = jiantouIv;
    this.redView = redView;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDriverDispatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDriverDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachment happens through addView below, so the
    // view handed to bind is the layout root.
    View root = inflater.inflate(R.layout.item_driver_dispatch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDriverDispatchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block lets any failed lookup skip the constructor with one break; id holds the
    // id being checked, for example R.id.red_view if the first two views exist but red_view does
    // not.
    missingId: {
      id = R.id.car_number_message_layout;
      ConstraintLayout carNumberMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (carNumberMessageLayout == null) {
        break missingId;
      }

      id = R.id.jiantou_iv;
      ImageView jiantouIv = ViewBindings.findChildViewById(rootView, id);
      if (jiantouIv == null) {
        break missingId;
      }

      id = R.id.red_view;
      View redView = ViewBindings.findChildViewById(rootView, id);
      if (redView == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Casts the root, so a layout whose top element is not a ConstraintLayout fails with
      // ClassCastException.
      return new ItemDriverDispatchBinding((ConstraintLayout) rootView, carNumberMessageLayout,
          jiantouIv, redView, timeTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
