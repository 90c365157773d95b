/*
 * Inflates the pop_tag_reminder_hint layout and holds its ConstraintLayout root with two
 * ImageViews and three TextViews as final fields. The inflate overloads pass the new tree to bind,
 * which resolves the five children by id in a fixed order. It builds the binding only when all of
 * them exist, otherwise throwing a NullPointerException naming the first missing id.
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

/**
 * Each class is the holder for a layout file - you can reference views in code without using findViewById
 */
public final class PopTagReminderHintBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting, so the bound view must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView hintIv;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView titleTv;

  private PopTagReminderHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull ImageView hintIv, @NonNull TextView hintTv,
      @NonNull TextView okTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.hintIv = hintIv;
    this.hintTv = hintTv;
    this.okTv = okTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTagReminderHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; placing getRoot() in a view tree is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTagReminderHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns the layout root instead of parent; attachment follows
    // only if requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.pop_tag_reminder_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTagReminderHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.hintIv;
      ImageView hintIv = ViewBindings.findChildViewById(rootView, id);
      if (hintIv == null) {
        break missingId;
      }

      id = R.id.hintTv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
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

      return new PopTagReminderHintBinding((ConstraintLayout) rootView, closeIv, hintIv, hintTv,
          okTv, titleTv);
    }
    // Converts the numeric id left by the failed lookup into its resource name for the message, so
    // a missing hintTv is reported by its full resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
