/*
 * Binds the pop_bidding_result layout. bind finds six required children below a LinearLayout root
 * and builds an instance only when all are present; otherwise it throws, naming the first missing
 * ID. inflate creates the layout and passes its root to bind.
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

public final class PopBiddingResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView infoTv;

  /**
   * lineTwo and lineView are typed as plain View, so any widget with those IDs passes the lookup.
   */
  @NonNull
  public final View lineTwo;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private and reached only through bind, so no instance exists with a missing child.
   */
  private PopBiddingResultBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView infoTv, @NonNull View lineTwo, @NonNull View lineView,
      @NonNull TextView okTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.infoTv = infoTv;
    this.lineTwo = lineTwo;
    this.lineView = lineView;
    this.okTv = okTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopBiddingResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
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

      id = R.id.line_two;
      View lineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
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

      return new PopBiddingResultBinding((LinearLayout) rootView, cancelTv, infoTv, lineTwo,
          lineView, okTv, titleTv);
    }
    // For example, if info_tv is absent the lookups stop at the second step, and the message ends
    // with :id/info_tv even when later children are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopBiddingResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from its XML until something adds it
    // to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBiddingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_bidding_result, parent, false);
    // parent must be non-null here. The inflate above used attachToRoot false so that it returns
    // the layout root instead of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
