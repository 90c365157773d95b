/*
 * Binds the item_formal_driver layout: three TextViews and an inner ConstraintLayout inside a root
 * ConstraintLayout. inflate creates the tree and always passes it to bind, and bind can also wrap
 * an existing view. It checks all four children in a fixed order, throws on the first one missing,
 * and builds the binding only when none is null.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFormalDriverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bindStatusTv;

  @NonNull
  public final ConstraintLayout carNumberMessageLayout;

  @NonNull
  public final TextView deleteBindTv;

  @NonNull
  public final TextView textTv;

  private ItemFormalDriverBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bindStatusTv, @NonNull ConstraintLayout carNumberMessageLayout,
      @NonNull TextView deleteBindTv, @NonNull TextView textTv) {
    this.rootView = rootView;
    this.bindStatusTv = bindStatusTv;
    this.carNumberMessageLayout = carNumberMessageLayout;
    this.deleteBindTv = deleteBindTv;
    this.textTv = textTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormalDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormalDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false means inflate returns the root of item_formal_driver, not the
    // parent, so bind's lookups and cast operate on the right view.
    View root = inflater.inflate(R.layout.item_formal_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormalDriverBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order is bind_status_tv, car_number_message_layout, delete_bind_tv, text_tv; the id
    // variable tracks the current lookup so a break reports it, for example delete_bind_tv when
    // the first two are found.
    missingId: {
      id = R.id.bind_status_tv;
      TextView bindStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (bindStatusTv == null) {
        break missingId;
      }

      id = R.id.car_number_message_layout;
      ConstraintLayout carNumberMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (carNumberMessageLayout == null) {
        break missingId;
      }

      id = R.id.delete_bind_tv;
      TextView deleteBindTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteBindTv == null) {
        break missingId;
      }

      id = R.id.text_tv;
      TextView textTv = ViewBindings.findChildViewById(rootView, id);
      if (textTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemFormalDriverBinding((ConstraintLayout) rootView, bindStatusTv,
          carNumberMessageLayout, deleteBindTv, textTv);
    }
    // getResourceName yields package:id/entry text for the missing id, which the exception message
    // appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
