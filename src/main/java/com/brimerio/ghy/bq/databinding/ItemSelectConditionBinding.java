/*
 * Binds item_select_condition. inflate builds the item, and bind wraps its root together with four
 * children: a selection image, a phone text, a title text and a nested ConstraintLayout. bind
 * looks the children up in field order and stops at the first absent id, throwing with that id's
 * resource name instead of returning.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class ItemSelectConditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemCurrentSelectIv;

  @NonNull
  public final TextView itemPhoneTv;

  @NonNull
  public final TextView itemTitleTv;

  /**
   * A ConstraintLayout found by id beneath the root. Unlike the root itself, it must exist as a
   * descendant with id role_layout, or bind fails.
   */
  @NonNull
  public final ConstraintLayout roleLayout;

  private ItemSelectConditionBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemSelectConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it, since attaching is
    // deferred to the addView below. That addView runs only when attachToParent is true, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectConditionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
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

      return new ItemSelectConditionBinding((ConstraintLayout) rootView, itemCurrentSelectIv,
          itemPhoneTv, itemTitleTv, roleLayout);
    }
    // getResourceName turns the numeric id into its full resource name. For example, when the
    // phone text is the first missing view, the name has the form package:id/item_phone_tv, so the
    // message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
