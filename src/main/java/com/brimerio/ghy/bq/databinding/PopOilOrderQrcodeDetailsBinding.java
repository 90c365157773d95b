/*
 * Exposes the child views of the LinearLayout-rooted pop_oil_order_qrcode_details layout as typed
 * final fields. inflate creates the tree from the layout resource, optionally adds it to a parent,
 * and passes the root to bind. bind looks up ten views by id in order and only calls the private
 * constructor when all are present; otherwise it throws, naming the first absent id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class PopOilOrderQrcodeDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView qrcodeErrorTv;

  @NonNull
  public final ImageView qrcodeIv;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View qrcodeLineView;

  @NonNull
  public final TextView qrcodeRefreshTv;

  /**
   * A LinearLayout, while qrcodeTitleView and qrcodeView are ConstraintLayouts; bind's variables
   * fix these types, so the layout elements must match them.
   */
  @NonNull
  public final LinearLayout qrcodeRefreshView;

  @NonNull
  public final TextView qrcodeTimeTv;

  @NonNull
  public final TextView qrcodeTitleTv;

  @NonNull
  public final ConstraintLayout qrcodeTitleView;

  @NonNull
  public final ConstraintLayout qrcodeView;

  private PopOilOrderQrcodeDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIv, @NonNull TextView qrcodeErrorTv, @NonNull ImageView qrcodeIv,
      @NonNull View qrcodeLineView, @NonNull TextView qrcodeRefreshTv,
      @NonNull LinearLayout qrcodeRefreshView, @NonNull TextView qrcodeTimeTv,
      @NonNull TextView qrcodeTitleTv, @NonNull ConstraintLayout qrcodeTitleView,
      @NonNull ConstraintLayout qrcodeView) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.qrcodeErrorTv = qrcodeErrorTv;
    this.qrcodeIv = qrcodeIv;
    this.qrcodeLineView = qrcodeLineView;
    this.qrcodeRefreshTv = qrcodeRefreshTv;
    this.qrcodeRefreshView = qrcodeRefreshView;
    this.qrcodeTimeTv = qrcodeTimeTv;
    this.qrcodeTitleTv = qrcodeTitleTv;
    this.qrcodeTitleView = qrcodeTitleView;
    this.qrcodeView = qrcodeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopOilOrderQrcodeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached and without container layout params; the
    // caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopOilOrderQrcodeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the root take the parent's layout params; addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pop_oil_order_qrcode_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopOilOrderQrcodeDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.close_iv;
      // Example: with close_iv present but qrcode_error_tv absent, the block breaks with id set to
      // R.id.qrcode_error_tv, so the error names that id and the eight later lookups are skipped.
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.qrcode_error_tv;
      TextView qrcodeErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeErrorTv == null) {
        break missingId;
      }

      id = R.id.qrcode_iv;
      ImageView qrcodeIv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeIv == null) {
        break missingId;
      }

      id = R.id.qrcode_line_view;
      View qrcodeLineView = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeLineView == null) {
        break missingId;
      }

      id = R.id.qrcode_refresh_tv;
      TextView qrcodeRefreshTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeRefreshTv == null) {
        break missingId;
      }

      id = R.id.qrcode_refresh_view;
      LinearLayout qrcodeRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeRefreshView == null) {
        break missingId;
      }

      id = R.id.qrcode_time_tv;
      TextView qrcodeTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeTimeTv == null) {
        break missingId;
      }

      id = R.id.qrcode_title_tv;
      TextView qrcodeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeTitleTv == null) {
        break missingId;
      }

      id = R.id.qrcode_title_view;
      ConstraintLayout qrcodeTitleView = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeTitleView == null) {
        break missingId;
      }

      id = R.id.qrcode_view;
      ConstraintLayout qrcodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeView == null) {
        break missingId;
      }

      // Casting rootView requires a LinearLayout root; bind called directly with a view of another
      // type throws ClassCastException.
      return new PopOilOrderQrcodeDetailsBinding((LinearLayout) rootView, closeIv, qrcodeErrorTv,
          qrcodeIv, qrcodeLineView, qrcodeRefreshTv, qrcodeRefreshView, qrcodeTimeTv, qrcodeTitleTv,
          qrcodeTitleView, qrcodeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The full resource name from getResourceName ends up in the exception message, so the failing
    // id can be read from the stack trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
