/*
 * Binds the item_select_advace_screen layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which looks up the image and title children by id and wraps them with
 * the root in one immutable holder. If either child is missing from the layout, bind throws
 * instead of returning a partial binding.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class ItemSelectAdvaceScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView itemCurrentSelectIv;

  @NonNull
  public final TextView itemTitleTv;

  /**
   * Holds the same ConstraintLayout object as rootView, because bind casts the root itself rather
   * than looking up a child. Changes made through either field affect the same view.
   */
  @NonNull
  public final ConstraintLayout itemView;

  private ItemSelectAdvaceScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemCurrentSelectIv, @NonNull TextView itemTitleTv,
      @NonNull ConstraintLayout itemView) {
    this.rootView = rootView;
    this.itemCurrentSelectIv = itemCurrentSelectIv;
    this.itemTitleTv = itemTitleTv;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectAdvaceScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectAdvaceScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attach false lets the inflater build the root's layout params
    // from parent, and the attach itself happens below only on request. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_select_advace_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectAdvaceScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.item_current_select_iv;
      AppCompatImageView itemCurrentSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (itemCurrentSelectIv == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
        break missingId;
      }

      ConstraintLayout itemView = (ConstraintLayout) rootView;

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException after
      // both lookups have already succeeded.
      return new ItemSelectAdvaceScreenBinding((ConstraintLayout) rootView, itemCurrentSelectIv,
          itemTitleTv, itemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
