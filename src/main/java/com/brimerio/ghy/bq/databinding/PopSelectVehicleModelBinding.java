/*
 * Inflates the pop_select_vehicle_model layout and holds its ConstraintLayout root and five
 * required child views, including a RecyclerView and an AppCompatImageView, as final fields.
 * Callers inflate through either overload or call bind on an existing view. bind resolves the
 * children in a fixed order and throws on the first one it cannot find, so a returned binding
 * always has every field set.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each class is the holder for a layout file - you can reference views in code without using findViewById
 */
public final class PopSelectVehicleModelBinding implements ViewBinding {
  /**
   * Backs getRoot; the cast in bind means the bound view itself must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final RecyclerView contentRv;

  @NonNull
  public final TextView title;

  private PopSelectVehicleModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelTv, @NonNull AppCompatImageView closeIv, @NonNull TextView confirmTv,
      @NonNull RecyclerView contentRv, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.closeIv = closeIv;
    this.confirmTv = confirmTv;
    this.contentRv = contentRv;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelectVehicleModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent or attachment; the caller must later place
    // getRoot() into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectVehicleModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attach false so the returned view is the inflated layout root; attaching inside
    // inflate would return parent instead of that root.
    View root = inflater.inflate(R.layout.pop_select_vehicle_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelectVehicleModelBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the code after the block can report which one failed.
    int id;
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.closeIv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.contentRv;
      RecyclerView contentRv = ViewBindings.findChildViewById(rootView, id);
      if (contentRv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only after all five lookups returned non-null views; a missing title, the last one
      // checked, still fails the whole bind.
      return new PopSelectVehicleModelBinding((ConstraintLayout) rootView, cancelTv, closeIv,
          confirmTv, contentRv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
