/*
 * Wraps the pop_phone_code layout, a ConstraintLayout holding TextViews, one EditText and two
 * plain Views, as typed public fields. inflate creates the tree and always goes through bind,
 * which checks nine required children in a fixed order. The first child not found stops the scan
 * and is reported in a NullPointerException. Otherwise bind returns a complete instance whose
 * getRoot gives the ConstraintLayout.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PopPhoneCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView currentPhoneDes;

  @NonNull
  public final TextView currentPhoneDesTv;

  /**
   * Typed as plain View, like verLine, so only its presence is checked and widget methods need a
   * cast.
   */
  @NonNull
  public final View horizontalLine;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView sendMsgDes;

  @NonNull
  public final TextView smsCodeDes;

  /**
   * The only field typed EditText, so it is the one view in this binding whose text the user can
   * edit.
   */
  @NonNull
  public final EditText smsCodeDesTv;

  @NonNull
  public final View verLine;

  /**
   * Private; bind is its only caller and passes views it has already checked for null.
   */
  private PopPhoneCodeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView currentPhoneDes, @NonNull TextView currentPhoneDesTv,
      @NonNull View horizontalLine, @NonNull TextView okTv, @NonNull TextView sendMsgDes,
      @NonNull TextView smsCodeDes, @NonNull EditText smsCodeDesTv, @NonNull View verLine) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.currentPhoneDes = currentPhoneDes;
    this.currentPhoneDesTv = currentPhoneDesTv;
    this.horizontalLine = horizontalLine;
    this.okTv = okTv;
    this.sendMsgDes = sendMsgDes;
    this.smsCodeDes = smsCodeDes;
    this.smsCodeDesTv = smsCodeDesTv;
    this.verLine = verLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPhoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach leaves the caller responsible for placing getRoot() into a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params. attachToRoot is false so the returned view is
    // the layout root, which bind then casts.
    View root = inflater.inflate(R.layout.pop_phone_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPhoneCodeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Checks run top to bottom in field order. For example, with both okTv and verLine absent, the
    // break at okTv fires first, so only okTv appears in the message.
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.currentPhoneDes;
      TextView currentPhoneDes = ViewBindings.findChildViewById(rootView, id);
      if (currentPhoneDes == null) {
        break missingId;
      }

      id = R.id.currentPhoneDesTv;
      TextView currentPhoneDesTv = ViewBindings.findChildViewById(rootView, id);
      if (currentPhoneDesTv == null) {
        break missingId;
      }

      id = R.id.horizontalLine;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.okTv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.sendMsgDes;
      TextView sendMsgDes = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgDes == null) {
        break missingId;
      }

      id = R.id.smsCodeDes;
      TextView smsCodeDes = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeDes == null) {
        break missingId;
      }

      id = R.id.smsCodeDesTv;
      EditText smsCodeDesTv = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeDesTv == null) {
        break missingId;
      }

      id = R.id.verLine;
      View verLine = ViewBindings.findChildViewById(rootView, id);
      if (verLine == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new PopPhoneCodeBinding((ConstraintLayout) rootView, cancelTv, currentPhoneDes,
          currentPhoneDesTv, horizontalLine, okTv, sendMsgDes, smsCodeDes, smsCodeDesTv, verLine);
    }
    // Only a break reaches here, so id is always the id whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
