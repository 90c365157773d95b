/*
 * Holds typed references to every view of the grab-orders-success layout, so callers reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already-inflated root straight to bind. bind looks
 * up each child by id in a fixed order and wraps the toolbar child in its own
 * UiToolbarLayoutBinding. It then hands all references to the private constructor, so an instance
 * exists only when every looked-up view was found. All fields are final and set once, so the
 * binding reflects the view tree as it was at bind time.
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

/**
 * Instances come only from bind, since the constructor is private; views are public fields read
 * directly, while the root is reached through getRoot.
 */
public final class ActivityGrabOrdersSuccessBinding implements ViewBinding {
  /**
   * The root given to bind, cast to ConstraintLayout; the same object is also stored in main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView continueGrabOrderTv;

  @NonNull
  public final TextView continueOrdersTv;

  @NonNull
  public final ConstraintLayout currentCarLayout;

  @NonNull
  public final TextView currentCarTitleTv;

  @NonNull
  public final TextView currentCarTv;

  @NonNull
  public final ImageView departureSuccessIv;

  @NonNull
  public final TextView lookQrcodeTv;

  /**
   * Not looked up by id: bind assigns the root itself here, so main and getRoot() return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ConstraintLayout payeeLayout;

  @NonNull
  public final TextView payeeTitleTv;

  @NonNull
  public final TextView payeeTv;

  @NonNull
  public final TextView successInfoTv;

  @NonNull
  public final TextView successTitleTv;

  /**
   * A nested binding over the view found under R.id.toolbar, built by UiToolbarLayoutBinding.bind,
   * rather than that view itself.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  /**
   * Typed as plain View, so whatever view class carries this id in the layout is accepted.
   */
  @NonNull
  public final View topBgView;

  @NonNull
  public final ConstraintLayout waybillNumberLayout;

  @NonNull
  public final TextView waybillNumberTitleTv;

  @NonNull
  public final TextView waybillNumberTv;

  @NonNull
  public final ConstraintLayout waybillQuantityLayout;

  @NonNull
  public final TextView waybillQuantityTitleTv;

  @NonNull
  public final TextView waybillQuantityTv;

  @NonNull
  public final ConstraintLayout waybillRemarkLayout;

  @NonNull
  public final TextView waybillRemarkTitleTv;

  @NonNull
  public final TextView waybillRemarkTv;

