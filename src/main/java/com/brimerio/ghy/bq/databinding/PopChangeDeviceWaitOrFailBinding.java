/*
 * Gives typed access to the pop_change_device_wait_or_fail layout under a LinearLayout root.
 * inflate builds the tree and passes it to bind, which looks up five required TextViews. A holder
 * is returned only when all five are found. Otherwise bind throws with the name of the first
 * missing id.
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

public final class PopChangeDeviceWaitOrFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView callTv;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Only bind calls this, and only once every reference is non-null.
   */
  private PopChangeDeviceWaitOrFailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView callTv, @NonNull TextView cancelTv, @NonNull TextView infoTv,
      @NonNull TextView okTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.callTv = callTv;
    this.cancelTv = cancelTv;
    this.infoTv = infoTv;
    this.okTv = okTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopChangeDeviceWaitOrFailBinding inflate(@NonNull LayoutInflater inflater) {
    // The new root is not attached and has no parent-supplied layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopChangeDeviceWaitOrFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here. Attachment happens in the next
    // step, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.pop_change_device_wait_or_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopChangeDeviceWaitOrFailBinding bind(@NonNull View rootView) {
    int id;
    // Checks run call_tv, cancel_tv, info_tv, ok_tv, title_tv. The snake_case ids map to the
    // camelCase fields. If both info_tv and ok_tv were missing, id would stop at R.id.info_tv, so
    // only that one is named.
    missingId: {
      id = R.id.call_tv;
      TextView callTv = ViewBindings.findChildViewById(rootView, id);
      if (callTv == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.info_tv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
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

      // Throws ClassCastException when the root is not a LinearLayout.
      return new PopChangeDeviceWaitOrFailBinding((LinearLayout) rootView, callTv, cancelTv,
          infoTv, okTv, titleTv);
    }
    // Runs only after a break, with id still on the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
