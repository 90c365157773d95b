/*
 * Holds the fifteen child views of the pop_bidding_confirm layout under a LinearLayout root. bind
 * resolves every child by ID in a fixed order and either returns a fully populated instance or
 * throws, naming the first ID it could not find. The two inflate overloads inflate the layout,
 * optionally attach it to a parent, and then delegate to bind. The fields are final references
 * into one view hierarchy, so a binding stays tied to the views it was built from.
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

public final class PopBiddingConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView carNumberTextTv;

  @NonNull
  public final TextView carNumberTitleTv;

  @NonNull
  public final ImageView closeIv;

  /**
   * Typed as plain View, so any widget carrying the line_view ID satisfies the lookup.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView personTextTv;

  @NonNull
  public final TextView personTitleTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView trailerNumberTextTv;

  @NonNull
  public final TextView trailerNumberTitleTv;

  @NonNull
  public final TextView transportationTrusteeshipInfoTv;

  /**
   * Typed as ImageView, so the binding holds only the image view reference and exposes no checked
   * state for it.
   */
  @NonNull
  public final ImageView transportationTrusteeshipSwitch;

  @NonNull
  public final TextView transportationTrusteeshipTv;

  /**
   * A ConstraintLayout container; a view with this ID of another type makes the assignment in bind
   * fail with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout transportationTrusteeshipView;

  /**
   * Private, and called only from bind after every lookup returned non-null, so each field is set
   * exactly once to a found view.
   */
  private PopBiddingConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView carNumberTextTv, @NonNull TextView carNumberTitleTv,
      @NonNull ImageView closeIv, @NonNull View lineView, @NonNull TextView okTv,
      @NonNull TextView personTextTv, @NonNull TextView personTitleTv, @NonNull TextView titleTv,
      @NonNull TextView trailerNumberTextTv, @NonNull TextView trailerNumberTitleTv,
      @NonNull TextView transportationTrusteeshipInfoTv,
      @NonNull ImageView transportationTrusteeshipSwitch,
      @NonNull TextView transportationTrusteeshipTv,
      @NonNull ConstraintLayout transportationTrusteeshipView) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.carNumberTextTv = carNumberTextTv;
    this.carNumberTitleTv = carNumberTitleTv;
    this.closeIv = closeIv;
    this.lineView = lineView;
    this.okTv = okTv;
    this.personTextTv = personTextTv;
    this.personTitleTv = personTitleTv;
    this.titleTv = titleTv;
    this.trailerNumberTextTv = trailerNumberTextTv;
    this.trailerNumberTitleTv = trailerNumberTitleTv;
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
  public static PopBiddingConfirmBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      // findChildViewById searches the views beneath rootView and returns null when none carries
      // the ID. Its result is cast to the local's declared type, so a view of the wrong type fails
      // here with ClassCastException, not at the message below.
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.car_number_text_tv;
      TextView carNumberTextTv = ViewBindings.findChildViewById(rootView, id);
      if (carNumberTextTv == null) {
        break missingId;
      }

      id = R.id.car_number_title_tv;
      TextView carNumberTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (carNumberTitleTv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.person_text_tv;
      TextView personTextTv = ViewBindings.findChildViewById(rootView, id);
      if (personTextTv == null) {
        break missingId;
      }

      id = R.id.person_title_tv;
      TextView personTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (personTitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.trailer_number_text_tv;
      TextView trailerNumberTextTv = ViewBindings.findChildViewById(rootView, id);
      if (trailerNumberTextTv == null) {
        break missingId;
      }

      id = R.id.trailer_number_title_tv;
      TextView trailerNumberTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (trailerNumberTitleTv == null) {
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

      // All fifteen lookups succeeded. The root cast throws ClassCastException if the layout's top
      // view is not a LinearLayout, and this check happens only after every child was found.
      return new PopBiddingConfirmBinding((LinearLayout) rootView, cancelTv, carNumberTextTv,
          carNumberTitleTv, closeIv, lineView, okTv, personTextTv, personTitleTv, titleTv,
          trailerNumberTextTv, trailerNumberTitleTv, transportationTrusteeshipInfoTv,
          transportationTrusteeshipSwitch, transportationTrusteeshipTv,
          transportationTrusteeshipView);
    }
    // id still holds the ID of the lookup that broke out; for a missing close_iv the message ends
    // with :id/close_iv. getResourceName throws Resources.NotFoundException if the ID is unknown
    // to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopBiddingConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater applies none of the root's layout_ attributes as layout
    // params, so the root carries none until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBiddingConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes inflate return the layout root itself, not
    // parent, so bind gets the view it expects. addView attaches the root only when asked, and it
    // runs before bind, so a failing bind leaves the view already added to parent.
    View root = inflater.inflate(R.layout.pop_bidding_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
