/*
 * Binds the item_mailing_receipt_data layout to eleven typed child views plus the root. inflate
 * turns the layout into views and always finishes through bind. bind looks each child up by id in
 * a fixed order and builds the instance only when all eleven are found. If any is absent, bind
 * throws a NullPointerException naming the first missing id, so no field of a returned binding is
 * null. Reading or changing a field acts on the live view in the tree, not on a copy.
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

public final class ItemMailingReceiptDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout; in bind, a view with this id of another type causes a
   * ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final ConstraintLayout carNumberMessageLayout;

  @NonNull
  public final TextView detailsTv;

  @NonNull
  public final TextView fromTitleTv;

  @NonNull
  public final TextView fromTv;

  @NonNull
  public final TextView goodsNameTv;

  /**
   * Held as a plain View, so a view of any type with this id satisfies bind.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView toTitleTv;

  @NonNull
  public final TextView toTv;

  @NonNull
  public final TextView waybillNumberTv;

  /**
   * Private, so instances come only from bind, which calls this after all eleven lookups returned
   * a view.
   */
  private ItemMailingReceiptDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout carNumberMessageLayout, @NonNull TextView detailsTv,
      @NonNull TextView fromTitleTv, @NonNull TextView fromTv, @NonNull TextView goodsNameTv,
      @NonNull View lineView, @NonNull TextView statusTv, @NonNull TextView timeTv,
      @NonNull TextView toTitleTv, @NonNull TextView toTv, @NonNull TextView waybillNumberTv) {
    this.rootView = rootView;
    this.carNumberMessageLayout = carNumberMessageLayout;
    this.detailsTv = detailsTv;
    this.fromTitleTv = fromTitleTv;
    this.fromTv = fromTv;
    this.goodsNameTv = goodsNameTv;
    this.lineView = lineView;
    this.statusTv = statusTv;
    this.timeTv = timeTv;
    this.toTitleTv = toTitleTv;
    this.toTv = toTv;
    this.waybillNumberTv = waybillNumberTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view given to bind, the one callers attach or display.
    return rootView;
  }

  @NonNull
  public static ItemMailingReceiptDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout attributes get no container
    // to produce layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMailingReceiptDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view manually when attachToParent is
    // true; that case needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_mailing_receipt_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMailingReceiptDataBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id in "id".
    int id;
    // Each step sets id before its lookup, so after a break id names the absent view. For example,
    // if to_tv is missing, the nine lookups before it succeed, id is set to to_tv's id, and the
    // break skips waybill_number_tv.
    missingId: {
      id = R.id.car_number_message_layout;
      ConstraintLayout carNumberMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (carNumberMessageLayout == null) {
        break missingId;
      }

      id = R.id.details_tv;
      TextView detailsTv = ViewBindings.findChildViewById(rootView, id);
      if (detailsTv == null) {
        break missingId;
      }

      id = R.id.from_title_tv;
      TextView fromTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fromTitleTv == null) {
        break missingId;
      }

      id = R.id.from_tv;
      TextView fromTv = ViewBindings.findChildViewById(rootView, id);
      if (fromTv == null) {
        break missingId;
      }

      id = R.id.goods_name_tv;
      TextView goodsNameTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsNameTv == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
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

      id = R.id.to_title_tv;
      TextView toTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toTitleTv == null) {
        break missingId;
      }

      id = R.id.to_tv;
      TextView toTv = ViewBindings.findChildViewById(rootView, id);
      if (toTv == null) {
        break missingId;
      }

      id = R.id.waybill_number_tv;
      TextView waybillNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillNumberTv == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded; the cast throws a ClassCastException if the root
      // passed to bind is not a ConstraintLayout.
      return new ItemMailingReceiptDataBinding((ConstraintLayout) rootView,
          carNumberMessageLayout, detailsTv, fromTitleTv, fromTv, goodsNameTv, lineView, statusTv,
          timeTv, toTitleTv, toTv, waybillNumberTv);
    }
    // Converts the numeric id into its package:id/entry name so the exception message identifies
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
