/*
 * Gives typed access to three TextViews of the item_waybill_details_dianzi layout: dianziAmountTv,
 * dianziPayStatusTv and dianziTitleTv. inflate creates the view tree and passes its root to bind.
 * bind looks up each view by ID in a fixed order and either builds the binding or throws, naming
 * the first missing ID. The constructor is private and bind checks every lookup, so all public
 * fields are non-null in any instance.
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

public final class ItemWaybillDetailsDianziBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dianziAmountTv;

  @NonNull
  public final TextView dianziPayStatusTv;

  @NonNull
  public final TextView dianziTitleTv;

  private ItemWaybillDetailsDianziBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dianziAmountTv, @NonNull TextView dianziPayStatusTv,
      @NonNull TextView dianziTitleTv) {
    this.rootView = rootView;
    this.dianziAmountTv = dianziAmountTv;
    this.dianziPayStatusTv = dianziPayStatusTv;
    this.dianziTitleTv = dianziTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaybillDetailsDianziBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params generated from a parent and stays
    // detached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaybillDetailsDianziBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_waybill_details_dianzi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaybillDetailsDianziBinding bind(@NonNull View rootView) {
    // Each ID is stored before its lookup so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dianzi_amount_tv;
      TextView dianziAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (dianziAmountTv == null) {
        break missingId;
      }

      id = R.id.dianzi_pay_status_tv;
      TextView dianziPayStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (dianziPayStatusTv == null) {
        break missingId;
      }

      // Lookup order decides which ID is reported: if both dianzi_pay_status_tv and
      // dianzi_title_tv are absent, the message names dianzi_pay_status_tv, because its check
      // breaks out first.
      id = R.id.dianzi_title_tv;
      TextView dianziTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dianziTitleTv == null) {
        break missingId;
      }

      return new ItemWaybillDetailsDianziBinding((ConstraintLayout) rootView, dianziAmountTv,
          dianziPayStatusTv, dianziTitleTv);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
