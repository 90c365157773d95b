/*
 * Gives typed access to the four child views of the pop_oil_order_refund layout under its
 * LinearLayout root. Both inflate overloads build the view tree and hand the root to bind, and
 * bind can also wrap a tree inflated elsewhere. bind resolves the children in a fixed order and
 * builds the holder only when all of them are found, so every public field is non-null; otherwise
 * it throws a NullPointerException naming the first absent id.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopOilOrderRefundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so instances come only from bind, after each view has passed its null check.
   */
  private PopOilOrderRefundBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull EditText edit, @NonNull TextView okTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.edit = edit;
    this.okTv = okTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopOilOrderRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopOilOrderRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container, while false keeps
    // the root detached. addView below does the attaching, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pop_oil_order_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopOilOrderRefundBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new PopOilOrderRefundBinding((LinearLayout) rootView, cancelTv, edit, okTv, titleTv);
    }
    // getResourceName yields the full package:id/name string; if only the EditText is absent, the
    // message ends in id/edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
