/*
 * Wraps the pop_captcha_check_fail layout, holding its error text and ok text. inflate creates the
 * views and passes the root to bind, which finds both children by id and only then builds the
 * object, so both fields are non-null.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopCaptchaCheckFailBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to LinearLayout, so another root type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorInfoTv;

  @NonNull
  public final TextView okTv;

  private PopCaptchaCheckFailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView errorInfoTv, @NonNull TextView okTv) {
    this.rootView = rootView;
    this.errorInfoTv = errorInfoTv;
    this.okTv = okTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCaptchaCheckFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCaptchaCheckFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params since attachToRoot is false; addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_captcha_check_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCaptchaCheckFailBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.error_info_tv;
      TextView errorInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (errorInfoTv == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      return new PopCaptchaCheckFailBinding((LinearLayout) rootView, errorInfoTv, okTv);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
