/*
 * Gives typed access to the pop_change_device_appela layout, whose root is a LinearLayout. inflate
 * builds that tree and passes it to bind. bind requires four children and throws before making any
 * holder if one is absent.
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

public final class PopChangeDeviceAppelaBinding implements ViewBinding {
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
   * Private, so a holder exists only after bind has found all four views.
   */
  private PopChangeDeviceAppelaBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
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
  public static PopChangeDeviceAppelaBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent and no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopChangeDeviceAppelaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the root afterwards keeps the parent's layout parameters on
    // the root in both cases. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pop_change_device_appela, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopChangeDeviceAppelaBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cancel_tv, edit, ok_tv, title_tv, and id always holds the one being
    // checked. With cancel_tv present but edit absent, the exception reports R.id.edit.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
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

      // The root must itself be a LinearLayout, or this cast throws.
      return new PopChangeDeviceAppelaBinding((LinearLayout) rootView, cancelTv, edit, okTv,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
