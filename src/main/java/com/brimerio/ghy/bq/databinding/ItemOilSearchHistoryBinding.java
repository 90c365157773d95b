/*
 * Gives typed access to the clear ImageView, the nested item_layout and the text view of the
 * item_oil_search_history layout. Inflating goes through bind, and bind looks up the three ids in
 * order before it constructs the binding. Any missing id ends in an exception naming that id, so a
 * returned binding always has all three fields set.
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

public final class ItemOilSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView itemTextTv;

  private ItemOilSearchHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clearIv, @NonNull ConstraintLayout itemLayout,
      @NonNull TextView itemTextTv) {
    this.rootView = rootView;
    this.clearIv = clearIv;
    this.itemLayout = itemLayout;
    this.itemTextTv = itemTextTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOilSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOilSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here, since attachToRoot is false. The view is
    // added to parent below only when requested, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_oil_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOilSearchHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by resource name.
    int id;
    missingId: {
      id = R.id.clear_iv;
      ImageView clearIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearIv == null) {
        break missingId;
      }

      // The lookup searches only beneath the root, so this nested ConstraintLayout is separate
      // from the one getRoot returns.
      id = R.id.item_layout;
      ConstraintLayout itemLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.item_text_tv;
      TextView itemTextTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTextTv == null) {
        break missingId;
      }

      return new ItemOilSearchHistoryBinding((ConstraintLayout) rootView, clearIv, itemLayout,
          itemTextTv);
    }
    // id holds the first failed lookup. If clear_iv is present and item_layout is absent, the
    // message names item_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
