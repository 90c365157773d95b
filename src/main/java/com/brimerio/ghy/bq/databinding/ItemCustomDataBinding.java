/*
 * Binds the item_custom_data layout, exposing an inner ConstraintLayout, an ImageView and three
 * TextViews under a root ConstraintLayout. Inflation and binding are split: inflate builds the
 * tree and always delegates to bind, while bind can also wrap a view a caller already has. bind
 * resolves the five children in a fixed order and calls the private constructor only when all are
 * found.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCustomDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout carNumberMessageLayout;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final TextView statusTv;

  private ItemCustomDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout carNumberMessageLayout, @NonNull ImageView deleteIv,
      @NonNull TextView nameTv, @NonNull TextView phoneTv, @NonNull TextView statusTv) {
    this.rootView = rootView;
    this.carNumberMessageLayout = carNumberMessageLayout;
    this.deleteIv = deleteIv;
    this.nameTv = nameTv;
    this.phoneTv = phoneTv;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout root rather than the parent,
    // which bind needs for its cast and lookups.
    View root = inflater.inflate(R.layout.item_custom_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomDataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Five lookups run in order, and the first null breaks out with id still set to that view; a
    // layout missing both phone_tv and status_tv reports phone_tv.
    missingId: {
      id = R.id.car_number_message_layout;
      ConstraintLayout carNumberMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (carNumberMessageLayout == null) {
        break missingId;
      }

      id = R.id.delete_iv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      return new ItemCustomDataBinding((ConstraintLayout) rootView, carNumberMessageLayout,
          deleteIv, nameTv, phoneTv, statusTv);
    }
    // The message carries the full resource name of the missing id, not its number, so the absent
    // view can be located in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
