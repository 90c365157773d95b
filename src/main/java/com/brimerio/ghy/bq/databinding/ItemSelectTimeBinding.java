/*
 * Binds item_select_time, holding a selection image and two texts, one for a name and one for the
 * time. inflate produces the views and hands the root to bind. bind checks select_iv, time_name_tv
 * and time_tv in that order and throws at the first absent id.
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

public final class ItemSelectTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView selectIv;

  @NonNull
  public final TextView timeNameTv;

  @NonNull
  public final TextView timeTv;

  private ItemSelectTimeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView selectIv,
      @NonNull TextView timeNameTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.selectIv = selectIv;
    this.timeNameTv = timeNameTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater for the root's layout params, while attaching waits for the
    // addView below. That call happens only when attachToParent is true and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_select_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // If only time_tv were missing, the first two checks would pass and id would end as time_tv
    // when the break fires. That name would then appear in the exception message.
    missingId: {
      id = R.id.select_iv;
      ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      id = R.id.time_name_tv;
      TextView timeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (timeNameTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      return new ItemSelectTimeBinding((ConstraintLayout) rootView, selectIv, timeNameTv, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
