/*
 * Inflates the pop_serial_number layout and holds its LinearLayout root and six required child
 * views, among them an EditText and a plain View, as final fields. Both inflate overloads hand the
 * new tree to bind. bind maps each snake_case layout id to its camelCase field and checks them in
 * order. It throws a NullPointerException naming the first id it cannot find.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each class is the holder for a layout file - you can reference views in code without using findViewById
 */
public final class PopSerialNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView coleIv;

  /**
   * Typed only as View, so any widget class with that id in the layout satisfies the lookup.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final EditText serialNumberEt;

  @NonNull
  public final TextView serialNumberTv;

  /**
   * Private; only bind calls it, and only once all six views have been found.
   */
  private PopSerialNumberBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull ImageView coleIv, @NonNull View lineView, @NonNull TextView okTv,
      @NonNull EditText serialNumberEt, @NonNull TextView serialNumberTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.coleIv = coleIv;
    this.lineView = lineView;
    this.okTv = okTv;
    this.serialNumberEt = serialNumberEt;
    this.serialNumberTv = serialNumberTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSerialNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, leaving the caller to place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSerialNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_serial_number, parent, false);
    // Attachment is done here rather than in inflate so bind always receives the layout root;
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSerialNumberBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out of this block; for example, with cancel_tv and cole_iv
    // present but line_view missing, id is R.id.line_view when the throw below runs.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.cole_iv;
      ImageView coleIv = ViewBindings.findChildViewById(rootView, id);
      if (coleIv == null) {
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

      id = R.id.serial_number_et;
      EditText serialNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberEt == null) {
        break missingId;
      }

      id = R.id.serial_number_tv;
      TextView serialNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberTv == null) {
        break missingId;
      }

      return new PopSerialNumberBinding((LinearLayout) rootView, cancelTv, coleIv, lineView, okTv,
          serialNumberEt, serialNumberTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
