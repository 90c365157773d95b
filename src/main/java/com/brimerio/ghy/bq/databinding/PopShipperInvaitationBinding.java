/*
 * Inflates the pop_shipper_invaitation layout and holds its LinearLayout root and four required
 * TextViews as final fields. Either inflate overload or a direct bind call produces a binding.
 * bind looks up each TextView by id in a fixed order and throws a NullPointerException naming the
 * first id it cannot find.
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

/**
 * Each class is the holder for a layout file - you can reference views in code without using findViewById
 */
public final class PopShipperInvaitationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so a binding exists only after bind has found all four views.
   */
  private PopShipperInvaitationBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView infoTv, @NonNull TextView okTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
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
  public static PopShipperInvaitationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent; the caller must put getRoot() into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopShipperInvaitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_shipper_invaitation, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopShipperInvaitationBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of this block with id still set to that lookup; if only
    // title_tv is missing, the message names title_tv after three successful lookups.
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

      return new PopShipperInvaitationBinding((LinearLayout) rootView, cancelTv, infoTv, okTv,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
