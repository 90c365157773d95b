/*
 * Holds the nineteen child views of the pop_bill_filter layout, whose root is a ConstraintLayout
 * rather than a LinearLayout. bind looks up each child in a fixed order by a camelCase ID that
 * matches its field name, and throws naming the first absent one. inflate inflates the layout,
 * optionally attaches it, and passes the root to bind. The fields are final, so an instance points
 * into the single hierarchy it was bound to.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopBillFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomClickCl;

  @NonNull
  public final EditText carEt;

  @NonNull
  public final TextView carNumHint;

  @NonNull
  public final LinearLayout carNumLl;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final TextView queryTv;

  @NonNull
  public final TextView resetTv;

  @NonNull
  public final TextView settlementHint;

  /**
   * Only the RecyclerView reference is stored; no adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView settlementRv;

  /**
   * Declared as LinearLayout, so the view with ID settlementStatusCl must be a LinearLayout or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout settlementStatusCl;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final ConstraintLayout timeCl;

  @NonNull
  public final TextView timeHint;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView toTv;

  @NonNull
  public final EditText transportNumEt;

  @NonNull
  public final TextView transportNumHint;

  @NonNull
  public final LinearLayout transportNumLl;

  /**
   * Private and called only from bind once all nineteen lookups returned non-null, so each field
   * is assigned exactly once to a found view.
   */
  private PopBillFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomClickCl, @NonNull EditText carEt,
      @NonNull TextView carNumHint, @NonNull LinearLayout carNumLl, @NonNull ImageView closeIv,
      @NonNull TextView endTimeTv, @NonNull TextView queryTv, @NonNull TextView resetTv,
      @NonNull TextView settlementHint, @NonNull RecyclerView settlementRv,
      @NonNull LinearLayout settlementStatusCl, @NonNull TextView startTimeTv,
      @NonNull ConstraintLayout timeCl, @NonNull TextView timeHint, @NonNull TextView titleTv,
      @NonNull TextView toTv, @NonNull EditText transportNumEt, @NonNull TextView transportNumHint,
      @NonNull LinearLayout transportNumLl) {
    this.rootView = rootView;
    this.bottomClickCl = bottomClickCl;
    this.carEt = carEt;
    this.carNumHint = carNumHint;
    this.carNumLl = carNumLl;
    this.closeIv = closeIv;
    this.endTimeTv = endTimeTv;
    this.queryTv = queryTv;
    this.resetTv = resetTv;
    this.settlementHint = settlementHint;
    this.settlementRv = settlementRv;
    this.settlementStatusCl = settlementStatusCl;
    this.startTimeTv = startTimeTv;
    this.timeCl = timeCl;
    this.timeHint = timeHint;
    this.titleTv = titleTv;
    this.toTv = toTv;
    this.transportNumEt = transportNumEt;
    this.transportNumHint = transportNumHint;
    this.transportNumLl = transportNumLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopBillFilterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      id = R.id.bottomClickCl;
      // Each lookup searches below rootView. Results are cast to the local's declared type, so a
      // view of the wrong type throws ClassCastException at the assignment instead of reaching the
      // missing-view message.
      ConstraintLayout bottomClickCl = ViewBindings.findChildViewById(rootView, id);
      if (bottomClickCl == null) {
        break missingId;
      }

      id = R.id.carEt;
      EditText carEt = ViewBindings.findChildViewById(rootView, id);
      if (carEt == null) {
        break missingId;
      }

      id = R.id.carNumHint;
      TextView carNumHint = ViewBindings.findChildViewById(rootView, id);
      if (carNumHint == null) {
        break missingId;
      }

      id = R.id.carNumLl;
      LinearLayout carNumLl = ViewBindings.findChildViewById(rootView, id);
      if (carNumLl == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.endTimeTv;
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.queryTv;
      TextView queryTv = ViewBindings.findChildViewById(rootView, id);
      if (queryTv == null) {
        break missingId;
      }

      id = R.id.resetTv;
      TextView resetTv = ViewBindings.findChildViewById(rootView, id);
      if (resetTv == null) {
        break missingId;
      }

      id = R.id.settlementHint;
      TextView settlementHint = ViewBindings.findChildViewById(rootView, id);
      if (settlementHint == null) {
        break missingId;
      }

      id = R.id.settlementRv;
      RecyclerView settlementRv = ViewBindings.findChildViewById(rootView, id);
      if (settlementRv == null) {
        break missingId;
      }

      id = R.id.settlementStatusCl;
      LinearLayout settlementStatusCl = ViewBindings.findChildViewById(rootView, id);
      if (settlementStatusCl == null) {
        break missingId;
      }

      id = R.id.startTimeTv;
      TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.timeCl;
      ConstraintLayout timeCl = ViewBindings.findChildViewById(rootView, id);
      if (timeCl == null) {
        break missingId;
      }

      id = R.id.timeHint;
      TextView timeHint = ViewBindings.findChildViewById(rootView, id);
      if (timeHint == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toTv;
      TextView toTv = ViewBindings.findChildViewById(rootView, id);
      if (toTv == null) {
        break missingId;
      }

      id = R.id.transportNumEt;
      EditText transportNumEt = ViewBindings.findChildViewById(rootView, id);
      if (transportNumEt == null) {
        break missingId;
      }

      id = R.id.transportNumHint;
      TextView transportNumHint = ViewBindings.findChildViewById(rootView, id);
      if (transportNumHint == null) {
        break missingId;
      }

      id = R.id.transportNumLl;
      LinearLayout transportNumLl = ViewBindings.findChildViewById(rootView, id);
      if (transportNumLl == null) {
        break missingId;
      }

      // Reached only when all nineteen children exist; the root must itself be a ConstraintLayout
      // or this cast throws.
      return new PopBillFilterBinding((ConstraintLayout) rootView, bottomClickCl, carEt,
          carNumHint, carNumLl, closeIv, endTimeTv, queryTv, resetTv, settlementHint,
          settlementRv, settlementStatusCl, startTimeTv, timeCl, timeHint, titleTv, toTv,
          transportNumEt, transportNumHint, transportNumLl);
    }
    // For example, with carEt and toTv both absent the break happens at carEt, so only carEt's
    // resource name appears. Once carEt is present, a second bind would then report toTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopBillFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no layout params, so its size
    // rules take effect only after it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBillFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root, not parent. addView does the
    // attaching, needs a non-null parent, and runs before bind can throw.
    View root = inflater.inflate(R.layout.pop_bill_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
