/*
 * Gives typed access to three views of the item_temporary_driver layout: carNumberMessageLayout,
 * nameTv and phoneTv. Either inflate overload builds the view tree and passes its root to bind.
 * bind finds each child by ID and throws on the first one that is missing. Otherwise it calls the
 * private constructor, which is the only way an instance is made, so every public field is
 * non-null. getRoot returns the layout root for the caller to place.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class ItemTemporaryDriverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout carNumberMessageLayout;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView phoneTv;

  private ItemTemporaryDriverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout carNumberMessageLayout, @NonNull TextView nameTv,
      @NonNull TextView phoneTv) {
    this.rootView = rootView;
    this.carNumberMessageLayout = carNumberMessageLayout;
    this.nameTv = nameTv;
    this.phoneTv = phoneTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemporaryDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemporaryDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning this layout's own root rather than parent, and bind
    // needs that root; parent, when non-null, still supplies the layout params.
    View root = inflater.inflate(R.layout.item_temporary_driver, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemporaryDriverBinding bind(@NonNull View rootView) {
    // Each ID is stored before its lookup so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.car_number_message_layout;
      ConstraintLayout carNumberMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (carNumberMessageLayout == null) {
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

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even after all three children were found.
      return new ItemTemporaryDriverBinding((ConstraintLayout) rootView, carNumberMessageLayout,
          nameTv, phoneTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
