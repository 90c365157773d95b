/*
 * Binds a role row made of a selection image, a title, a phone text and a role layout. inflate
 * builds the row and passes it to bind. bind finds the four children by id before calling the
 * private constructor, so a binding exists only when all are present.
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

public final class ItemRoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageView, kept apart from the two text fields, that the layout names as the
   * current-selection marker.
   */
  @NonNull
  public final ImageView itemCurrentSelectIv;

  @NonNull
  public final TextView itemPhoneTv;

  @NonNull
  public final TextView itemTitleTv;

  /**
   * A child ConstraintLayout, distinct from rootView, which is the object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout roleLayout;

  private ItemRoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemCurrentSelectIv, @NonNull TextView itemPhoneTv,
      @NonNull TextView itemTitleTv, @NonNull ConstraintLayout roleLayout) {
    this.rootView = rootView;
    this.itemCurrentSelectIv = itemCurrentSelectIv;
    this.itemPhoneTv = itemPhoneTv;
    this.itemTitleTv = itemTitleTv;
    this.roleLayout = roleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams; with attachToParent true the view is then
    // added by addView, otherwise the caller must add it.
    View root = inflater.inflate(R.layout.item_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoleBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below, reporting its id.
    int id;
    // Order is item_current_select_iv, item_phone_tv, item_title_tv, role_layout; if both the
    // phone and title views are missing, only the phone id is reported.
    missingId: {
      id = R.id.item_current_select_iv;
      ImageView itemCurrentSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (itemCurrentSelectIv == null) {
        break missingId;
      }

      id = R.id.item_phone_tv;
      TextView itemPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (itemPhoneTv == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
        break missingId;
      }

      id = R.id.role_layout;
      ConstraintLayout roleLayout = ViewBindings.findChildViewById(rootView, id);
      if (roleLayout == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout, or this cast throws ClassCastException after
      // all four lookups passed.
      return new ItemRoleBinding((ConstraintLayout) rootView, itemCurrentSelectIv, itemPhoneTv,
          itemTitleTv, roleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
