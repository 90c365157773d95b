/*
 * Inflates the item_address_list_data layout and holds its ConstraintLayout root along with three
 * views found by id below it: two TextViews and a ConstraintLayout. Control follows one path, from
 * inflate to bind to the private constructor, so an instance exists only when all three lookups
 * succeed.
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

public final class ItemAddressListDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView nameAndPhoneTv;

  private ItemAddressListDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressTv, @NonNull ConstraintLayout itemLayout,
      @NonNull TextView nameAndPhoneTv) {
    this.rootView = rootView;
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
  public static ItemAddressListDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressListDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_address_list_data, parent, false);
    // The view is added here rather than by the inflater, which always gets false. The root
    // receives parent's layout parameters either way and is attached only on request.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressListDataBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // The three lookups run in the order address_tv, item_layout, name_and_phone_tv. The first
    // null result leaves the block with id set to that lookup, and later ids are not checked.
    missingId: {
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

      return new ItemAddressListDataBinding((ConstraintLayout) rootView, addressTv, itemLayout,
          nameAndPhoneTv);
    }
    // id still holds the value from the failed lookup, so the message names that view, not the
    // last one in the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
