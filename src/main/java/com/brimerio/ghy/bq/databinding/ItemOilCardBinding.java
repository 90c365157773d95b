/*
 * Gives typed access to eleven descendants of the item_oil_card layout and to its ConstraintLayout
 * root. The inflate overloads create the view tree and delegate to bind. Bind checks each required
 * id in a fixed order, stops at the first one it cannot find, and throws with that id's resource
 * name. Only when all eleven are present does it call the private constructor. So every public
 * field of a returned binding is non-null, and all of them belong to the same tree that getRoot
 * returns.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemOilCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balanceTitleTv;

  @NonNull
  public final TextView balanceTv;

  @NonNull
  public final TextView cardTypeTv;

  /**
   * This is a ConstraintLayout found beneath the root, distinct from rootView, which getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  /**
   * Kept as a plain View, so the layout may use any view class under this id.
   */
  @NonNull
  public final View lineOneView;

  @NonNull
  public final TextView lookDetailsTv;

  @NonNull
  public final TextView lossTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final TextView operateTv;

  @NonNull
  public final TextView titleTv;

  private ItemOilCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView balanceTitleTv,
      @NonNull TextView balanceTv, @NonNull TextView cardTypeTv,
      @NonNull ConstraintLayout itemLayout, @NonNull View lineOneView,
      @NonNull TextView lookDetailsTv, @NonNull TextView lossTv, @NonNull TextView nameTv,
      @NonNull TextView numberTv, @NonNull TextView operateTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.balanceTitleTv = balanceTitleTv;
    this.balanceTv = balanceTv;
    this.cardTypeTv = cardTypeTv;
    this.itemLayout = itemLayout;
    this.lineOneView = lineOneView;
    this.lookDetailsTv = lookDetailsTv;
    this.lossTv = lossTv;
    this.nameTv = nameTv;
    this.numberTv = numberTv;
    this.operateTv = operateTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOilCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOilCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, since attachToRoot is false. It is added to
    // parent below just when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_oil_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOilCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by resource name.
    int id;
    missingId: {
      // Each cast checks the type at runtime. An id that exists on a view of another class throws
      // ClassCastException here, not the missing-view exception.
      id = R.id.balance_title_tv;
      TextView balanceTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (balanceTitleTv == null) {
        break missingId;
      }

      id = R.id.balance_tv;
      TextView balanceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (balanceTv == null) {
        break missingId;
      }

      id = R.id.card_type_tv;
      TextView cardTypeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardTypeTv == null) {
        break missingId;
      }

      // The lookup searches the root's children and their descendants, not rootView itself. So
      // item_layout must be on a nested view even though the root is also a ConstraintLayout.
      id = R.id.item_layout;
      ConstraintLayout itemLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.line_one_view;
      // This lookup has no cast, so only the view's presence is checked, not its class.
      View lineOneView = ViewBindings.findChildViewById(rootView, id);
      if (lineOneView == null) {
        break missingId;
      }

      id = R.id.look_details_tv;
      TextView lookDetailsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lookDetailsTv == null) {
        break missingId;
      }

      id = R.id.loss_tv;
      TextView lossTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lossTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.number_tv;
      TextView numberTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.operate_tv;
      TextView operateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (operateTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout. Unlike the children, its type is checked only
      // by this cast.
      return new ItemOilCardBinding((ConstraintLayout) rootView, balanceTitleTv, balanceTv,
          cardTypeTv, itemLayout, lineOneView, lookDetailsTv, lossTv, nameTv, numberTv, operateTv,
          titleTv);
    }
    // id still holds the lookup that broke out, so the error names the first missing view in the
    // order above. For example, with balance_tv absent, the message reports balance_tv even if
    // later ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
