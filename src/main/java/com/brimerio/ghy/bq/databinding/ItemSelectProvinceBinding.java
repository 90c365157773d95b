/*
 * Binds item_select_province. bind fetches a title text, a plain View and a nested
 * ConstraintLayout by id and keeps them with the root in one holder. inflate reaches the same
 * checks through bind, so a layout lacking any of the three fails with a NullPointerException
 * naming it.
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

public final class ItemSelectProvinceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemTitleTv;

  /**
   * Typed as a plain View, so bind accepts any widget with id select_view. Callers get no TextView
   * or ImageView methods from it without a cast.
   */
  @NonNull
  public final View selectView;

  @NonNull
  public final ConstraintLayout viewLayout;

  private ItemSelectProvinceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemTitleTv, @NonNull View selectView,
      @NonNull ConstraintLayout viewLayout) {
    this.rootView = rootView;
    this.itemTitleTv = itemTitleTv;
    this.selectView = selectView;
    this.viewLayout = viewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectProvinceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectProvinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params during inflation, and the addView below
    // does the attaching on request. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_select_province, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectProvinceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.item_title_tv;
      TextView itemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
        break missingId;
      }

      id = R.id.select_view;
      View selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.view_layout;
      ConstraintLayout viewLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewLayout == null) {
        break missingId;
      }

      // The root is cast here and must be a ConstraintLayout, or ClassCastException is thrown.
      return new ItemSelectProvinceBinding((ConstraintLayout) rootView, itemTitleTv, selectView,
          viewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
