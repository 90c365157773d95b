/*
 * Wraps the pop_pre_pay_hint layout, exposing eleven children as typed fields: TextViews for a
 * title, three content lines and two actions, plus ImageViews for a close control, a hint image
 * and three dots. inflate builds the tree and always goes through bind. bind checks each child in
 * a fixed order and stops at the first one missing with a NullPointerException naming it.
 * Otherwise it returns an instance in which every field is set.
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

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PopPrePayHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView content1Tv;

  @NonNull
  public final TextView content2Tv;

  @NonNull
  public final TextView content3Tv;

  /**
   * dot1Iv to dot3Iv are separate required ImageViews; the layout must contain all three, or bind
   * fails.
   */
  @NonNull
  public final ImageView dot1Iv;

  @NonNull
  public final ImageView dot2Iv;

  @NonNull
  public final ImageView dot3Iv;

  @NonNull
  public final ImageView hintIv;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private; bind passes the eleven views in the same order as the field declarations.
   */
  private PopPrePayHintBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelTv,
      @NonNull ImageView closeIv, @NonNull TextView content1Tv, @NonNull TextView content2Tv,
      @NonNull TextView content3Tv, @NonNull ImageView dot1Iv, @NonNull ImageView dot2Iv,
      @NonNull ImageView dot3Iv, @NonNull ImageView hintIv, @NonNull TextView okTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.closeIv = closeIv;
    this.content1Tv = content1Tv;
    this.content2Tv = content2Tv;
    this.content3Tv = content3Tv;
    this.dot1Iv = dot1Iv;
    this.dot2Iv = dot2Iv;
    this.dot3Iv = dot3Iv;
    this.hintIv = hintIv;
    this.okTv = okTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPrePayHintBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach means the root is returned standalone, with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPrePayHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the layout's root attributes resolve against it. Attaching stays
    // manual so bind gets the inflated root, not the parent.
    View root = inflater.inflate(R.layout.pop_pre_pay_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPrePayHintBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Eleven lookups run in field order from cancelTv to titleTv. For example, if dot2Iv and
    // hintIv are both absent, the scan stops at dot2Iv, the seventh check, and later views are
    // never looked up.
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.content1Tv;
      TextView content1Tv = ViewBindings.findChildViewById(rootView, id);
      if (content1Tv == null) {
        break missingId;
      }

      id = R.id.content2Tv;
      TextView content2Tv = ViewBindings.findChildViewById(rootView, id);
      if (content2Tv == null) {
        break missingId;
      }

      id = R.id.content3Tv;
      TextView content3Tv = ViewBindings.findChildViewById(rootView, id);
      if (content3Tv == null) {
        break missingId;
      }

      id = R.id.dot1Iv;
      ImageView dot1Iv = ViewBindings.findChildViewById(rootView, id);
      if (dot1Iv == null) {
        break missingId;
      }

      id = R.id.dot2Iv;
      ImageView dot2Iv = ViewBindings.findChildViewById(rootView, id);
      if (dot2Iv == null) {
        break missingId;
      }

      id = R.id.dot3Iv;
      ImageView dot3Iv = ViewBindings.findChildViewById(rootView, id);
      if (dot3Iv == null) {
        break missingId;
      }

      id = R.id.hintIv;
      ImageView hintIv = ViewBindings.findChildViewById(rootView, id);
      if (hintIv == null) {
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

      // Reached only after all eleven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new PopPrePayHintBinding((ConstraintLayout) rootView, cancelTv, closeIv, content1Tv,
          content2Tv, content3Tv, dot1Iv, dot2Iv, dot3Iv, hintIv, okTv, titleTv);
    }
    // id still holds the failing lookup's id because the break comes right after it is assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
