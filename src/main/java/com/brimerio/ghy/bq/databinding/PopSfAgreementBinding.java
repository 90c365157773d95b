/*
 * Inflates the pop_sf_agreement layout and holds its LinearLayout root and five required child
 * views, one ImageView and four TextViews, as final fields. The inflate overloads funnel into
 * bind, which resolves the children by id in a fixed order. It either returns a fully populated
 * binding or throws a NullPointerException naming the first missing id.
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

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each class is the holder for a layout file - you can reference views in code without using findViewById
 */
public final class PopSfAgreementBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind requires the bound view to be a LinearLayout because it casts it
   * to fill this field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView coleIv;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final TextView lookTv;

  @NonNull
  public final TextView okTv;

  private PopSfAgreementBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull ImageView coleIv, @NonNull TextView infoTv, @NonNull TextView lookTv,
      @NonNull TextView okTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.coleIv = coleIv;
    this.infoTv = infoTv;
    this.lookTv = lookTv;
    this.okTv = okTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSfAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root has no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSfAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false inflate returns the layout's own root; the flag is applied afterwards so
    // bind never receives parent.
    View root = inflater.inflate(R.layout.pop_sf_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSfAgreementBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.info_tv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.look_tv;
      TextView lookTv = ViewBindings.findChildViewById(rootView, id);
      if (lookTv == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; ok_tv is checked last, so its absence is
      // reported only if the four before it exist.
      return new PopSfAgreementBinding((LinearLayout) rootView, cancelTv, coleIv, infoTv, lookTv,
          okTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
