/*
 * Binds the five child views of the item_harbour_waybill_address layout, three TextViews and two
 * ImageViews, to public final fields. The inflate methods build the view tree and pass it to bind.
 * bind finds each view by id in declaration order and hands them, with the root, to the private
 * constructor. If any view is absent, bind throws before an instance exists.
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

public final class ItemHarbourWaybillAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressAllTv;

  @NonNull
  public final TextView addressTextTv;

  @NonNull
  public final TextView addressTypeTv;

  @NonNull
  public final ImageView harbourWaybillAddressIv;

  @NonNull
  public final ImageView harbourWaybillNextAddressIv;

  /**
   * Only bind calls this, after each argument has been found, so no field is ever null.
   */
  private ItemHarbourWaybillAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressAllTv, @NonNull TextView addressTextTv,
      @NonNull TextView addressTypeTv, @NonNull ImageView harbourWaybillAddressIv,
      @NonNull ImageView harbourWaybillNextAddressIv) {
    this.rootView = rootView;
    this.addressAllTv = addressAllTv;
    this.addressTextTv = addressTextTv;
    this.addressTypeTv = addressTypeTv;
    this.harbourWaybillAddressIv = harbourWaybillAddressIv;
    this.harbourWaybillNextAddressIv = harbourWaybillNextAddressIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHarbourWaybillAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the addView call dereferences
   * it.
   */
  @NonNull
  public static ItemHarbourWaybillAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root itself, which bind needs; the parent
    // is used only for layout parameters.
    View root = inflater.inflate(R.layout.item_harbour_waybill_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHarbourWaybillAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // On a missing view, id keeps that view's resource id. If address_type_tv is absent, the two
    // ImageView lookups never run and the message names address_type_tv.
    missingId: {
      id = R.id.address_all_tv;
      TextView addressAllTv = ViewBindings.findChildViewById(rootView, id);
      if (addressAllTv == null) {
        break missingId;
      }

      id = R.id.address_text_tv;
      TextView addressTextTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTextTv == null) {
        break missingId;
      }

      id = R.id.address_type_tv;
      TextView addressTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTypeTv == null) {
        break missingId;
      }

      id = R.id.harbour_waybill_address_iv;
      ImageView harbourWaybillAddressIv = ViewBindings.findChildViewById(rootView, id);
      if (harbourWaybillAddressIv == null) {
        break missingId;
      }

      id = R.id.harbour_waybill_next_address_iv;
      ImageView harbourWaybillNextAddressIv = ViewBindings.findChildViewById(rootView, id);
      if (harbourWaybillNextAddressIv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new ItemHarbourWaybillAddressBinding((ConstraintLayout) rootView, addressAllTv,
          addressTextTv, addressTypeTv, harbourWaybillAddressIv, harbourWaybillNextAddressIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
