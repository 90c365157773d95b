/*
 * Binds the item_car_manager layout to typed fields: eleven child views found by id, plus the
 * ConstraintLayout root, which is exposed both through getRoot and as the public field main. Both
 * inflate overloads load the layout and pass the new tree to bind. bind looks the views up in a
 * fixed order and builds an instance only when every one is found. The first missing id ends the
 * search with a NullPointerException naming it.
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

public final class ItemCarManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authenticationStatusTv;

  @NonNull
  public final TextView carNumTv;

  @NonNull
  public final TextView carTypeTv;

  @NonNull
  public final TextView defaultTv;

  @NonNull
  public final AppCompatImageView iconIv;

  @NonNull
  public final AppCompatImageView itemSelectIv;

  /**
   * The same object as the root returned by getRoot. It is taken from the root itself because the
   * child lookups search only below the root and never match the root's own id.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatImageView moreIv;

  @NonNull
  public final TextView dateStatusTv;

  @NonNull
  public final TextView disabledTv;

  @NonNull
  public final TextView disabledDes;

  @NonNull
  public final AppCompatImageView disabledIv;

  /**
   * Parameter order must match the argument order of the call in bind, since several neighbouring
   * parameters share a type and a swap would compile without error.
   */
  private ItemCarManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authenticationStatusTv, @NonNull TextView carNumTv,
      @NonNull TextView carTypeTv, @NonNull TextView defaultTv, @NonNull AppCompatImageView iconIv,
      @NonNull AppCompatImageView itemSelectIv, @NonNull ConstraintLayout main,
      @NonNull AppCompatImageView moreIv, @NonNull TextView dateStatusTv, @NonNull TextView disabledTv, @NonNull TextView disabledDes, @NonNull AppCompatImageView disabledIv) {
    this.rootView = rootView;
    this.disabledIv = disabledIv;
    this.disabledDes = disabledDes;
    this.disabledTv = disabledTv;
    this.dateStatusTv = dateStatusTv;
    this.authenticationStatusTv = authenticationStatusTv;
    this.carNumTv = carNumTv;
    this.carTypeTv = carTypeTv;
    this.defaultTv = defaultTv;
    this.iconIv = iconIv;
    this.itemSelectIv = itemSelectIv;
    this.main = main;
    this.moreIv = moreIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout parameters declared on the XML root have no container to be
    // resolved against, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout parameters; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_car_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarManagerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup leaves id at the missing view and jumps past the return to the exception
    // below.
    missingId: {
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

      id = R.id.defaultTv;
      TextView defaultTv = ViewBindings.findChildViewById(rootView, id);
      if (defaultTv == null) {
        break missingId;
      }

      id = R.id.iconIv;
      AppCompatImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.itemSelectIv;
      AppCompatImageView itemSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectIv == null) {
        break missingId;
      }

      // The layout's root itself is the "main" view.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // The root is cast to ConstraintLayout between the sixth and seventh lookups. So when the
      // first six views are present, a root of another type throws ClassCastException before
      // moreIv or any later view is checked.
      id = R.id.moreIv;
      AppCompatImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.dateStatusTv;
      TextView dateStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (dateStatusTv == null) {
        break missingId;
      }

      id = R.id.disabledTv;
      TextView disabledTv = ViewBindings.findChildViewById(rootView, id);
      if (disabledTv == null) {
        break missingId;
      }

      id = R.id.disabledDes;
      TextView disabledDes = ViewBindings.findChildViewById(rootView, id);
      if (disabledDes == null) {
        break missingId;
      }

      id = R.id.disabledIv;
      AppCompatImageView disabledIv = ViewBindings.findChildViewById(rootView, id);
      if (disabledIv == null) {
        break missingId;
      }

      // main and the first argument are the same reference.
      return new ItemCarManagerBinding((ConstraintLayout) rootView, authenticationStatusTv,
          carNumTv, carTypeTv, defaultTv, iconIv, itemSelectIv, main, moreIv, dateStatusTv, disabledTv, disabledDes, disabledIv);
    }
    // Example: with disabledIv absent, every earlier lookup passes, id holds R.id.disabledIv, and
    // the message ends with a name of the form package:id/disabledIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
