/*
 * Inflates the item_address_list layout and holds its ConstraintLayout root plus seven views found
 * by id beneath it: four TextViews, two ImageViews and one ConstraintLayout. bind is the single
 * place that builds an instance, and both inflate overloads call it after inflating. The private
 * constructor only stores its arguments, so each field is set once and is non-null.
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

public final class ItemAddressListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addressDeleteIv;

  @NonNull
  public final TextView addressDeleteTv;

  @NonNull
  public final ImageView addressEditIv;

  @NonNull
  public final TextView addressEditTv;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView nameAndPhoneTv;

  private ItemAddressListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addressDeleteIv, @NonNull TextView addressDeleteTv,
      @NonNull ImageView addressEditIv, @NonNull TextView addressEditTv,
      @NonNull TextView addressTv, @NonNull ConstraintLayout itemLayout,
      @NonNull TextView nameAndPhoneTv) {
    this.rootView = rootView;
    this.addressDeleteIv = addressDeleteIv;
    this.addressDeleteTv = addressDeleteTv;
    this.addressEditIv = addressEditIv;
    this.addressEditTv = addressEditTv;
    this.addressTv = addressTv;
    this.itemLayout = itemLayout;
    this.nameAndPhoneTv = nameAndPhoneTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the returned root is unattached and has no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_address_list, parent, false);
    // Requesting attach with a null parent calls addView on null and throws NullPointerException,
    // so a parent is required whenever attach is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null result exits this block. For example, a
    // layout missing both address_edit_tv and item_layout reports only address_edit_tv, because id
    // holds it when the break happens.
    missingId: {
      id = R.id.address_delete_iv;
      ImageView addressDeleteIv = ViewBindings.findChildViewById(rootView, id);
      if (addressDeleteIv == null) {
        break missingId;
      }

      id = R.id.address_delete_tv;
      TextView addressDeleteTv = ViewBindings.findChildViewById(rootView, id);
      if (addressDeleteTv == null) {
        break missingId;
      }

      id = R.id.address_edit_iv;
      ImageView addressEditIv = ViewBindings.findChildViewById(rootView, id);
      if (addressEditIv == null) {
        break missingId;
      }

      id = R.id.address_edit_tv;
      TextView addressEditTv = ViewBindings.findChildViewById(rootView, id);
      if (addressEditTv == null) {
        break missingId;
      }

      id = R.id.address_tv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.item_layout;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.name_and_phone_tv;
      TextView nameAndPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (nameAndPhoneTv == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout; any other root throws
      // ClassCastException, and only after all seven lookups have passed.
      return new ItemAddressListBinding((ConstraintLayout) rootView, addressDeleteIv,
          addressDeleteTv, addressEditIv, addressEditTv, addressTv, itemLayout, nameAndPhoneTv);
    }
    // getResourceName turns the numeric id held at the break into its full resource name for the
    // message; a missing view is signalled by this exception, never by a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
