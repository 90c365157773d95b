/*
 * Wraps the views of the item_withdrawal_track layout so callers read typed fields instead of
 * looking views up by id. Both inflate overloads build the view tree from that layout and pass it
 * to bind. bind finds the five required children, throws on the first absent one, and otherwise
 * returns an instance whose fields never change afterwards.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class ItemWithdrawalTrackBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to ConstraintLayout, so a root of any
   * other class throws ClassCastException before an instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View itemBottomView;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView itemMoneyTv;

  @NonNull
  public final TextView itemMoneyTwoTv;

  @NonNull
  public final TextView itemTimeTv;

  /**
   * Private, so instances come only from bind, which calls it after every lookup has returned a
   * view. That keeps each non-null annotation true.
   */
  private ItemWithdrawalTrackBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itemBottomView, @NonNull ConstraintLayout itemLayout,
      @NonNull TextView itemMoneyTv, @NonNull TextView itemMoneyTwoTv,
      @NonNull TextView itemTimeTv) {
    this.rootView = rootView;
    this.itemBottomView = itemBottomView;
    this.itemLayout = itemLayout;
    this.itemMoneyTv = itemMoneyTv;
    this.itemMoneyTwoTv = itemMoneyTwoTv;
    this.itemTimeTv = itemTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawalTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree. With no parent given, the root gets default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawalTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params suited to it, while false leaves attaching
    // to the addView below. That addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_withdrawal_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawalTrackBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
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

      id = R.id.item_money_two_tv;
      TextView itemMoneyTwoTv = ViewBindings.findChildViewById(rootView, id);
      if (itemMoneyTwoTv == null) {
        break missingId;
      }

      id = R.id.item_time_tv;
      TextView itemTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeTv == null) {
        break missingId;
      }

      // Every local here is non-null, because each lookup above leaves the block on null.
      return new ItemWithdrawalTrackBinding((ConstraintLayout) rootView, itemBottomView, itemLayout,
          itemMoneyTv, itemMoneyTwoTv, itemTimeTv);
    }
    // Reached only through a break. Example: if item_layout is the first absent view, id equals
    // R.id.item_layout and the message ends with its name in package:id/item_layout form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
