/*
 * Binds an address selection row with a selection image, title, phone and select text, and a view
 * layout. inflate builds the row and passes it to bind. bind checks the five children in order and
 * returns a binding whose public fields are all non-null. It shares three child ids with the role
 * row binding, so both bindings expect those views under the same ids.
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

public final class ItemSelectAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same id and type as the selection image in the role row, so a layout with this id could be
   * bound by either class as long as its other ids match.
   */
  @NonNull
  public final ImageView itemCurrentSelectIv;

  @NonNull
  public final TextView itemPhoneTv;

  @NonNull
  public final TextView itemTitleTv;

  @NonNull
  public final TextView selectTv;

  @NonNull
  public final ConstraintLayout viewLayout;

  private ItemSelectAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemCurrentSelectIv, @NonNull TextView itemPhoneTv,
      @NonNull TextView itemTitleTv, @NonNull TextView selectTv,
      @NonNull ConstraintLayout viewLayout) {
    this.rootView = rootView;
    this.itemCurrentSelectIv = itemCurrentSelectIv;
    this.itemPhoneTv = itemPhoneTv;
    this.itemTitleTv = itemTitleTv;
    this.selectTv = selectTv;
    this.viewLayout = viewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are ignored until the caller adds the view
    // with its own LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams here; attaching is done explicitly below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectAddressBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below, reporting its id.
    int id;
    // The same three lookups as in the role row come first, then select_tv and view_layout; the
    // first null result sets the id that is reported.
    missingId: {
      id = R.id.item_current_select_iv;
      ImageView itemCurrentSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (itemCurrentSelectIv == null) {
        break missingId;
      }

      id = R.id.item_phone_tv;
      TextView itemPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (itemPhoneTv == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
        break missingId;
      }

      id = R.id.select_tv;
      TextView selectTv = ViewBindings.findChildViewById(rootView, id);
      if (selectTv == null) {
        break missingId;
      }

      id = R.id.view_layout;
      ConstraintLayout viewLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewLayout == null) {
        break missingId;
      }

      // Reached only when all five views exist; a root that is not a ConstraintLayout makes this
      // cast throw ClassCastException.
      return new ItemSelectAddressBinding((ConstraintLayout) rootView, itemCurrentSelectIv,
          itemPhoneTv, itemTitleTv, selectTv, viewLayout);
    }
    // For example, a missing view_layout after the other four were found yields the message with
    // the package:id/view_layout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
