/*
 * Holds typed references to the views of the activity_payment_forget_psd layout. An instance comes
 * from inflate, which inflates the layout and hands its root to bind, or from bind called on a
 * root that is already inflated. bind looks up each required child by id and throws before
 * construction if any child is absent, so no field is ever null. All fields are final and set
 * once.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.myview.codeview.VerificationCodeView;

public final class ActivityPaymentForgetPsdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hintDes;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final TextView sendMsgTv;

  @NonNull
  public final TextView tipDes;

  /**
   * Holds the included toolbar as its own binding, not as a bare View, so the toolbar's children
   * are reachable as typed fields.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  @NonNull
  public final VerificationCodeView verificationCodeView;

  /**
   * Private, so every instance goes through bind and its missing-view checks.
   */
  private ActivityPaymentForgetPsdBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hintDes, @NonNull ConstraintLayout main, @NonNull TextView phoneTv,
      @NonNull TextView sendMsgTv, @NonNull TextView tipDes, @NonNull UiToolbarLayoutBinding toolbar,
      @NonNull View topBgView, @NonNull VerificationCodeView verificationCodeView) {
    this.rootView = rootView;
    this.hintDes = hintDes;
    this.main = main;
    this.phoneTv = phoneTv;
    this.sendMsgTv = sendMsgTv;
    this.tipDes = tipDes;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
    this.verificationCodeView = verificationCodeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentForgetPsdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentForgetPsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root rather than the
    // parent, which is what bind needs. The parent is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_payment_forget_psd, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true with a null parent throws a NullPointerException at this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentForgetPsdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order. If both sendMsgTv and verificationCodeView are absent, id
    // still holds R.id.sendMsgTv when the block breaks, so only that view is reported.
    missingId: {
      id = R.id.hintDes;
      TextView hintDes = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (hintDes == null) {
        break missingId;
      }

      // The root itself is cast here, with no lookup. A root that is not a ConstraintLayout fails
      // with ClassCastException instead of the missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.phoneTv;
      TextView phoneTv = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (phoneTv == null) {
        break missingId;
      }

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
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      id = R.id.verificationCodeView;
      VerificationCodeView verificationCodeView = ((VerificationCodeView) ViewBindings.findChildViewById(rootView, id));
      if (verificationCodeView == null) {
        break missingId;
      }

      return new ActivityPaymentForgetPsdBinding((ConstraintLayout) rootView, hintDes, main,
          phoneTv, sendMsgTv, tipDes, binding_toolbar, topBgView, verificationCodeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
