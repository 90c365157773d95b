/*
 * Binds the item_captain_car_manager layout. bind finds five child views by id below the given
 * root and uses the root itself as the main field. It then either builds the holder or throws,
 * naming the first missing id. Both inflate overloads inflate the layout and pass its root to
 * bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class ItemCaptainCarManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authenticationStatusTv;

  @NonNull
  public final TextView carNumTv;

  @NonNull
  public final TextView carTypeTv;

  @NonNull
  public final AppCompatImageView iconIv;

  /**
   * Always the same object as rootView, because bind casts the root into this field instead of
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatImageView moreIv;

  private ItemCaptainCarManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authenticationStatusTv, @NonNull TextView carNumTv,
      @NonNull TextView carTypeTv, @NonNull AppCompatImageView iconIv,
      @NonNull ConstraintLayout main, @NonNull AppCompatImageView moreIv) {
    this.rootView = rootView;
    this.authenticationStatusTv = authenticationStatusTv;
    this.carNumTv = carNumTv;
    this.carTypeTv = carTypeTv;
    this.iconIv = iconIv;
    this.main = main;
    this.moreIv = moreIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCaptainCarManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCaptainCarManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root. Attaching to parent
    // happens afterwards, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_captain_car_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCaptainCarManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup leaves its id in id before the check, so a break reports exactly the view that
      // was absent.
      id = R.id.authenticationStatusTv;
      TextView authenticationStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (authenticationStatusTv == null) {
        break missingId;
      }

      id = R.id.carNumTv;
      TextView carNumTv = ViewBindings.findChildViewById(rootView, id);
      if (carNumTv == null) {
        break missingId;
      }

      id = R.id.carTypeTv;
      TextView carTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (carTypeTv == null) {
        break missingId;
      }

      id = R.id.iconIv;
      // Typed as AppCompatImageView, so a plain ImageView under this id fails with a
      // ClassCastException rather than the missing-view error.
      AppCompatImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, because the child search skips the root. If the
      // root is not a ConstraintLayout, this cast throws before moreIv is checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.moreIv;
      AppCompatImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      return new ItemCaptainCarManagerBinding((ConstraintLayout) rootView, authenticationStatusTv,
          carNumTv, carTypeTv, iconIv, main, moreIv);
    }
    // Here id still holds the lookup that failed, and its full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
