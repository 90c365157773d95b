/*
 * Binds the five views of the item_withdrawal_info_trajectory layout. All of its ids are ones
 * ItemWithdrawalInfoBinding also uses; R.id constants are shared across the app, so the same
 * constant finds the matching view in whichever layout is searched. Inflate and bind follow the
 * same path as the other bindings: inflate, optionally attach, then look up each id and throw on
 * the first missing one.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class ItemWithdrawalInfoTrajectoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dataRv;

  /**
   * Typed as plain View, so any view class with the id item_bottom_view satisfies the lookup.
   */
  @NonNull
  public final View itemBottomView;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView itemMoneyTv;

  @NonNull
  public final TextView itemPayTypeTv;

  private ItemWithdrawalInfoTrajectoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dataRv, @NonNull View itemBottomView,
      @NonNull ConstraintLayout itemLayout, @NonNull TextView itemMoneyTv,
      @NonNull TextView itemPayTypeTv) {
    this.rootView = rootView;
    this.dataRv = dataRv;
    this.itemBottomView = itemBottomView;
    this.itemLayout = itemLayout;
    this.itemMoneyTv = itemMoneyTv;
    this.itemPayTypeTv = itemPayTypeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawalInfoTrajectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawalInfoTrajectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; attaching, when asked,
    // happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_withdrawal_info_trajectory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawalInfoTrajectoryBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // Lookup order is data_rv, item_bottom_view, item_layout, item_money_tv, item_pay_type_tv;
    // with only item_money_tv missing, for example, the break leaves id at R.id.item_money_tv and
    // item_pay_type_tv is not checked.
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

      // The cast needs the root given to bind to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ItemWithdrawalInfoTrajectoryBinding((ConstraintLayout) rootView, dataRv,
          itemBottomView, itemLayout, itemMoneyTv, itemPayTypeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
