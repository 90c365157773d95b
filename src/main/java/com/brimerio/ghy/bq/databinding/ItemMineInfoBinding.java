/*
 * Gives typed access to the ImageView and TextView children of the item_mine_info layout, whose
 * root must be a ConstraintLayout. Either inflate method inflates the layout and passes the new
 * root to bind. Callers can also pass an already inflated root straight to bind. Every path ends
 * in the private constructor, so an instance exists only after all four children were found. The
 * fields are final, so a binding stays tied to the one view tree it was built from.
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

public final class ItemMineInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemInfoIv;

  @NonNull
  public final ImageView itemRightIv;

  @NonNull
  public final TextView itemStatusTv;

  @NonNull
  public final TextView itemTitleTv;

  private ItemMineInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemInfoIv,
      @NonNull ImageView itemRightIv, @NonNull TextView itemStatusTv,
      @NonNull TextView itemTitleTv) {
    this.rootView = rootView;
    this.itemInfoIv = itemInfoIv;
    this.itemRightIv = itemRightIv;
    this.itemStatusTv = itemStatusTv;
    this.itemTitleTv = itemTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the view for that parent
    // without adding it. Attaching is done below only on request. A true attachToParent with a
    // null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.item_mine_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by resource name.
    int id;
    missingId: {
      id = R.id.item_info_iv;
      ImageView itemInfoIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemInfoIv == null) {
        break missingId;
      }

      id = R.id.item_right_iv;
      ImageView itemRightIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemRightIv == null) {
        break missingId;
      }

      id = R.id.item_status_tv;
      TextView itemStatusTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemStatusTv == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException instead of the
      // missing-view error.
      return new ItemMineInfoBinding((ConstraintLayout) rootView, itemInfoIv, itemRightIv,
          itemStatusTv, itemTitleTv);
    }
    // Only a break reaches here, so id holds the first lookup that failed. With item_info_iv
    // present and item_right_iv absent, the message names item_right_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
