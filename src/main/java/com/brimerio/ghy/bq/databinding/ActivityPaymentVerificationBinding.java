/*
 * Gives typed access to the views of the activity_payment_verification layout, including an
 * EditText and the toolbar's own binding. Callers call inflate, or bind on an existing root. bind
 * fills every field or throws, so a constructed instance never holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class ActivityPaymentVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hintDes;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView sendMsgTv;

  @NonNull
  public final TextView tipDes;

  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  /**
   * Looked up under the id top_bg_view. The field name is that id in camel case.
   */
  @NonNull
  public final View topBgView;

  /**
   * Typed as EditText, so bind casts the found view. A different view type under this id fails
   * with ClassCastException.
   */
  @NonNull
  public final EditText userCar;

  private ActivityPaymentVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hintDes, @NonNull ConstraintLayout main, @NonNull TextView sendMsgTv,
      @NonNull TextView tipDes, @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topBgView,
      @NonNull EditText userCar) {
    this.rootView = rootView;
    this.hintDes = hintDes;
    this.main = main;
    this.sendMsgTv = sendMsgTv;
    this.tipDes = tipDes;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
    this.userCar = userCar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root, while the parent
    // still supplies LayoutParams. Attaching happens just below, and only when asked.
    View root = inflater.inflate(R.layout.activity_payment_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentVerificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so on a break it names exactly the view that failed.
    // userCar is checked last, so it is reported only when every earlier view is present.
    missingId: {
      id = R.id.hintDes;
      TextView hintDes = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (hintDes == null) {
        break missingId;
      }

      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.sendMsgTv;
      TextView sendMsgTv = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (sendMsgTv == null) {
        break missingId;
      }

      id = R.id.tipDes;
      TextView tipDes = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (tipDes == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built only after the toolbar root is confirmed non-null.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      id = R.id.userCar;
      EditText userCar = ((EditText) ViewBindings.findChildViewById(rootView, id));
      if (userCar == null) {
        break missingId;
      }

      return new ActivityPaymentVerificationBinding((ConstraintLayout) rootView, hintDes, main,
          sendMsgTv, tipDes, binding_toolbar, topBgView, userCar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so callers that handle this case must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