  /**
   * Only stores references and does no lookups or checks, so bind is the one place that ensures
   * the arguments are non-null.
   */
  private ActivityGrabOrdersSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView continueGrabOrderTv, @NonNull TextView continueOrdersTv,
      @NonNull ConstraintLayout currentCarLayout, @NonNull TextView currentCarTitleTv,
      @NonNull TextView currentCarTv, @NonNull ImageView departureSuccessIv,
      @NonNull TextView lookQrcodeTv, @NonNull ConstraintLayout main,
      @NonNull ConstraintLayout payeeLayout, @NonNull TextView payeeTitleTv, @NonNull TextView payeeTv,
      @NonNull TextView successInfoTv, @NonNull TextView successTitleTv,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topBgView,
      @NonNull ConstraintLayout waybillNumberLayout, @NonNull TextView waybillNumberTitleTv,
      @NonNull TextView waybillNumberTv, @NonNull ConstraintLayout waybillQuantityLayout,
      @NonNull TextView waybillQuantityTitleTv, @NonNull TextView waybillQuantityTv,
      @NonNull ConstraintLayout waybillRemarkLayout, @NonNull TextView waybillRemarkTitleTv,
      @NonNull TextView waybillRemarkTv) {
    this.rootView = rootView;
    this.continueGrabOrderTv = continueGrabOrderTv;
    this.continueOrdersTv = continueOrdersTv;
    this.currentCarLayout = currentCarLayout;
    this.currentCarTitleTv = currentCarTitleTv;
    this.currentCarTv = currentCarTv;
    this.departureSuccessIv = departureSuccessIv;
    this.lookQrcodeTv = lookQrcodeTv;
    this.main = main;
    this.payeeLayout = payeeLayout;
    this.payeeTitleTv = payeeTitleTv;
    this.payeeTv = payeeTv;
    this.successInfoTv = successInfoTv;
    this.successTitleTv = successTitleTv;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
    this.waybillNumberLayout = waybillNumberLayout;
    this.waybillNumberTitleTv = waybillNumberTitleTv;
    this.waybillNumberTv = waybillNumberTv;
    this.waybillQuantityLayout = waybillQuantityLayout;
    this.waybillQuantityTitleTv = waybillQuantityTitleTv;
    this.waybillQuantityTv = waybillQuantityTv;
    this.waybillRemarkLayout = waybillRemarkLayout;
    this.waybillRemarkTitleTv = waybillRemarkTitleTv;
    this.waybillRemarkTv = waybillRemarkTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrabOrdersSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root is detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrabOrdersSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and attaches by hand below; passing parent still lets the
    // inflater build layout params for it. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_grab_orders_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing id throws after the root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * A root that is not a ConstraintLayout fails the cast at main with ClassCastException, but only
   * if the first seven lookups succeed; otherwise the missing-view exception comes first.
   */
  @NonNull
  public static ActivityGrabOrdersSuccessBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Each failed lookup breaks out with id still holding the id just tried, so only the first
    // missing view in this order is reported. For example, if continue_orders_tv is absent, id
    // stays R.id.continue_orders_tv and the later lookups never run.
    missingId: {
      id = R.id.continue_grab_order_tv;
      // The lookup yields null when no view under rootView has the id. The result is assigned to
      // the declared type, so a view of another class with this id fails with ClassCastException,
      // not null.
      TextView continueGrabOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (continueGrabOrderTv == null) {
        break missingId;
      }

      id = R.id.continue_orders_tv;
      TextView continueOrdersTv = ViewBindings.findChildViewById(rootView, id);
      if (continueOrdersTv == null) {
        break missingId;
      }

      id = R.id.current_car_layout;
      ConstraintLayout currentCarLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentCarLayout == null) {
        break missingId;
      }

      id = R.id.current_car_title_tv;
      TextView currentCarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (currentCarTitleTv == null) {
        break missingId;
      }

      id = R.id.current_car_tv;
      TextView currentCarTv = ViewBindings.findChildViewById(rootView, id);
      if (currentCarTv == null) {
        break missingId;
      }

      id = R.id.departure_success_iv;
      ImageView departureSuccessIv = ViewBindings.findChildViewById(rootView, id);
      if (departureSuccessIv == null) {
        break missingId;
      }

      id = R.id.look_qrcode_tv;
      TextView lookQrcodeTv = ViewBindings.findChildViewById(rootView, id);
      if (lookQrcodeTv == null) {
        break missingId;
      }

      // The root itself serves as main, so it needs neither a lookup nor a null check.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.payee_layout;
      ConstraintLayout payeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (payeeLayout == null) {
        break missingId;
      }

      id = R.id.payee_title_tv;
      TextView payeeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (payeeTitleTv == null) {
        break missingId;
      }

      id = R.id.payee_tv;
      TextView payeeTv = ViewBindings.findChildViewById(rootView, id);
      if (payeeTv == null) {
        break missingId;
      }

      id = R.id.success_info_tv;
      TextView successInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (successInfoTv == null) {
        break missingId;
      }

      id = R.id.success_title_tv;
      TextView successTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (successTitleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built at once, so any failure inside UiToolbarLayoutBinding.bind surfaces here, before the
      // remaining ids are checked.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      id = R.id.waybill_number_layout;
      ConstraintLayout waybillNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (waybillNumberLayout == null) {
        break missingId;
      }

      id = R.id.waybill_number_title_tv;
      TextView waybillNumberTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillNumberTitleTv == null) {
        break missingId;
      }

      id = R.id.waybill_number_tv;
      TextView waybillNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillNumberTv == null) {
        break missingId;
      }

      id = R.id.waybill_quantity_layout;
      ConstraintLayout waybillQuantityLayout = ViewBindings.findChildViewById(rootView, id);
      if (waybillQuantityLayout == null) {
        break missingId;
      }

      id = R.id.waybill_quantity_title_tv;
      TextView waybillQuantityTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillQuantityTitleTv == null) {
        break missingId;
      }

      id = R.id.waybill_quantity_tv;
      TextView waybillQuantityTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillQuantityTv == null) {
        break missingId;
      }

      id = R.id.waybill_remark_layout;
      ConstraintLayout waybillRemarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (waybillRemarkLayout == null) {
        break missingId;
      }

      id = R.id.waybill_remark_title_tv;
      TextView waybillRemarkTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillRemarkTitleTv == null) {
        break missingId;
      }

      id = R.id.waybill_remark_tv;
      TextView waybillRemarkTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillRemarkTv == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; rootView is cast again for the root field and is
      // the same object passed as main.
      return new ActivityGrabOrdersSuccessBinding((ConstraintLayout) rootView, continueGrabOrderTv,
              continueOrdersTv, currentCarLayout, currentCarTitleTv, currentCarTv, departureSuccessIv,
              lookQrcodeTv, main, payeeLayout, payeeTitleTv, payeeTv, successInfoTv, successTitleTv,
              binding_toolbar, topBgView, waybillNumberLayout, waybillNumberTitleTv, waybillNumberTv,
              waybillQuantityLayout, waybillQuantityTitleTv, waybillQuantityTv, waybillRemarkLayout,
              waybillRemarkTitleTv, waybillRemarkTv);
    }
    // Reached only through a break, with id naming the first missing view; the numeric id is
    // turned into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // The absent view is reported as a NullPointerException, so callers get no partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
