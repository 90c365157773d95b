/*
 * Wraps the pop_pay_pwd_set layout, exposing an ImageView and a VerificationCodeView from the
 * app's codeview package as typed fields. inflate builds the tree and defers to bind, which
 * requires both children. bind returns a complete instance, or throws for the first child it
 * cannot find.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.myview.codeview.VerificationCodeView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PopPayPwdSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coleIv;

  @NonNull
  public final VerificationCodeView verificationCodeView;

  /**
   * Reachable only from bind, so once an instance is built, both view fields are non-null.
   */
  private PopPayPwdSetBinding(@NonNull LinearLayout rootView, @NonNull ImageView coleIv,
      @NonNull VerificationCodeView verificationCodeView) {
    this.rootView = rootView;
    this.coleIv = coleIv;
    this.verificationCodeView = verificationCodeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPayPwdSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPayPwdSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false and done by hand below, so bind always receives the inflated
    // LinearLayout, even when a parent is given.
    View root = inflater.inflate(R.layout.pop_pay_pwd_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPayPwdSetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run cole_iv first, then verificationCodeView; if both are missing, only cole_iv is
    // named in the exception.
    missingId: {
      id = R.id.cole_iv;
      ImageView coleIv = ViewBindings.findChildViewById(rootView, id);
      if (coleIv == null) {
        break missingId;
      }

      id = R.id.verificationCodeView;
      VerificationCodeView verificationCodeView = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeView == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new PopPayPwdSetBinding((LinearLayout) rootView, coleIv, verificationCodeView);
    }
    // getResourceName turns the int id into its readable package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
