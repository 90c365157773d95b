/*
 * Binds the item_message_center layout. inflate builds the tree, and bind finds its three child
 * views by id and wraps them, with the root, in a new instance. Any missing id makes bind throw a
 * NullPointerException that names it, so all fields of a returned binding are non-null.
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

public final class ItemMessageCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout carNumberMessageLayout;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so bind is the only caller, and it calls this only after all three lookups succeeded.
   */
  private ItemMessageCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout carNumberMessageLayout, @NonNull TextView numberTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.carNumberMessageLayout = carNumberMessageLayout;
    this.numberTv = numberTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand only when asked; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageCenterBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id in "id".
    int id;
    // For example, if number_tv is absent, car_number_message_layout is found first, id becomes
    // number_tv's id, the break fires, and title_tv is never looked up.
    missingId: {
      id = R.id.car_number_message_layout;
      ConstraintLayout carNumberMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (carNumberMessageLayout == null) {
        break missingId;
      }

      id = R.id.number_tv;
      TextView numberTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other view type throws a
      // ClassCastException here.
      return new ItemMessageCenterBinding((ConstraintLayout) rootView, carNumberMessageLayout,
          numberTv, titleTv);
    }
    // Converts the id to its resource name so the exception states which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
