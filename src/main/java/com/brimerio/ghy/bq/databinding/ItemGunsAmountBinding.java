/*
 * Gives typed access to the two views of the item_guns_amount layout: a ConstraintLayout container
 * and a TextView. inflate builds the layout and hands its root to bind, which looks up both ids
 * and then runs the private constructor. bind throws a NullPointerException naming the first
 * missing id, so a built binding never holds nulls.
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

public final class ItemGunsAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView itemTextTv;

  private ItemGunsAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull TextView itemTextTv) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.itemTextTv = itemTextTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGunsAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGunsAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches below, so that bind receives the item itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_guns_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGunsAmountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The item_layout lookup searches the descendants of rootView, so itemLayout is a view
      // separate from rootView. If it is absent, id stays item_layout, and the exception names it
      // even when item_text_tv is also missing.
      id = R.id.item_layout;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.item_text_tv;
      TextView itemTextTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTextTv == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast requires the layout's root element to
      // be a ConstraintLayout.
      return new ItemGunsAmountBinding((ConstraintLayout) rootView, itemLayout, itemTextTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
