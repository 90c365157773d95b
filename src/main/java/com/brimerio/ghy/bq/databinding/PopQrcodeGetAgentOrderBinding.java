/*
 * Binds the pop_qrcode_get_agent_order layout to typed fields. inflate builds the tree and
 * optionally adds it to a parent, then passes the root to bind. bind resolves each required child
 * id under the root, throws naming the first missing id, and otherwise passes every view to the
 * private constructor. Instances come only through bind, so every field is non-null once an
 * instance exists.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class PopQrcodeGetAgentOrderBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so the layout's top element must be a LinearLayout
   * or a subclass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView carNumberTextTv;

  @NonNull
  public final TextView carNumberTitleTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView personTextTv;

  @NonNull
  public final TextView personTitleTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private; bind is its only caller and passes only non-null views, in parameter order.
   */
  private PopQrcodeGetAgentOrderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTv, @NonNull TextView carNumberTextTv,
      @NonNull TextView carNumberTitleTv, @NonNull ImageView closeIv, @NonNull View lineView,
      @NonNull TextView okTv, @NonNull TextView personTextTv, @NonNull TextView personTitleTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.carNumberTextTv = carNumberTextTv;
    this.carNumberTitleTv = carNumberTitleTv;
    this.closeIv = closeIv;
    this.lineView = lineView;
    this.okTv = okTv;
    this.personTextTv = personTextTv;
    this.personTitleTv = personTitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopQrcodeGetAgentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopQrcodeGetAgentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies LayoutParams for the root. When attachToParent is true the
    // parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.pop_qrcode_get_agent_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopQrcodeGetAgentOrderBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in this order and the first null breaks to the throw. With close_iv and title_tv
    // both missing, the message names close_iv; a view of the wrong class fails with
    // ClassCastException at its assignment instead.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.car_number_text_tv;
      TextView carNumberTextTv = ViewBindings.findChildViewById(rootView, id);
      if (carNumberTextTv == null) {
        break missingId;
      }

      id = R.id.car_number_title_tv;
      TextView carNumberTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (carNumberTitleTv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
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

      id = R.id.person_text_tv;
      TextView personTextTv = ViewBindings.findChildViewById(rootView, id);
      if (personTextTv == null) {
        break missingId;
      }

      id = R.id.person_title_tv;
      TextView personTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (personTitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all lookups returned non-null, which is what makes the public fields
      // safe to use without null checks.
      return new PopQrcodeGetAgentOrderBinding((LinearLayout) rootView, cancelTv, carNumberTextTv,
          carNumberTitleTv, closeIv, lineView, okTv, personTextTv, personTitleTv, titleTv);
    }
    // id is the one whose lookup failed, and its resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
