/*
 * Binds the views of the pop_captain_grab_orders layout to typed final fields, so callers can
 * reach them without doing their own lookups. Either inflate overload builds the view tree from
 * that layout and passes its root to bind. bind finds each required child by id, casts it to its
 * declared type and hands them all to the private constructor in a single call. bind throws as
 * soon as any id is absent, so a returned binding has every field set, and getRoot returns the
 * same LinearLayout that bind searched. Instances share no state; each one holds references into
 * one tree only.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

/**
 * Holds direct references into one inflated tree. Instances can only be made through bind
 * (directly or through inflate), because the constructor is private and bind calls it only after
 * every lookup has succeeded. A binding stays valid only as long as the caller keeps using the
 * same tree; inflating again gives a new binding with new view objects.
 */
public final class PopCaptainGrabOrdersBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot. bind casts the view it was
   * given to LinearLayout, so a root of any other class fails with a ClassCastException before
   * this field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * TextView found under R.id.cancel_tv. Like every field below it, this reference is fixed once
   * the constructor runs, so listeners or text set on it act on the live view inside the root
   * tree.
   */
  @NonNull
  public final TextView cancelTv;

  /**
   * Declared as a plain View rather than a TextView. Callers get only View methods here unless
   * they cast, and bind accepts any view class under R.id.car_line.
   */
  @NonNull
  public final View carLine;

  /**
   * ImageView under R.id.car_right_iv. The assignment in bind casts to ImageView, so a view of
   * another class with this id fails there with a ClassCastException.
   */
  @NonNull
  public final ImageView carRightIv;

  /**
   * carTextTv and carTv are two separate TextViews, bound from R.id.car_text_tv and R.id.car_tv
   * respectively; callers must pick the one whose id matches the layout element they mean to
   * change.
   */
  @NonNull
  public final TextView carTextTv;

  @NonNull
  public final TextView carTv;

  /**
   * ImageView bound from R.id.cole_iv; bind requires it to be present like all the others.
   */
  @NonNull
  public final ImageView coleIv;

  /**
   * EditText under R.id.dispatch_number_et. Being an EditText, its content can be changed by the
   * user, and reads of that input happen through this reference elsewhere.
   */
  @NonNull
  public final EditText dispatchNumberEt;

  /**
   * View under R.id.dispatch_number_line, typed only as View, while its neighbour dispatchNumberTv
   * is a TextView.
   */
  @NonNull
  public final View dispatchNumberLine;

  @NonNull
  public final TextView dispatchNumberTv;

  /**
   * ConstraintLayout found by R.id.drive_view. Because findChildViewById searches the whole
   * subtree, it is bound at the same level as its own descendants; nesting in the layout is not
   * reflected in these fields.
   */
  @NonNull
  public final ConstraintLayout driveView;

  /**
   * Typed TextView despite the Line suffix, unlike carLine or driverLine, which are plain Views.
   * Code that treats these fields alike must follow the declared types, because bind casts by the
   * field type and not by the name.
   */
  @NonNull
  public final TextView driverAmountLine;

  @NonNull
  public final TextView driverAmountTextTv;

  /**
   * The TwoTv fields are distinct views from their un-suffixed partners; driverAmountTextTv and
   * driverAmountTextTwoTv come from different ids and can hold different text.
   */
  @NonNull
  public final TextView driverAmountTextTwoTv;

  @NonNull
  public final TextView driverAmountTv;

  @NonNull
  public final TextView driverAmountTwoTv;

  /**
   * The unit TextViews, driverAmountUnitTv and driverAmountUnitTwoTv, are bound on their own, so
   * setting an amount text does not touch its unit text.
   */
  @NonNull
  public final TextView driverAmountUnitTv;

  @NonNull
  public final TextView driverAmountUnitTwoTv;

  /**
   * driverLine and driverPhoneLine are both plain Views, matching the View type used for carLine.
   */
  @NonNull
  public final View driverLine;

  @NonNull
  public final View driverPhoneLine;

  @NonNull
  public final TextView driverPhoneTextTv;

  /**
   * TextView bound from R.id.driver_phone_tv, separate from driverPhoneTextTv above it.
   */
  @NonNull
  public final TextView driverPhoneTv;

  @NonNull
  public final ImageView driverRightIv;

  @NonNull
  public final TextView driverTextTv;

  @NonNull
  public final TextView driverTv;

  /**
   * ImageView under R.id.insure_amount_iv; the insure group has no EditText, only an image and
   * TextViews.
   */
  @NonNull
  public final ImageView insureAmountIv;

  /**
   * Another field with the Line suffix that bind casts to TextView; see driverAmountLine.
   */
  @NonNull
  public final TextView insureAmountLine;

  @NonNull
  public final TextView insureAmountTextTv;

  @NonNull
  public final TextView insureAmountTv;

  @NonNull
  public final TextView insureAmountUnitTv;

  /**
   * TextView under R.id.ok_tv, declared beside cancelTv in the same root.
   */
  @NonNull
  public final TextView okTv;

  /**
   * The qrcode fields repeat the names of the unprefixed group with a qrcode prefix, but each one
   * is found by its own qrcode_ id, so the two sets are independent views and an edit to one set
   * leaves the other unchanged.
   */
  @NonNull
  public final View qrcodeCarLine;

  @NonNull
  public final ImageView qrcodeCarRightIv;

  @NonNull
  public final TextView qrcodeCarTextTv;

  @NonNull
  public final TextView qrcodeCarTv;

  /**
   * EditText under R.id.qrcode_dispatch_number_et; it is a separate input from dispatchNumberEt.
   */
  @NonNull
  public final EditText qrcodeDispatchNumberEt;

  @NonNull
  public final View qrcodeDispatchNumberLine;

  @NonNull
  public final TextView qrcodeDispatchNumberTv;

  /**
   * Declared as a plain View even though the name ends in Tv, because bind assigns
   * R.id.qrcode_driver_amount_bg_tv to a View variable; only View methods are available without a
   * cast.
   */
  @NonNull
  public final View qrcodeDriverAmountBgTv;

  /**
   * TextView here too, matching the typing of driverAmountLine.
   */
  @NonNull
  public final TextView qrcodeDriverAmountLine;

  @NonNull
  public final TextView qrcodeDriverAmountTextTv;

  @NonNull
  public final TextView qrcodeDriverAmountTextTwoTv;

  @NonNull
  public final TextView qrcodeDriverAmountTv;

  @NonNull
  public final TextView qrcodeDriverAmountTwoTv;

  @NonNull
  public final TextView qrcodeDriverAmountUnitTv;

  @NonNull
  public final TextView qrcodeDriverAmountUnitTwoTv;

  @NonNull
  public final View qrcodeDriverLine;

  @NonNull
  public final View qrcodeDriverPhoneLine;

  @NonNull
  public final TextView qrcodeDriverPhoneTextTv;

  @NonNull
  public final TextView qrcodeDriverPhoneTv;

  @NonNull
  public final ImageView qrcodeDriverRightIv;

  @NonNull
  public final TextView qrcodeDriverTextTv;

  @NonNull
  public final TextView qrcodeDriverTv;

  @NonNull
  public final ImageView qrcodeInsureAmountIv;

  /**
   * TextView, as with insureAmountLine in the unprefixed group.
   */
  @NonNull
  public final TextView qrcodeInsureAmountLine;

  @NonNull
  public final TextView qrcodeInsureAmountTextTv;

  @NonNull
  public final TextView qrcodeInsureAmountTv;

  @NonNull
  public final TextView qrcodeInsureAmountUnitTv;

  /**
   * Plain View under R.id.qrcode_insure_amount_view; the unprefixed group has no counterpart field
   * for it.
   */
  @NonNull
  public final View qrcodeInsureAmountView;

  /**
   * Plain View under R.id.qrcode_salesman_bg_view, also without an unprefixed counterpart.
   */
  @NonNull
  public final View qrcodeSalesmanBgView;

  /**
   * EditText under R.id.qrcode_salesman_et, separate from salesmanEt.
   */
  @NonNull
  public final EditText qrcodeSalesmanEt;

  @NonNull
  public final View qrcodeSalesmanLine;

  @NonNull
  public final TextView qrcodeSalesmanTv;

  @NonNull
  public final EditText qrcodeTransportationNumberEt;

  @NonNull
  public final View qrcodeTransportationNumberLine;

  /**
   * The transportation number group binds tag, text, value and unit TextViews on their own, as
   * well as the EditText and line view.
   */
  @NonNull
  public final TextView qrcodeTransportationNumberTagTv;

  @NonNull
  public final TextView qrcodeTransportationNumberTextTv;

  @NonNull
  public final TextView qrcodeTransportationNumberTv;

  @NonNull
  public final TextView qrcodeTransportationNumberUnitTv;

  @NonNull
  public final View qrcodeUnitPriceLine;

  @NonNull
  public final TextView qrcodeUnitPriceTextTv;

  @NonNull
  public final TextView qrcodeUnitPriceTv;

  /**
   * ConstraintLayout under R.id.qrcode_unit_price_view, the counterpart of unitPriceView.
   */
  @NonNull
  public final ConstraintLayout qrcodeUnitPriceView;

  /**
   * ConstraintLayout under R.id.qrcode_view, declared next to driveView's counterpart group; both
   * are found by searching from the same root.
   */
  @NonNull
  public final ConstraintLayout qrcodeView;

  /**
   * Bound from R.id.remarkCl. The remark ids are camelCase, unlike the snake_case ids used
   * elsewhere, so searching for them by a snake_case name finds nothing.
   */
  @NonNull
  public final ConstraintLayout remarkCl;

  @NonNull
  public final TextView remarkDesTv;

  @NonNull
  public final TextView remarkTv;

  /**
   * EditText under R.id.salesman_et; qrcodeSalesmanEt is the separate input for the qrcode group.
   */
  @NonNull
  public final EditText salesmanEt;

  @NonNull
  public final View salesmanLine;

  @NonNull
  public final TextView salesmanTv;

  /**
   * selectDriveIv and selectDriveView (an ImageView and a LinearLayout) are paired in the same way
   * as selectQrcodeIv and selectQrcodeView below.
   */
  @NonNull
  public final ImageView selectDriveIv;

  @NonNull
  public final LinearLayout selectDriveView;

  @NonNull
  public final ImageView selectQrcodeIv;

  @NonNull
  public final LinearLayout selectQrcodeView;

  /**
   * LinearLayout under R.id.tab_view. It is a descendant of the root and not the root itself, so
   * it is a different object from the value getRoot returns.
   */
  @NonNull
  public final LinearLayout tabView;

  /**
   * EditText under R.id.transportation_number_et, separate from qrcodeTransportationNumberEt.
   */
  @NonNull
  public final EditText transportationNumberEt;

  @NonNull
  public final View transportationNumberLine;

  @NonNull
  public final TextView transportationNumberTagTv;

  @NonNull
  public final TextView transportationNumberTextTv;

  @NonNull
  public final TextView transportationNumberTv;

  @NonNull
  public final TextView transportationNumberUnitTv;

  @NonNull
  public final View unitPriceLine;

  @NonNull
  public final TextView unitPriceTextTv;

  @NonNull
  public final TextView unitPriceTv;

  /**
   * ConstraintLayout under R.id.unit_price_view and the last field. Its lookup is also the last
   * check in bind, so it is the final id that can be reported as missing.
   */
  @NonNull
  public final ConstraintLayout unitPriceView;

  /**
   * Private and only assigns fields, so all checking is done beforehand in bind. Arguments must
   * come in exactly the order declared, because many neighbouring parameters share a type:
   * swapping two TextViews would still compile but would bind the wrong views.
   */
  private PopCaptainGrabOrdersBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull View carLine, @NonNull ImageView carRightIv, @NonNull TextView carTextTv,
      @NonNull TextView carTv, @NonNull ImageView coleIv, @NonNull EditText dispatchNumberEt,
      @NonNull View dispatchNumberLine, @NonNull TextView dispatchNumberTv,
      @NonNull ConstraintLayout driveView, @NonNull TextView driverAmountLine,
      @NonNull TextView driverAmountTextTv, @NonNull TextView driverAmountTextTwoTv,
      @NonNull TextView driverAmountTv, @NonNull TextView driverAmountTwoTv,
      @NonNull TextView driverAmountUnitTv, @NonNull TextView driverAmountUnitTwoTv,
      @NonNull View driverLine, @NonNull View driverPhoneLine, @NonNull TextView driverPhoneTextTv,
      @NonNull TextView driverPhoneTv, @NonNull ImageView driverRightIv,
      @NonNull TextView driverTextTv, @NonNull TextView driverTv, @NonNull ImageView insureAmountIv,
      @NonNull TextView insureAmountLine, @NonNull TextView insureAmountTextTv,
      @NonNull TextView insureAmountTv, @NonNull TextView insureAmountUnitTv, @NonNull TextView okTv,
      @NonNull View qrcodeCarLine, @NonNull ImageView qrcodeCarRightIv,
      @NonNull TextView qrcodeCarTextTv, @NonNull TextView qrcodeCarTv,
      @NonNull EditText qrcodeDispatchNumberEt, @NonNull View qrcodeDispatchNumberLine,
      @NonNull TextView qrcodeDispatchNumberTv, @NonNull View qrcodeDriverAmountBgTv,
      @NonNull TextView qrcodeDriverAmountLine, @NonNull TextView qrcodeDriverAmountTextTv,
      @NonNull TextView qrcodeDriverAmountTextTwoTv, @NonNull TextView qrcodeDriverAmountTv,
      @NonNull TextView qrcodeDriverAmountTwoTv, @NonNull TextView qrcodeDriverAmountUnitTv,
      @NonNull TextView qrcodeDriverAmountUnitTwoTv, @NonNull View qrcodeDriverLine,
      @NonNull View qrcodeDriverPhoneLine, @NonNull TextView qrcodeDriverPhoneTextTv,
      @NonNull TextView qrcodeDriverPhoneTv, @NonNull ImageView qrcodeDriverRightIv,
      @NonNull TextView qrcodeDriverTextTv, @NonNull TextView qrcodeDriverTv,
      @NonNull ImageView qrcodeInsureAmountIv, @NonNull TextView qrcodeInsureAmountLine,
      @NonNull TextView qrcodeInsureAmountTextTv, @NonNull TextView qrcodeInsureAmountTv,
      @NonNull TextView qrcodeInsureAmountUnitTv, @NonNull View qrcodeInsureAmountView,
      @NonNull View qrcodeSalesmanBgView, @NonNull EditText qrcodeSalesmanEt,
      @NonNull View qrcodeSalesmanLine, @NonNull TextView qrcodeSalesmanTv,
      @NonNull EditText qrcodeTransportationNumberEt,
      @NonNull View qrcodeTransportationNumberLine,
      @NonNull TextView qrcodeTransportationNumberTagTv,
      @NonNull TextView qrcodeTransportationNumberTextTv,
      @NonNull TextView qrcodeTransportationNumberTv,
      @NonNull TextView qrcodeTransportationNumberUnitTv, @NonNull View qrcodeUnitPriceLine,
      @NonNull TextView qrcodeUnitPriceTextTv, @NonNull TextView qrcodeUnitPriceTv,
      @NonNull ConstraintLayout qrcodeUnitPriceView, @NonNull ConstraintLayout qrcodeView,
      @NonNull ConstraintLayout remarkCl, @NonNull TextView remarkDesTv, @NonNull TextView remarkTv,
      @NonNull EditText salesmanEt, @NonNull View salesmanLine, @NonNull TextView salesmanTv,
      @NonNull ImageView selectDriveIv, @NonNull LinearLayout selectDriveView,
      @NonNull ImageView selectQrcodeIv, @NonNull LinearLayout selectQrcodeView,
      @NonNull LinearLayout tabView, @NonNull EditText transportationNumberEt,
      @NonNull View transportationNumberLine, @NonNull TextView transportationNumberTagTv,
      @NonNull TextView transportationNumberTextTv, @NonNull TextView transportationNumberTv,
      @NonNull TextView transportationNumberUnitTv, @NonNull View unitPriceLine,
      @NonNull TextView unitPriceTextTv, @NonNull TextView unitPriceTv,
      @NonNull ConstraintLayout unitPriceView) {
    // Each parameter is stored unchanged in its matching final field; no copies are made and no
    // views are created here.
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.carLine = carLine;
    this.carRightIv = carRightIv;
    this.carTextTv = carTextTv;
    this.carTv = carTv;
    this.coleIv = coleIv;
    this.dispatchNumberEt = dispatchNumberEt;
    this.dispatchNumberLine = dispatchNumberLine;
    this.dispatchNumberTv = dispatchNumberTv;
    this.driveView = driveView;
    this.driverAmountLine = driverAmountLine;
    this.driverAmountTextTv = driverAmountTextTv;
    this.driverAmountTextTwoTv = driverAmountTextTwoTv;
    this.driverAmountTv = driverAmountTv;
    this.driverAmountTwoTv = driverAmountTwoTv;
    this.driverAmountUnitTv = driverAmountUnitTv;
    this.driverAmountUnitTwoTv = driverAmountUnitTwoTv;
    this.driverLine = driverLine;
    this.driverPhoneLine = driverPhoneLine;
    this.driverPhoneTextTv = driverPhoneTextTv;
    this.driverPhoneTv = driverPhoneTv;
    this.driverRightIv = driverRightIv;
    this.driverTextTv = driverTextTv;
    this.driverTv = driverTv;
    this.insureAmountIv = insureAmountIv;
    this.insureAmountLine = insureAmountLine;
    this.insureAmountTextTv = insureAmountTextTv;
    this.insureAmountTv = insureAmountTv;
    this.insureAmountUnitTv = insureAmountUnitTv;
    this.okTv = okTv;
    this.qrcodeCarLine = qrcodeCarLine;
    this.qrcodeCarRightIv = qrcodeCarRightIv;
    this.qrcodeCarTextTv = qrcodeCarTextTv;
    this.qrcodeCarTv = qrcodeCarTv;
    this.qrcodeDispatchNumberEt = qrcodeDispatchNumberEt;
    this.qrcodeDispatchNumberLine = qrcodeDispatchNumberLine;
    this.qrcodeDispatchNumberTv = qrcodeDispatchNumberTv;
    this.qrcodeDriverAmountBgTv = qrcodeDriverAmountBgTv;
    this.qrcodeDriverAmountLine = qrcodeDriverAmountLine;
    this.qrcodeDriverAmountTextTv = qrcodeDriverAmountTextTv;
    this.qrcodeDriverAmountTextTwoTv = qrcodeDriverAmountTextTwoTv;
    this.qrcodeDriverAmountTv = qrcodeDriverAmountTv;
    this.qrcodeDriverAmountTwoTv = qrcodeDriverAmountTwoTv;
    this.qrcodeDriverAmountUnitTv = qrcodeDriverAmountUnitTv;
    this.qrcodeDriverAmountUnitTwoTv = qrcodeDriverAmountUnitTwoTv;
    this.qrcodeDriverLine = qrcodeDriverLine;
    this.qrcodeDriverPhoneLine = qrcodeDriverPhoneLine;
    this.qrcodeDriverPhoneTextTv = qrcodeDriverPhoneTextTv;
    this.qrcodeDriverPhoneTv = qrcodeDriverPhoneTv;
    this.qrcodeDriverRightIv = qrcodeDriverRightIv;
    this.qrcodeDriverTextTv = qrcodeDriverTextTv;
    this.qrcodeDriverTv = qrcodeDriverTv;
    this.qrcodeInsureAmountIv = qrcodeInsureAmountIv;
    this.qrcodeInsureAmountLine = qrcodeInsureAmountLine;
    this.qrcodeInsureAmountTextTv = qrcodeInsureAmountTextTv;
    this.qrcodeInsureAmountTv = qrcodeInsureAmountTv;
    this.qrcodeInsureAmountUnitTv = qrcodeInsureAmountUnitTv;
    this.qrcodeInsureAmountView = qrcodeInsureAmountView;
    this.qrcodeSalesmanBgView = qrcodeSalesmanBgView;
    this.qrcodeSalesmanEt = qrcodeSalesmanEt;
    this.qrcodeSalesmanLine = qrcodeSalesmanLine;
    this.qrcodeSalesmanTv = qrcodeSalesmanTv;
    this.qrcodeTransportationNumberEt = qrcodeTransportationNumberEt;
    this.qrcodeTransportationNumberLine = qrcodeTransportationNumberLine;
    this.qrcodeTransportationNumberTagTv = qrcodeTransportationNumberTagTv;
    this.qrcodeTransportationNumberTextTv = qrcodeTransportationNumberTextTv;
    this.qrcodeTransportationNumberTv = qrcodeTransportationNumberTv;
    this.qrcodeTransportationNumberUnitTv = qrcodeTransportationNumberUnitTv;
    this.qrcodeUnitPriceLine = qrcodeUnitPriceLine;
    this.qrcodeUnitPriceTextTv = qrcodeUnitPriceTextTv;
    this.qrcodeUnitPriceTv = qrcodeUnitPriceTv;
    this.qrcodeUnitPriceView = qrcodeUnitPriceView;
    this.qrcodeView = qrcodeView;
    this.remarkCl = remarkCl;
    this.remarkDesTv = remarkDesTv;
    this.remarkTv = remarkTv;
    this.salesmanEt = salesmanEt;
    this.salesmanLine = salesmanLine;
    this.salesmanTv = salesmanTv;
    this.selectDriveIv = selectDriveIv;
    this.selectDriveView = selectDriveView;
    this.selectQrcodeIv = selectQrcodeIv;
    this.selectQrcodeView = selectQrcodeView;
    this.tabView = tabView;
    this.transportationNumberEt = transportationNumberEt;
    this.transportationNumberLine = transportationNumberLine;
    this.transportationNumberTagTv = transportationNumberTagTv;
    this.transportationNumberTextTv = transportationNumberTextTv;
    this.transportationNumberTv = transportationNumberTv;
    this.transportationNumberUnitTv = transportationNumberUnitTv;
    this.unitPriceLine = unitPriceLine;
    this.unitPriceTextTv = unitPriceTextTv;
    this.unitPriceTv = unitPriceTv;
    // After this last assignment, every field refers to a view inside rootView's tree.
    this.unitPriceView = unitPriceView;
  }

  /**
   * Returns the stored LinearLayout, which meets the ViewBinding contract; callers typically hand
   * this view to setContentView or to a dialog or popup as its content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params derived from a
   * parent, and the caller has to add it somewhere itself.
   */
  @NonNull
  public static PopCaptainGrabOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the three-argument version skips the addView branch and calling it
    // with a null parent is harmless.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, and binds it. When attachToParent is true,
   * parent must be non-null, since parent.addView is then called directly on it.
   */
  @NonNull
  public static PopCaptainGrabOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets LayoutInflater build layout params
    // from the parent while still returning the layout's own root rather than the parent. bind
    // needs that root to be the LinearLayout.
    View root = inflater.inflate(R.layout.pop_captain_grab_orders, parent, false);
    // Attaching is done here by hand, after inflation, so that root keeps pointing at the inflated
    // view either way. For example, with a non-null parent and true, the root is added as the
    // parent's last child and then bound.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may still throw after addView has run, so if a required id is missing, the root is
    // already in the parent when the exception is raised.
    return bind(root);
  }

  /**
   * Checks the given root for every required id, then builds the binding. It can be used on a view
   * inflated elsewhere, as long as that tree comes from a layout with the same ids and view
   * classes and its root is a LinearLayout.
   */
  @NonNull
  public static PopCaptainGrabOrdersBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; id then holds the id that was not found.
    int id;
    // A labeled block replaces separate error handling for each lookup: any break jumps to the
    // code after the block, and only the full sequence reaches the return inside it.
    missingId: {
      // id is set before each lookup so that the message after the block names the id that failed.
      id = R.id.cancel_tv;
      // findChildViewById searches the descendants of rootView. The generic result is cast to the
      // variable's type on assignment, so a view with this id but a class that is not TextView
      // causes a ClassCastException here rather than a null.
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        // Leaves the block with id still equal to R.id.cancel_tv, so the message names cancel_tv
        // and none of the later lookups run.
        break missingId;
      }

      // The lookups follow the same order as the fields. For example, if cancel_tv is present but
      // car_line is absent, the break happens here and the later ids such as car_right_iv are
      // never checked.
      id = R.id.car_line;
      View carLine = ViewBindings.findChildViewById(rootView, id);
      if (carLine == null) {
        break missingId;
      }

      id = R.id.car_right_iv;
      ImageView carRightIv = ViewBindings.findChildViewById(rootView, id);
      if (carRightIv == null) {
        break missingId;
      }

      id = R.id.car_text_tv;
      TextView carTextTv = ViewBindings.findChildViewById(rootView, id);
      if (carTextTv == null) {
        break missingId;
      }

      id = R.id.car_tv;
      TextView carTv = ViewBindings.findChildViewById(rootView, id);
      if (carTv == null) {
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

      id = R.id.drive_view;
      ConstraintLayout driveView = ViewBindings.findChildViewById(rootView, id);
      if (driveView == null) {
        break missingId;
      }

      id = R.id.driver_amount_line;
      // Assigned to a TextView variable, so the view under R.id.driver_amount_line must be a
      // TextView or a subclass of it.
      TextView driverAmountLine = ViewBindings.findChildViewById(rootView, id);
      if (driverAmountLine == null) {
        break missingId;
      }

      id = R.id.driver_amount_text_tv;
      TextView driverAmountTextTv = ViewBindings.findChildViewById(rootView, id);
      if (driverAmountTextTv == null) {
        break missingId;
      }

      id = R.id.driver_amount_text_two_tv;
      TextView driverAmountTextTwoTv = ViewBindings.findChildViewById(rootView, id);
      if (driverAmountTextTwoTv == null) {
        break missingId;
      }

      id = R.id.driver_amount_tv;
      TextView driverAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (driverAmountTv == null) {
        break missingId;
      }

      id = R.id.driver_amount_two_tv;
      TextView driverAmountTwoTv = ViewBindings.findChildViewById(rootView, id);
      if (driverAmountTwoTv == null) {
        break missingId;
      }

      id = R.id.driver_amount_unit_tv;
      TextView driverAmountUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (driverAmountUnitTv == null) {
        break missingId;
      }

      id = R.id.driver_amount_unit_two_tv;
      TextView driverAmountUnitTwoTv = ViewBindings.findChildViewById(rootView, id);
      if (driverAmountUnitTwoTv == null) {
        break missingId;
      }

      id = R.id.driver_line;
      View driverLine = ViewBindings.findChildViewById(rootView, id);
      if (driverLine == null) {
        break missingId;
      }

      id = R.id.driver_phone_line;
      View driverPhoneLine = ViewBindings.findChildViewById(rootView, id);
      if (driverPhoneLine == null) {
        break missingId;
      }

      id = R.id.driver_phone_text_tv;
      TextView driverPhoneTextTv = ViewBindings.findChildViewById(rootView, id);
      if (driverPhoneTextTv == null) {
        break missingId;
      }

      id = R.id.driver_phone_tv;
      TextView driverPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (driverPhoneTv == null) {
        break missingId;
      }

      id = R.id.driver_right_iv;
      ImageView driverRightIv = ViewBindings.findChildViewById(rootView, id);
      if (driverRightIv == null) {
        break missingId;
      }

      id = R.id.driver_text_tv;
      TextView driverTextTv = ViewBindings.findChildViewById(rootView, id);
      if (driverTextTv == null) {
        break missingId;
      }

      id = R.id.driver_tv;
      TextView driverTv = ViewBindings.findChildViewById(rootView, id);
      if (driverTv == null) {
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

      id = R.id.qrcode_car_line;
      View qrcodeCarLine = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeCarLine == null) {
        break missingId;
      }

      id = R.id.qrcode_car_right_iv;
      ImageView qrcodeCarRightIv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeCarRightIv == null) {
        break missingId;
      }

      id = R.id.qrcode_car_text_tv;
      TextView qrcodeCarTextTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeCarTextTv == null) {
        break missingId;
      }

      id = R.id.qrcode_car_tv;
      TextView qrcodeCarTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeCarTv == null) {
        break missingId;
      }

      id = R.id.qrcode_dispatch_number_et;
      EditText qrcodeDispatchNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeDispatchNumberEt == null) {
        break missingId;
      }

      id = R.id.qrcode_dispatch_number_line;
      View qrcodeDispatchNumberLine = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeDispatchNumberLine == null) {
        break missingId;
      }

      id = R.id.qrcode_dispatch_number_tv;
      TextView qrcodeDispatchNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeDispatchNumberTv == null) {
        break missingId;
      }

      id = R.id.qrcode_driver_amount_bg_tv;
      // Assigned to a View variable, so any view class under this id passes; only a missing id
      // breaks here.
      View qrcodeDriverAmountBgTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeDriverAmountBgTv == null) {
        break missingId;
      }

      id = R.id.qrcode_driver_amount_line;
      TextView qrcodeDriverAmountLine = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeDriverAmountLine == null) {
        break missingId;
      }

      id = R.id.qrcode_driver_amount_text_tv;
      TextView qrcodeDriverAmountTextTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeDriverAmountTextTv == null) {
        break missingId;
      }

      id = R.id.qrcode_driver_amount_text_two_tv;
      TextView qrcodeDriverAmountTextTwoTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeDriverAmountTextTwoTv == null) {
        break missingId;
      }

      id = R.id.qrcode_driver_amount_tv;
      TextView qrcodeDriverAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeDriverAmountTv == null) {
        break missingId;
      }

      id = R.id.qrcode_driver_amount_two_tv;
      TextView qrcodeDriverAmountTwoTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeDriverAmountTwoTv == null) {
        break missingId;
      }

      id = R.id.qrcode_driver_amount_unit_tv;
      TextView qrcodeDriverAmountUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeDriverAmountUnitTv == null) {
        break missingId;
      }

      id = R.id.qrcode_driver_amount_unit_two_tv;
      TextView qrcodeDriverAmountUnitTwoTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeDriverAmountUnitTwoTv == null) {
        break missingId;
      }

      id = R.id.qrcode_driver_line;
      View qrcodeDriverLine = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeDriverLine == null) {
        break missingId;
      }

      id = R.id.qrcode_driver_phone_line;
      View qrcodeDriverPhoneLine = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeDriverPhoneLine == null) {
        break missingId;
      }

      id = R.id.qrcode_driver_phone_text_tv;
      TextView qrcodeDriverPhoneTextTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeDriverPhoneTextTv == null) {
        break missingId;
      }

      id = R.id.qrcode_driver_phone_tv;
      TextView qrcodeDriverPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeDriverPhoneTv == null) {
        break missingId;
      }

      id = R.id.qrcode_driver_right_iv;
      ImageView qrcodeDriverRightIv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeDriverRightIv == null) {
        break missingId;
      }

      id = R.id.qrcode_driver_text_tv;
      TextView qrcodeDriverTextTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeDriverTextTv == null) {
        break missingId;
      }

      id = R.id.qrcode_driver_tv;
      TextView qrcodeDriverTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeDriverTv == null) {
        break missingId;
      }

      id = R.id.qrcode_insure_amount_iv;
      ImageView qrcodeInsureAmountIv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeInsureAmountIv == null) {
        break missingId;
      }

      id = R.id.qrcode_insure_amount_line;
      TextView qrcodeInsureAmountLine = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeInsureAmountLine == null) {
        break missingId;
      }

      id = R.id.qrcode_insure_amount_text_tv;
      TextView qrcodeInsureAmountTextTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeInsureAmountTextTv == null) {
        break missingId;
      }

      id = R.id.qrcode_insure_amount_tv;
      TextView qrcodeInsureAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeInsureAmountTv == null) {
        break missingId;
      }

      id = R.id.qrcode_insure_amount_unit_tv;
      TextView qrcodeInsureAmountUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeInsureAmountUnitTv == null) {
        break missingId;
      }

      id = R.id.qrcode_insure_amount_view;
      View qrcodeInsureAmountView = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeInsureAmountView == null) {
        break missingId;
      }

      id = R.id.qrcode_salesman_bg_view;
      View qrcodeSalesmanBgView = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeSalesmanBgView == null) {
        break missingId;
      }

      id = R.id.qrcode_salesman_et;
      EditText qrcodeSalesmanEt = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeSalesmanEt == null) {
        break missingId;
      }

      id = R.id.qrcode_salesman_line;
      View qrcodeSalesmanLine = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeSalesmanLine == null) {
        break missingId;
      }

      id = R.id.qrcode_salesman_tv;
      TextView qrcodeSalesmanTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeSalesmanTv == null) {
        break missingId;
      }

      id = R.id.qrcode_transportation_number_et;
      EditText qrcodeTransportationNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeTransportationNumberEt == null) {
        break missingId;
      }

      id = R.id.qrcode_transportation_number_line;
      View qrcodeTransportationNumberLine = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeTransportationNumberLine == null) {
        break missingId;
      }

      id = R.id.qrcode_transportation_number_tag_tv;
      TextView qrcodeTransportationNumberTagTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeTransportationNumberTagTv == null) {
        break missingId;
      }

      id = R.id.qrcode_transportation_number_text_tv;
      TextView qrcodeTransportationNumberTextTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeTransportationNumberTextTv == null) {
        break missingId;
      }

      id = R.id.qrcode_transportation_number_tv;
      TextView qrcodeTransportationNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeTransportationNumberTv == null) {
        break missingId;
      }

      id = R.id.qrcode_transportation_number_unit_tv;
      TextView qrcodeTransportationNumberUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeTransportationNumberUnitTv == null) {
        break missingId;
      }

      id = R.id.qrcode_unit_price_line;
      View qrcodeUnitPriceLine = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeUnitPriceLine == null) {
        break missingId;
      }

      id = R.id.qrcode_unit_price_text_tv;
      TextView qrcodeUnitPriceTextTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeUnitPriceTextTv == null) {
        break missingId;
      }

      id = R.id.qrcode_unit_price_tv;
      TextView qrcodeUnitPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeUnitPriceTv == null) {
        break missingId;
      }

      id = R.id.qrcode_unit_price_view;
      ConstraintLayout qrcodeUnitPriceView = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeUnitPriceView == null) {
        break missingId;
      }

      id = R.id.qrcode_view;
      ConstraintLayout qrcodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeView == null) {
        break missingId;
      }

      // The camelCase id has to match the layout's id exactly; R.id.remark_cl would be a different
      // resource.
      id = R.id.remarkCl;
      ConstraintLayout remarkCl = ViewBindings.findChildViewById(rootView, id);
      if (remarkCl == null) {
        break missingId;
      }

      id = R.id.remarkDesTv;
      TextView remarkDesTv = ViewBindings.findChildViewById(rootView, id);
      if (remarkDesTv == null) {
        break missingId;
      }

      id = R.id.remarkTv;
      TextView remarkTv = ViewBindings.findChildViewById(rootView, id);
      if (remarkTv == null) {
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

      id = R.id.select_drive_iv;
      ImageView selectDriveIv = ViewBindings.findChildViewById(rootView, id);
      if (selectDriveIv == null) {
        break missingId;
      }

      id = R.id.select_drive_view;
      LinearLayout selectDriveView = ViewBindings.findChildViewById(rootView, id);
      if (selectDriveView == null) {
        break missingId;
      }

      id = R.id.select_qrcode_iv;
      ImageView selectQrcodeIv = ViewBindings.findChildViewById(rootView, id);
      if (selectQrcodeIv == null) {
        break missingId;
      }

      id = R.id.select_qrcode_view;
      LinearLayout selectQrcodeView = ViewBindings.findChildViewById(rootView, id);
      if (selectQrcodeView == null) {
        break missingId;
      }

      id = R.id.tab_view;
      LinearLayout tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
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

      id = R.id.transportation_number_tag_tv;
      TextView transportationNumberTagTv = ViewBindings.findChildViewById(rootView, id);
      if (transportationNumberTagTv == null) {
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

      id = R.id.unit_price_line;
      View unitPriceLine = ViewBindings.findChildViewById(rootView, id);
      if (unitPriceLine == null) {
        break missingId;
      }

      id = R.id.unit_price_text_tv;
      TextView unitPriceTextTv = ViewBindings.findChildViewById(rootView, id);
      if (unitPriceTextTv == null) {
        break missingId;
      }

      id = R.id.unit_price_tv;
      TextView unitPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (unitPriceTv == null) {
        break missingId;
      }

      // This is the last check; if it passes, all lookups have returned non-null views.
      id = R.id.unit_price_view;
      ConstraintLayout unitPriceView = ViewBindings.findChildViewById(rootView, id);
      if (unitPriceView == null) {
        break missingId;
      }

      // The cast of rootView happens only after every child has been found, so a wrong root class
      // shows up as a ClassCastException here, and only when no id is missing.
      return new PopCaptainGrabOrdersBinding((LinearLayout) rootView, cancelTv, carLine, carRightIv,
          carTextTv, carTv, coleIv, dispatchNumberEt, dispatchNumberLine, dispatchNumberTv,
          driveView, driverAmountLine, driverAmountTextTv, driverAmountTextTwoTv, driverAmountTv,
          driverAmountTwoTv, driverAmountUnitTv, driverAmountUnitTwoTv, driverLine, driverPhoneLine,
          driverPhoneTextTv, driverPhoneTv, driverRightIv, driverTextTv, driverTv, insureAmountIv,
          insureAmountLine, insureAmountTextTv, insureAmountTv, insureAmountUnitTv, okTv,
          qrcodeCarLine, qrcodeCarRightIv, qrcodeCarTextTv, qrcodeCarTv, qrcodeDispatchNumberEt,
          qrcodeDispatchNumberLine, qrcodeDispatchNumberTv, qrcodeDriverAmountBgTv,
          qrcodeDriverAmountLine, qrcodeDriverAmountTextTv, qrcodeDriverAmountTextTwoTv,
          qrcodeDriverAmountTv, qrcodeDriverAmountTwoTv, qrcodeDriverAmountUnitTv,
          qrcodeDriverAmountUnitTwoTv, qrcodeDriverLine, qrcodeDriverPhoneLine,
          qrcodeDriverPhoneTextTv, qrcodeDriverPhoneTv, qrcodeDriverRightIv, qrcodeDriverTextTv,
          qrcodeDriverTv, qrcodeInsureAmountIv, qrcodeInsureAmountLine, qrcodeInsureAmountTextTv,
          qrcodeInsureAmountTv, qrcodeInsureAmountUnitTv, qrcodeInsureAmountView,
          qrcodeSalesmanBgView, qrcodeSalesmanEt, qrcodeSalesmanLine, qrcodeSalesmanTv,
          qrcodeTransportationNumberEt, qrcodeTransportationNumberLine,
          qrcodeTransportationNumberTagTv, qrcodeTransportationNumberTextTv,
          qrcodeTransportationNumberTv, qrcodeTransportationNumberUnitTv, qrcodeUnitPriceLine,
          qrcodeUnitPriceTextTv, qrcodeUnitPriceTv, qrcodeUnitPriceView, qrcodeView, remarkCl,
          remarkDesTv, remarkTv, salesmanEt, salesmanLine, salesmanTv, selectDriveIv,
          selectDriveView, selectQrcodeIv, selectQrcodeView, tabView, transportationNumberEt,
          transportationNumberLine, transportationNumberTagTv, transportationNumberTextTv,
          transportationNumberTv, transportationNumberUnitTv, unitPriceLine, unitPriceTextTv,
          unitPriceTv, unitPriceView);
    }
    // Reached only through a break. getResourceName turns the stored int back into its full
    // resource name, in the package:type/entry form, for example ending in id/car_line when the
    // car_line lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so callers can count on a non-null
    // result from bind and from both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
