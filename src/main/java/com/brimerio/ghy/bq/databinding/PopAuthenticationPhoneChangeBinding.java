/*
 * Holds typed references to the views of the pop_authentication_phone_change layout. Both inflate
 * methods build the view tree, optionally add it to a parent, and pass it to bind. bind looks up
 * each required child by ID in a fixed order and calls the private constructor only when all
 * twelve are found, so every public field of an instance is non-null. bind casts the root to
 * ConstraintLayout. When a child is missing, bind throws with the resource name of the first
 * missing ID.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopAuthenticationPhoneChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView currentPhoneDes;

  @NonNull
  public final TextView currentPhoneDesTv;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final TextView newPhoneDes;

  /**
   * This and smsCodeDesTv are the only EditText fields. The other bound children are TextView, or
   * plain View for the two lines.
   */
  @NonNull
  public final EditText newtPhoneDesTv;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView sendMsgDes;

  @NonNull
  public final TextView smsCodeDes;

  @NonNull
  public final EditText smsCodeDesTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View verLine;

  private PopAuthenticationPhoneChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelTv, @NonNull TextView currentPhoneDes,
      @NonNull TextView currentPhoneDesTv, @NonNull View horizontalLine,
      @NonNull TextView newPhoneDes, @NonNull EditText newtPhoneDesTv, @NonNull TextView okTv,
      @NonNull TextView sendMsgDes, @NonNull TextView smsCodeDes, @NonNull EditText smsCodeDesTv,
      @NonNull TextView titleTv, @NonNull View verLine) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.currentPhoneDes = currentPhoneDes;
    this.currentPhoneDesTv = currentPhoneDesTv;
    this.horizontalLine = horizontalLine;
    this.newPhoneDes = newPhoneDes;
    this.newtPhoneDesTv = newtPhoneDesTv;
    this.okTv = okTv;
    this.sendMsgDes = sendMsgDes;
    this.smsCodeDes = smsCodeDes;
    this.smsCodeDesTv = smsCodeDesTv;
    this.titleTv = titleTv;
    this.verLine = verLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAuthenticationPhoneChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAuthenticationPhoneChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. LayoutInflater.inflate with true would return the
    // parent rather than the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.pop_authentication_phone_change, parent, false);
    if (attachToParent) {
      // The caller must pass a non-null parent whenever attachToParent is true, because addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAuthenticationPhoneChangeBinding bind(@NonNull View rootView) {
    // After a failed lookup, id still holds the ID that was being looked up, which is what the
    // error message names.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return. Code after the
    // block runs only when a view is missing.
    missingId: {
      id = R.id.cancelTv;
      // The lookup searches below rootView for the ID. A null result means no view in that subtree
      // carries it.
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

      id = R.id.newPhoneDes;
      TextView newPhoneDes = ViewBindings.findChildViewById(rootView, id);
      if (newPhoneDes == null) {
        break missingId;
      }

      id = R.id.newtPhoneDesTv;
      EditText newtPhoneDesTv = ViewBindings.findChildViewById(rootView, id);
      if (newtPhoneDesTv == null) {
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

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.verLine;
      View verLine = ViewBindings.findChildViewById(rootView, id);
      if (verLine == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new PopAuthenticationPhoneChangeBinding((ConstraintLayout) rootView, cancelTv,
          currentPhoneDes, currentPhoneDesTv, horizontalLine, newPhoneDes, newtPhoneDesTv, okTv,
          sendMsgDes, smsCodeDes, smsCodeDesTv, titleTv, verLine);
    }
    // Example: if okTv is absent, the lookups from cancelTv through newtPhoneDesTv succeed, id
    // equals R.id.okTv at the break, and getResourceName turns it into its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
