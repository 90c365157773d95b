/*
 * Holds typed references to the three text views of the pop_agent_insure_tips layout, whose root
 * is a LinearLayout. inflate builds the view tree and passes its root to bind, which finds
 * cancel_tv, ok_tv and title_tv in that order. If one is absent, bind throws an exception that
 * names it, so a binding it returns always has all three.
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

public final class PopAgentInsureTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView titleTv;

  private PopAgentInsureTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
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
  public static PopAgentInsureTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAgentInsureTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so bind gets the layout's own root; attaching happens afterwards through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_agent_insure_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAgentInsureTipsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the break leaves it at the missing view; with cancel_tv
    // present and ok_tv absent, the message names ok_tv and title_tv is never checked.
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

      // The cast assumes the layout's top element is a LinearLayout; any other class throws
      // ClassCastException here instead of the missing-view exception.
      return new PopAgentInsureTipsBinding((LinearLayout) rootView, cancelTv, okTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
