package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brimerio.ghy.bq.R;

/** Holder for item_select_trailer: one trailer row of the trailer picker. */
public final class ItemSelectTrailerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView carType;
  @NonNull
  public final LinearLayout itemView;
  @NonNull
  public final ImageView ivCheck;
  @NonNull
  public final TextView tvPlate;

  private ItemSelectTrailerBinding(@NonNull LinearLayout rootView, @NonNull TextView carType,
      @NonNull LinearLayout itemView, @NonNull ImageView ivCheck, @NonNull TextView tvPlate) {
    this.rootView = rootView;
    this.carType = carType;
    this.itemView = itemView;
    this.ivCheck = ivCheck;
    this.tvPlate = tvPlate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectTrailerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_trailer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectTrailerBinding bind(@NonNull View rootView) {
    return new ItemSelectTrailerBinding((LinearLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.carType),
        ViewBindings.findChildViewById(rootView, R.id.itemView),
        ViewBindings.findChildViewById(rootView, R.id.ivCheck),
        ViewBindings.findChildViewById(rootView, R.id.tvPlate));
  }
}
