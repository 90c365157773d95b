/*
 * Connects the pop_receipt_upload_two layout to an object holding its LinearLayout root and three
 * TextView fields. Callers obtain it from inflate, which inflates and then calls bind, or from
 * bind on an existing root. bind checks cancel_tv, ok_tv and title_tv in turn and throws a
 * NullPointerException for the first one it cannot find.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class PopReceiptUploadTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView titleTv;

  /**
   * The constructor is reachable only from bind, which passes three views it has already checked
   * for null.
   */
  private PopReceiptUploadTwoBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView okTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.okTv = okTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReceiptUploadTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the view is inflated unattached and without LayoutParams from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReceiptUploadTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself, since false is passed. parent only
    // supplies LayoutParams, and the addView below attaches the root when requested, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_receipt_upload_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReceiptUploadTwoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast to LinearLayout happens after the child checks, so a root of another type fails
      // here with ClassCastException.
      return new PopReceiptUploadTwoBinding((LinearLayout) rootView, cancelTv, okTv, titleTv);
    }
    // Only reachable by a break, so id is the first id not found. Its package:type/entry name
    // becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
