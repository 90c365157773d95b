/*
 * Gives typed access to the views of the pop_message_waybill_accept layout, either by inflating
 * that layout or by wrapping a view tree that is already inflated. Both inflate overloads end in
 * bind. bind looks up seventeen child views by ID in a fixed order and throws at the first one
 * that is absent, naming that ID's resource. Only bind calls the private constructor, so every
 * instance has a non-null reference in each field, and its root is always a LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class PopMessageWaybillAcceptBinding implements ViewBinding {
  /**
   * The layout's top-level view; it stays private so callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final View carNumberLine;

  @NonNull
  public final TextView carNumberTextTv;

  @NonNull
  public final TextView carNumberTv;

  @NonNull
  public final ImageView coleIv;

  /**
   * Declared as a TextView while carNumberLine and payeeLine are plain Views, so the layout must
   * provide a TextView under driver_amount_line or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final TextView driverAmountLine;

  @NonNull
  public final TextView driverAmountTextTv;

  @NonNull
  public final TextView driverAmountTv;

  @NonNull
  public final TextView driverAmountUnitTv;

  /**
   * Like driverAmountLine, this must be a TextView in the layout for bind to succeed.
   */
  @NonNull
  public final TextView insureAmountLine;

  @NonNull
  public final TextView insureAmountTextTv;

  @NonNull
  public final TextView insureAmountTv;

  @NonNull
  public final TextView insureAmountUnitTv;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final View payeeLine;

  @NonNull
  public final TextView payeeTextTv;

  @NonNull
  public final TextView payeeTv;

  /**
   * Private so that no instance can exist unless every lookup in bind has succeeded; the views are
   * stored exactly as bind found them.
   */
  private PopMessageWaybillAcceptBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTv, @NonNull View carNumberLine, @NonNull TextView carNumberTextTv,
      @NonNull TextView carNumberTv, @NonNull ImageView coleIv,
      @NonNull TextView driverAmountLine, @NonNull TextView driverAmountTextTv,
      @NonNull TextView driverAmountTv, @NonNull TextView driverAmountUnitTv,
      @NonNull TextView insureAmountLine, @NonNull TextView insureAmountTextTv,
      @NonNull TextView insureAmountTv, @NonNull TextView insureAmountUnitTv, @NonNull TextView okTv,
      @NonNull View payeeLine, @NonNull TextView payeeTextTv, @NonNull TextView payeeTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.carNumberLine = carNumberLine;
    this.carNumberTextTv = carNumberTextTv;
    this.carNumberTv = carNumberTv;
    this.coleIv = coleIv;
    this.driverAmountLine = driverAmountLine;
    this.driverAmountTextTv = driverAmountTextTv;
    this.driverAmountTv = driverAmountTv;
    this.driverAmountUnitTv = driverAmountUnitTv;
    this.insureAmountLine = insureAmountLine;
    this.insureAmountTextTv = insureAmountTextTv;
    this.insureAmountTv = insureAmountTv;
    this.insureAmountUnitTv = insureAmountUnitTv;
    this.okTv = okTv;
    this.payeeLine = payeeLine;
    this.payeeTextTv = payeeTextTv;
    this.payeeTv = payeeTv;
  }

  /**
   * Returns the same view that was passed to bind, which callers add to a window or container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller must add getRoot() itself.
   */
  @NonNull
  public static PopMessageWaybillAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because it is used directly to add the
   * view.
   */
  @NonNull
  public static PopMessageWaybillAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from
    // parent, and it makes the call return the layout's own root rather than parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.pop_message_waybill_accept, parent, false);
    // Attaching here instead of inside inflate keeps root as the layout's root; with
    // attachToParent true and parent null, this line throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing, root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Looks up each view among rootView's children and returns a binding only when all are found.
   * For example, if cancel_tv, car_number_line and car_number_text_tv exist but car_number_tv does
   * not, id holds car_number_tv when the block is left and the exception names it.
   */
  @NonNull
  public static PopMessageWaybillAcceptBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The block ends in a return, so the code after it runs only when some lookup has returned
    // null and broken out.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.car_number_line;
      View carNumberLine = ViewBindings.findChildViewById(rootView, id);
      if (carNumberLine == null) {
        break missingId;
      }

      id = R.id.car_number_text_tv;
      TextView carNumberTextTv = ViewBindings.findChildViewById(rootView, id);
      if (carNumberTextTv == null) {
        break missingId;
      }

      id = R.id.car_number_tv;
      TextView carNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (carNumberTv == null) {
        break missingId;
      }

      id = R.id.cole_iv;
      ImageView coleIv = ViewBindings.findChildViewById(rootView, id);
      if (coleIv == null) {
        break missingId;
      }

      id = R.id.driver_amount_line;
      TextView driverAmountLine = ViewBindings.findChildViewById(rootView, id);
      if (driverAmountLine == null) {
        break missingId;
      }

      id = R.id.driver_amount_text_tv;
      TextView driverAmountTextTv = ViewBindings.findChildViewById(rootView, id);
      if (driverAmountTextTv == null) {
        break missingId;
      }

      id = R.id.driver_amount_tv;
      TextView driverAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (driverAmountTv == null) {
        break missingId;
      }

      id = R.id.driver_amount_unit_tv;
      TextView driverAmountUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (driverAmountUnitTv == null) {
        break missingId;
      }

      id = R.id.insure_amount_line;
      TextView insureAmountLine = ViewBindings.findChildViewById(rootView, id);
      if (insureAmountLine == null) {
        break missingId;
      }

      id = R.id.insure_amount_text_tv;
      TextView insureAmountTextTv = ViewBindings.findChildViewById(rootView, id);
      if (insureAmountTextTv == null) {
        break missingId;
      }

      id = R.id.insure_amount_tv;
      TextView insureAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (insureAmountTv == null) {
        break missingId;
      }

      id = R.id.insure_amount_unit_tv;
      TextView insureAmountUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (insureAmountUnitTv == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.payee_line;
      View payeeLine = ViewBindings.findChildViewById(rootView, id);
      if (payeeLine == null) {
        break missingId;
      }

      id = R.id.payee_text_tv;
      TextView payeeTextTv = ViewBindings.findChildViewById(rootView, id);
      if (payeeTextTv == null) {
        break missingId;
      }

      id = R.id.payee_tv;
      TextView payeeTv = ViewBindings.findChildViewById(rootView, id);
      if (payeeTv == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the cast throws a ClassCastException if
      // rootView is not a LinearLayout.
      return new PopMessageWaybillAcceptBinding((LinearLayout) rootView, cancelTv, carNumberLine,
          carNumberTextTv, carNumberTv, coleIv, driverAmountLine, driverAmountTextTv,
          driverAmountTv, driverAmountUnitTv, insureAmountLine, insureAmountTextTv, insureAmountTv,
          insureAmountUnitTv, okTv, payeeLine, payeeTextTv, payeeTv);
    }
    // id still holds the lookup that failed, and getResourceName turns it into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
