/*
 * Holds typed references to the seventeen required views of the layout_home_yi_info layout, plus
 * its ConstraintLayout root. The inflate overloads create the tree from that layout and delegate
 * to bind. bind looks up each view in a fixed order and stops at the first one absent, so a
 * finished instance has every field set. Callers read the public fields directly, and nothing here
 * changes them after construction.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class LayoutHomeYiInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is set from the view handed to bind, which must be a ConstraintLayout
   * or the cast there throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Five fields are ImageViews and the other twelve are ConstraintLayouts, and bind's lookups are
   * typed to match. Changing a view's class in the layout therefore means changing its field, its
   * constructor parameter and its lookup together.
   */
  @NonNull
  public final ImageView airExchangeGetIv;

  @NonNull
  public final ConstraintLayout airExchangeGetView;

  @NonNull
  public final ImageView airExchangeReturnIv;

  @NonNull
  public final ConstraintLayout airExchangeReturnView;

  @NonNull
  public final ConstraintLayout airExchangeView;

  @NonNull
  public final ConstraintLayout grabOrderHallView;

  @NonNull
  public final ConstraintLayout otherView;

  @NonNull
  public final ImageView preInputIv;

  @NonNull
  public final ConstraintLayout preInputView;

  @NonNull
  public final ImageView weightExchangeGetIv;

  @NonNull
  public final ConstraintLayout weightExchangeGetView;

  @NonNull
  public final ImageView weightExchangeReturnIv;

  @NonNull
  public final ConstraintLayout weightExchangeReturnView;

  @NonNull
  public final ConstraintLayout weightExchangeView;

  @NonNull
  public final ConstraintLayout yiCarManagerView;

  @NonNull
  public final ConstraintLayout yiSerialNumberView;

  @NonNull
  public final ConstraintLayout yiWaybillView;

  /**
   * Private. Its parameter order matches the field order and the call at the end of bind, so a new
   * view needs an entry in all three places.
   */
  private LayoutHomeYiInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView airExchangeGetIv, @NonNull ConstraintLayout airExchangeGetView,
      @NonNull ImageView airExchangeReturnIv, @NonNull ConstraintLayout airExchangeReturnView,
      @NonNull ConstraintLayout airExchangeView, @NonNull ConstraintLayout grabOrderHallView,
      @NonNull ConstraintLayout otherView, @NonNull ImageView preInputIv,
      @NonNull ConstraintLayout preInputView, @NonNull ImageView weightExchangeGetIv,
      @NonNull ConstraintLayout weightExchangeGetView, @NonNull ImageView weightExchangeReturnIv,
      @NonNull ConstraintLayout weightExchangeReturnView,
      @NonNull ConstraintLayout weightExchangeView, @NonNull ConstraintLayout yiCarManagerView,
      @NonNull ConstraintLayout yiSerialNumberView, @NonNull ConstraintLayout yiWaybillView) {
    this.rootView = rootView;
    this.airExchangeGetIv = airExchangeGetIv;
    this.airExchangeGetView = airExchangeGetView;
    this.airExchangeReturnIv = airExchangeReturnIv;
    this.airExchangeReturnView = airExchangeReturnView;
    this.airExchangeView = airExchangeView;
    this.grabOrderHallView = grabOrderHallView;
    this.otherView = otherView;
    this.preInputIv = preInputIv;
    this.preInputView = preInputView;
    this.weightExchangeGetIv = weightExchangeGetIv;
    this.weightExchangeGetView = weightExchangeGetView;
    this.weightExchangeReturnIv = weightExchangeReturnIv;
    this.weightExchangeReturnView = weightExchangeReturnView;
    this.weightExchangeView = weightExchangeView;
    this.yiCarManagerView = yiCarManagerView;
    this.yiSerialNumberView = yiSerialNumberView;
    this.yiWaybillView = yiWaybillView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with no parent, so the root gets no parent-specific layout params and is
   * attached nowhere.
   */
  @NonNull
  public static LayoutHomeYiInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeYiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and never attaches. The explicit addView
    // then attaches when asked, which requires parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_home_yi_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root view inflated from this layout, not only one from inflate. Each lookup
   * searches beneath rootView by id.
   */
  @NonNull
  public static LayoutHomeYiInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // The order of the checks below fixes which id gets reported. Only the first absent view is
      // named, even if several are missing.
      id = R.id.air_exchange_get_iv;
      ImageView airExchangeGetIv = ViewBindings.findChildViewById(rootView, id);
      if (airExchangeGetIv == null) {
        break missingId;
      }

      id = R.id.air_exchange_get_view;
      ConstraintLayout airExchangeGetView = ViewBindings.findChildViewById(rootView, id);
      if (airExchangeGetView == null) {
        break missingId;
      }

      id = R.id.air_exchange_return_iv;
      ImageView airExchangeReturnIv = ViewBindings.findChildViewById(rootView, id);
      if (airExchangeReturnIv == null) {
        break missingId;
      }

      id = R.id.air_exchange_return_view;
      ConstraintLayout airExchangeReturnView = ViewBindings.findChildViewById(rootView, id);
      if (airExchangeReturnView == null) {
        break missingId;
      }

      id = R.id.air_exchange_view;
      ConstraintLayout airExchangeView = ViewBindings.findChildViewById(rootView, id);
      if (airExchangeView == null) {
        break missingId;
      }

      id = R.id.grab_order_hall_view;
      ConstraintLayout grabOrderHallView = ViewBindings.findChildViewById(rootView, id);
      if (grabOrderHallView == null) {
        break missingId;
      }

      id = R.id.other_view;
      ConstraintLayout otherView = ViewBindings.findChildViewById(rootView, id);
      if (otherView == null) {
        break missingId;
      }

      id = R.id.pre_input_iv;
      ImageView preInputIv = ViewBindings.findChildViewById(rootView, id);
      if (preInputIv == null) {
        break missingId;
      }

      id = R.id.pre_input_view;
      ConstraintLayout preInputView = ViewBindings.findChildViewById(rootView, id);
      if (preInputView == null) {
        break missingId;
      }

      id = R.id.weight_exchange_get_iv;
      ImageView weightExchangeGetIv = ViewBindings.findChildViewById(rootView, id);
      if (weightExchangeGetIv == null) {
        break missingId;
      }

      id = R.id.weight_exchange_get_view;
      ConstraintLayout weightExchangeGetView = ViewBindings.findChildViewById(rootView, id);
      if (weightExchangeGetView == null) {
        break missingId;
      }

      id = R.id.weight_exchange_return_iv;
      ImageView weightExchangeReturnIv = ViewBindings.findChildViewById(rootView, id);
      if (weightExchangeReturnIv == null) {
        break missingId;
      }

      id = R.id.weight_exchange_return_view;
      ConstraintLayout weightExchangeReturnView = ViewBindings.findChildViewById(rootView, id);
      if (weightExchangeReturnView == null) {
        break missingId;
      }

      id = R.id.weight_exchange_view;
      ConstraintLayout weightExchangeView = ViewBindings.findChildViewById(rootView, id);
      if (weightExchangeView == null) {
        break missingId;
      }

      id = R.id.yi_car_manager_view;
      ConstraintLayout yiCarManagerView = ViewBindings.findChildViewById(rootView, id);
      if (yiCarManagerView == null) {
        break missingId;
      }

      id = R.id.yi_serial_number_view;
      ConstraintLayout yiSerialNumberView = ViewBindings.findChildViewById(rootView, id);
      if (yiSerialNumberView == null) {
        break missingId;
      }

      id = R.id.yi_waybill_view;
      ConstraintLayout yiWaybillView = ViewBindings.findChildViewById(rootView, id);
      if (yiWaybillView == null) {
        break missingId;
      }

      // Every local here is non-null, because each lookup above exits the block on null.
      return new LayoutHomeYiInfoBinding((ConstraintLayout) rootView, airExchangeGetIv,
          airExchangeGetView, airExchangeReturnIv, airExchangeReturnView, airExchangeView,
          grabOrderHallView, otherView, preInputIv, preInputView, weightExchangeGetIv,
          weightExchangeGetView, weightExchangeReturnIv, weightExchangeReturnView,
          weightExchangeView, yiCarManagerView, yiSerialNumberView, yiWaybillView);
    }
    // Example: if grab_order_hall_view is absent but the five views checked before it exist, the
    // sixth check breaks out with id equal to R.id.grab_order_hall_view. The NullPointerException
    // then names it in package:id/grab_order_hall_view form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
