/*
 * Gives typed access to the views of the pop_driver_grab_orders layout, whose root is a
 * LinearLayout. Either inflate overload builds the view tree and passes its root to bind, which
 * looks up each required child by id and calls the private constructor only once every lookup has
 * succeeded, so no instance ever holds a null field. bind can also be called on its own for a tree
 * that was inflated elsewhere. The object holds nothing but these final references, and getRoot
 * returns the top view that the caller puts on screen.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopDriverGrabOrdersBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the root it is given to
   * LinearLayout, so a layout whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is final and non-null: the constructor is reached only after bind has
   * found all of them. Renaming an id or changing a view's type in the layout therefore has to be
   * matched in bind, or every call to bind will throw.
   */
  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView carNumberChangeTv;

  @NonNull
  public final View carNumberLine;

  @NonNull
  public final TextView carNumberTextTv;

  @NonNull
  public final TextView carNumberTv;

  @NonNull
  public final ImageView coleIv;

  /**
   * This field, salesmanEt and transportationNumberEt are the only EditText fields here; the
   * binding neither reads nor clears their text, so callers do that through getText and setText.
   */
  @NonNull
  public final EditText dispatchNumberEt;

  @NonNull
  public final View dispatchNumberLine;

  @NonNull
  public final TextView dispatchNumberTv;

  /**
   * Although it shares the Line suffix with the plain View fields, this field and insureAmountLine
   * are bound as TextView, so the view with this id must be a TextView or a subclass.
   */
  @NonNull
  public final TextView driverAmountLine;

  @NonNull
  public final TextView driverAmountTextTv;

  @NonNull
  public final TextView driverAmountTv;

  @NonNull
  public final TextView driverAmountUnitTv;

  @NonNull
  public final TextView driverRemark;

  @NonNull
  public final TextView driverRemarkTv;

  @NonNull
  public final ImageView insureAmountIv;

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

  @NonNull
  public final TextView qrcodeTransportationNumberTagTv;

  @NonNull
  public final EditText salesmanEt;

  @NonNull
  public final View salesmanLine;

  @NonNull
  public final TextView salesmanTv;

  @NonNull
  public final EditText transportationNumberEt;

  @NonNull
  public final View transportationNumberLine;

  @NonNull
  public final TextView transportationNumberTextTv;

  @NonNull
  public final TextView transportationNumberTv;

  @NonNull
  public final TextView transportationNumberUnitTv;

  @NonNull
  public final TextView transportationTrusteeshipInfoTv;

  @NonNull
  public final ImageView transportationTrusteeshipSwitch;

  @NonNull
  public final TextView transportationTrusteeshipTv;

  /**
   * Bound as ConstraintLayout rather than View, so the layout must put this id on a
   * ConstraintLayout, or the lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout transportationTrusteeshipView;

  /**
   * Private, so bind is the only way to get an instance. Most parameters have the same type,
   * TextView, so a pair swapped here or in bind's return statement would still compile but would
   * wire a field to the wrong view; the two lists must stay in the same order.
   */
  private PopDriverGrabOrdersBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView carNumberChangeTv, @NonNull View carNumberLine,
      @NonNull TextView carNumberTextTv, @NonNull TextView carNumberTv, @NonNull ImageView coleIv,
      @NonNull EditText dispatchNumberEt, @NonNull View dispatchNumberLine,
      @NonNull TextView dispatchNumberTv, @NonNull TextView driverAmountLine,
      @NonNull TextView driverAmountTextTv, @NonNull TextView driverAmountTv,
      @NonNull TextView driverAmountUnitTv, @NonNull TextView driverRemark,
      @NonNull TextView driverRemarkTv, @NonNull ImageView insureAmountIv,
      @NonNull TextView insureAmountLine, @NonNull TextView insureAmountTextTv,
      @NonNull TextView insureAmountTv, @NonNull TextView insureAmountUnitTv,
      @NonNull TextView okTv, @NonNull View payeeLine, @NonNull TextView payeeTextTv,
      @NonNull TextView payeeTv, @NonNull TextView qrcodeTransportationNumberTagTv,
      @NonNull EditText salesmanEt, @NonNull View salesmanLine, @NonNull TextView salesmanTv,
      @NonNull EditText transportationNumberEt, @NonNull View transportationNumberLine,
      @NonNull TextView transportationNumberTextTv, @NonNull TextView transportationNumberTv,
      @NonNull TextView transportationNumberUnitTv,
      @NonNull TextView transportationTrusteeshipInfoTv,
      @NonNull ImageView transportationTrusteeshipSwitch,
      @NonNull TextView transportationTrusteeshipTv,
      @NonNull ConstraintLayout transportationTrusteeshipView) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.carNumberChangeTv = carNumberChangeTv;
    this.carNumberLine = carNumberLine;
    this.carNumberTextTv = carNumberTextTv;
    this.carNumberTv = carNumberTv;
    this.coleIv = coleIv;
    this.dispatchNumberEt = dispatchNumberEt;
    this.dispatchNumberLine = dispatchNumberLine;
    this.dispatchNumberTv = dispatchNumberTv;
    this.driverAmountLine = driverAmountLine;
    this.driverAmountTextTv = driverAmountTextTv;
    this.driverAmountTv = driverAmountTv;
    this.driverAmountUnitTv = driverAmountUnitTv;
    this.driverRemark = driverRemark;
    this.driverRemarkTv = driverRemarkTv;
    this.insureAmountIv = insureAmountIv;
    this.insureAmountLine = insureAmountLine;
    this.insureAmountTextTv = insureAmountTextTv;
    this.insureAmountTv = insureAmountTv;
    this.insureAmountUnitTv = insureAmountUnitTv;
    this.okTv = okTv;
    this.payeeLine = payeeLine;
    this.payeeTextTv = payeeTextTv;
    this.payeeTv = payeeTv;
    this.qrcodeTransportationNumberTagTv = qrcodeTransportationNumberTagTv;
    this.salesmanEt = salesmanEt;
    this.salesmanLine = salesmanLine;
    this.salesmanTv = salesmanTv;
    this.transportationNumberEt = transportationNumberEt;
    this.transportationNumberLine = transportationNumberLine;
    this.transportationNumberTextTv = transportationNumberTextTv;
    this.transportationNumberTv = transportationNumberTv;
    this.transportationNumberUnitTv = transportationNumberUnitTv;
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
  public static PopDriverGrabOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDriverGrabOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout attributes become matching LayoutParams.
    // false stops the inflater from attaching the view, because inflating with true would return
    // the parent instead of the inflated root.
    View root = inflater.inflate(R.layout.pop_driver_grab_orders, parent, false);
    // If attachToParent is true, parent must be non-null; otherwise addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has already been added, so a missing child throws while the root is
    // still attached to the parent.
    return bind(root);
  }

  @NonNull
  public static PopDriverGrabOrdersBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, for the error message below.
    int id;
    // The only exit on success is the return at the end of the block. Each failed lookup breaks
    // out of the block, so the code after it runs only when a view is missing.
    missingId: {
      id = R.id.cancel_tv;
      // findChildViewById searches the views below rootView. The assignment casts its result to
      // the field type, so a view of the wrong type throws a ClassCastException instead of taking
      // the break path.
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        // Lookups stop at the first miss, so one exception names only the first missing id in this
        // order; later ids are not checked.
        break missingId;
      }

      id = R.id.car_number_change_tv;
      TextView carNumberChangeTv = ViewBindings.findChildViewById(rootView, id);
      if (carNumberChangeTv == null) {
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

      id = R.id.dispatch_number_et;
      EditText dispatchNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (dispatchNumberEt == null) {
        break missingId;
      }

      id = R.id.dispatch_number_line;
      View dispatchNumberLine = ViewBindings.findChildViewById(rootView, id);
      if (dispatchNumberLine == null) {
        break missingId;
      }

      id = R.id.dispatch_number_tv;
      TextView dispatchNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (dispatchNumberTv == null) {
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

      id = R.id.driver_remark;
      TextView driverRemark = ViewBindings.findChildViewById(rootView, id);
      if (driverRemark == null) {
        break missingId;
      }

      id = R.id.driver_remark_tv;
      TextView driverRemarkTv = ViewBindings.findChildViewById(rootView, id);
      if (driverRemarkTv == null) {
        break missingId;
      }

      id = R.id.insure_amount_iv;
      ImageView insureAmountIv = ViewBindings.findChildViewById(rootView, id);
      if (insureAmountIv == null) {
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

      id = R.id.qrcode_transportation_number_tag_tv;
      TextView qrcodeTransportationNumberTagTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeTransportationNumberTagTv == null) {
        break missingId;
      }

      id = R.id.salesman_et;
      EditText salesmanEt = ViewBindings.findChildViewById(rootView, id);
      if (salesmanEt == null) {
        break missingId;
      }

      id = R.id.salesman_line;
      View salesmanLine = ViewBindings.findChildViewById(rootView, id);
      if (salesmanLine == null) {
        break missingId;
      }

      id = R.id.salesman_tv;
      TextView salesmanTv = ViewBindings.findChildViewById(rootView, id);
      if (salesmanTv == null) {
        break missingId;
      }

      id = R.id.transportation_number_et;
      EditText transportationNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (transportationNumberEt == null) {
        break missingId;
      }

      id = R.id.transportation_number_line;
      View transportationNumberLine = ViewBindings.findChildViewById(rootView, id);
      if (transportationNumberLine == null) {
        break missingId;
      }

      id = R.id.transportation_number_text_tv;
      TextView transportationNumberTextTv = ViewBindings.findChildViewById(rootView, id);
      if (transportationNumberTextTv == null) {
        break missingId;
      }

      id = R.id.transportation_number_tv;
      TextView transportationNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (transportationNumberTv == null) {
        break missingId;
      }

      id = R.id.transportation_number_unit_tv;
      TextView transportationNumberUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (transportationNumberUnitTv == null) {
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

      // Reached only when all the lookups above returned non-null, so the constructor never
      // receives a null argument.
      return new PopDriverGrabOrdersBinding((LinearLayout) rootView, cancelTv, carNumberChangeTv,
          carNumberLine, carNumberTextTv, carNumberTv, coleIv, dispatchNumberEt, dispatchNumberLine,
          dispatchNumberTv, driverAmountLine, driverAmountTextTv, driverAmountTv,
          driverAmountUnitTv, driverRemark, driverRemarkTv, insureAmountIv, insureAmountLine,
          insureAmountTextTv, insureAmountTv, insureAmountUnitTv, okTv, payeeLine, payeeTextTv,
          payeeTv, qrcodeTransportationNumberTagTv, salesmanEt, salesmanLine, salesmanTv,
          transportationNumberEt, transportationNumberLine, transportationNumberTextTv,
          transportationNumberTv, transportationNumberUnitTv, transportationTrusteeshipInfoTv,
          transportationTrusteeshipSwitch, transportationTrusteeshipTv, transportationTrusteeshipView);
    }
    // For example, if every view before ok_tv is found but ok_tv is not, id still holds
    // R.id.ok_tv. getResourceName turns that into the package:type/entry form ending in id/ok_tv,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in an exception rather than a null return, so callers never get a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
