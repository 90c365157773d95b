/*
 * Wraps the item_business layout so its root and four child views can be used as typed fields.
 * Either inflate overload builds the view tree and passes it to bind, which finds each required
 * child by id and returns a binding, or throws naming the first id it could not find.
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

public final class ItemBusinessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemCurrentSelectIv;

  @NonNull
  public final TextView itemPhoneTv;

  @NonNull
  public final TextView itemTitleTv;

  @NonNull
  public final ConstraintLayout roleLayout;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private ItemBusinessBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the view itself; the parent only supplies layout
    // params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusinessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.item_current_select_iv;
      // findChildViewById skips rootView itself, so each id must belong to a descendant.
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

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new ItemBusinessBinding((ConstraintLayout) rootView, itemCurrentSelectIv, itemPhoneTv,
          itemTitleTv, roleLayout);
    }
    // id still holds the failed lookup, e.g. role_layout when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
