/*
 * Gives typed access to the three views of the item_home_data layout: two TextViews and one
 * ImageView. Inflation leads to bind, which looks each one up by id and builds the binding only
 * when all three are found.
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

public final class ItemHomeDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemAccountTv;

  @NonNull
  public final ImageView itemInfoIv;

  @NonNull
  public final TextView itemTitleTv;

  private ItemHomeDataBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemAccountTv,
      @NonNull ImageView itemInfoIv, @NonNull TextView itemTitleTv) {
    this.rootView = rootView;
    this.itemAccountTv = itemAccountTv;
    this.itemInfoIv = itemInfoIv;
    this.itemTitleTv = itemTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same object that bind received, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ItemHomeDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root. Attaching, if asked for,
    // happens through addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in the order account, info image, title, and the first absent view ends the
    // block with its id. A layout missing both the image and the title therefore reports only the
    // image.
    missingId: {
      id = R.id.item_account_tv;
      TextView itemAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountTv == null) {
        break missingId;
      }

      id = R.id.item_info_iv;
      ImageView itemInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoIv == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
        break missingId;
      }

      return new ItemHomeDataBinding((ConstraintLayout) rootView, itemAccountTv, itemInfoIv,
          itemTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name lets the message identify which required view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
