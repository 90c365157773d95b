/*
 * Holds typed references to the views of the item_withdrawal_info layout, including a RecyclerView
 * nested in the item. Either inflate method inflates that layout and passes its root to bind, and
 * bind can also wrap a root inflated elsewhere. Bind looks up nine ids in a fixed order, stops at
 * the first one not found and throws, and otherwise builds the binding through the private
 * constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class ItemWithdrawalInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only found here; its adapter and layout manager are left for the caller to set.
   */
  @NonNull
  public final RecyclerView dataRv;

  /**
   * Declared as plain View, so the lookup accepts whatever view class the layout uses for
   * item_bottom_view.
   */
  @NonNull
  public final View itemBottomView;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView itemLookDetails;

  @NonNull
  public final TextView itemMoneyTv;

  @NonNull
  public final TextView itemPayTypeTv;

  @NonNull
  public final ImageView itemProblemIv;

  @NonNull
  public final ImageView itemSelectIv;

  @NonNull
  public final TextView itemTimeTv;

  /**
   * Private, so instances only come from bind after every lookup has returned non-null.
   */
  private ItemWithdrawalInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dataRv, @NonNull View itemBottomView,
      @NonNull ConstraintLayout itemLayout, @NonNull TextView itemLookDetails,
      @NonNull TextView itemMoneyTv, @NonNull TextView itemPayTypeTv,
      @NonNull ImageView itemProblemIv, @NonNull ImageView itemSelectIv, @NonNull TextView itemTimeTv) {
    this.rootView = rootView;
    this.dataRv = dataRv;
    this.itemBottomView = itemBottomView;
    this.itemLayout = itemLayout;
    this.itemLookDetails = itemLookDetails;
    this.itemMoneyTv = itemMoneyTv;
    this.itemPayTypeTv = itemPayTypeTv;
    this.itemProblemIv = itemProblemIv;
    this.itemSelectIv = itemSelectIv;
    this.itemTimeTv = itemTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the return value is the layout's root, not the parent;
    // the parent, if any, only provides layout params.
    View root = inflater.inflate(R.layout.item_withdrawal_info, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawalInfoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // The first check to fail decides the message: if data_rv is absent, the block breaks at once
    // with id at R.id.data_rv, even when later ids are missing too.
    missingId: {
      id = R.id.data_rv;
      RecyclerView dataRv = ViewBindings.findChildViewById(rootView, id);
      if (dataRv == null) {
        break missingId;
      }

      id = R.id.item_bottom_view;
      View itemBottomView = ViewBindings.findChildViewById(rootView, id);
      if (itemBottomView == null) {
        break missingId;
      }

      id = R.id.item_layout;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.item_look_details;
      TextView itemLookDetails = ViewBindings.findChildViewById(rootView, id);
      if (itemLookDetails == null) {
        break missingId;
      }

      id = R.id.item_money_tv;
      TextView itemMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (itemMoneyTv == null) {
        break missingId;
      }

      id = R.id.item_pay_type_tv;
      TextView itemPayTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemPayTypeTv == null) {
        break missingId;
      }

      id = R.id.item_problem_iv;
      ImageView itemProblemIv = ViewBindings.findChildViewById(rootView, id);
      if (itemProblemIv == null) {
        break missingId;
      }

      id = R.id.item_select_iv;
      ImageView itemSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectIv == null) {
        break missingId;
      }

      id = R.id.item_time_tv;
      TextView itemTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeTv == null) {
        break missingId;
      }

      // The root passed to bind must itself be a ConstraintLayout; otherwise this cast throws
      // ClassCastException.
      return new ItemWithdrawalInfoBinding((ConstraintLayout) rootView, dataRv, itemBottomView,
          itemLayout, itemLookDetails, itemMoneyTv, itemPayTypeTv, itemProblemIv, itemSelectIv, itemTimeTv);
    }
    // Converts the id to its package:id/entry name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
