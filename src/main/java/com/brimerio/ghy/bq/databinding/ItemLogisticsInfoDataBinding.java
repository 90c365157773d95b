/*
 * Binds the item_logistics_info_data layout. inflate builds the tree and passes its root to bind,
 * which finds six child views by id and wraps them, with the root, in a new instance. bind throws
 * a NullPointerException naming the first id it cannot find, so every field of a returned binding
 * is non-null. The root view must be a ConstraintLayout.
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

public final class ItemLogisticsInfoDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemTextTitleIv;

  @NonNull
  public final TextView itemTextTitleTv;

  /**
   * Held as a plain View, so a view of any type with this id is accepted by bind.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Private and reached only from bind, after all six lookups have returned a view.
   */
  private ItemLogisticsInfoDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemTextTitleIv, @NonNull TextView itemTextTitleTv,
      @NonNull View lineView, @NonNull TextView remarkTv, @NonNull TextView statusTv,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.itemTextTitleIv = itemTextTitleIv;
    this.itemTextTitleTv = itemTextTitleTv;
    this.lineView = lineView;
    this.remarkTv = remarkTv;
    this.statusTv = statusTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind, so changes made through it and through the fields act on
    // one tree.
    return rootView;
  }

  @NonNull
  public static ItemLogisticsInfoDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogisticsInfoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given, then adds by hand only if asked;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_logistics_info_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogisticsInfoDataBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id in "id".
    int id;
    // Lookups run in field order. For example, if remark_tv is missing, the first three succeed,
    // id is left at remark_tv's id, and status_tv and time_tv are never looked up.
    missingId: {
      id = R.id.item_text_title_iv;
      ImageView itemTextTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (itemTextTitleIv == null) {
        break missingId;
      }

      id = R.id.item_text_title_tv;
      TextView itemTextTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTextTitleTv == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.remark_tv;
      TextView remarkTv = ViewBindings.findChildViewById(rootView, id);
      if (remarkTv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws a ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemLogisticsInfoDataBinding((ConstraintLayout) rootView, itemTextTitleIv,
          itemTextTitleTv, lineView, remarkTv, statusTv, timeTv);
    }
    // Turns the int id into its resource name so the exception text names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
