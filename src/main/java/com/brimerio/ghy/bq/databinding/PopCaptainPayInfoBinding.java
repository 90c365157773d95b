/*
 * Wraps the pop_captain_pay_info layout: the same four dialog TextViews as the other popups, plus
 * a ConstraintLayout row holding an info text, a label text and an ImageView used as a switch.
 * inflate builds the views and hands the root to bind, which runs eight id lookups in a fixed
 * order and reaches the private constructor only when all of them succeed. So every field of a
 * returned instance is non-null, and a layout that drops any one of these ids fails at bind time
 * rather than at first use.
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

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopCaptainPayInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView transportationTrusteeshipInfoTv;

  /**
   * Declared as an ImageView, not a Switch or CompoundButton, so it holds no checked state; any on
   * or off state must be kept by the caller.
   */
  @NonNull
  public final ImageView transportationTrusteeshipSwitch;

  @NonNull
  public final TextView transportationTrusteeshipTv;

  /**
   * The container of the three transportationTrusteeship views; hiding it hides the whole row,
   * though the child fields stay bound.
   */
  @NonNull
  public final ConstraintLayout transportationTrusteeshipView;

  private PopCaptainPayInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView infoTv, @NonNull TextView okTv, @NonNull TextView titleTv,
      @NonNull TextView transportationTrusteeshipInfoTv,
      @NonNull ImageView transportationTrusteeshipSwitch,
      @NonNull TextView transportationTrusteeshipTv,
      @NonNull ConstraintLayout transportationTrusteeshipView) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.infoTv = infoTv;
    this.okTv = okTv;
    this.titleTv = titleTv;
    this.transportationTrusteeshipInfoTv = transportationTrusteeshipInfoTv;
    this.transportationTrusteeshipSwitch = transportationTrusteeshipSwitch;
    this.transportationTrusteeshipTv = transportationTrusteeshipTv;
    this.transportationTrusteeshipView = transportationTrusteeshipView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCaptainPayInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; the caller must add
    // getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCaptainPayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so inflate only uses the parent
    // for layout params and the explicit addView below does the attaching. A true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.pop_captain_pay_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCaptainPayInfoBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.info_tv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.transportation_trusteeship_info_tv;
      TextView transportationTrusteeshipInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (transportationTrusteeshipInfoTv == null) {
        break missingId;
      }

      id = R.id.transportation_trusteeship_switch;
      ImageView transportationTrusteeshipSwitch = ViewBindings.findChildViewById(rootView, id);
      if (transportationTrusteeshipSwitch == null) {
        break missingId;
      }

      id = R.id.transportation_trusteeship_tv;
      TextView transportationTrusteeshipTv = ViewBindings.findChildViewById(rootView, id);
      if (transportationTrusteeshipTv == null) {
        break missingId;
      }

      id = R.id.transportation_trusteeship_view;
      ConstraintLayout transportationTrusteeshipView = ViewBindings.findChildViewById(rootView, id);
      if (transportationTrusteeshipView == null) {
        break missingId;
      }

      return new PopCaptainPayInfoBinding((LinearLayout) rootView, cancelTv, infoTv, okTv, titleTv,
          transportationTrusteeshipInfoTv, transportationTrusteeshipSwitch,
          transportationTrusteeshipTv, transportationTrusteeshipView);
    }
    // Only reached after a break, so id is always the id whose lookup returned null;
    // getResourceName gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
