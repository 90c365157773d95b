/*
 * Wraps the activity_search layout in an object whose final fields point at its views, so each
 * view is looked up once by id instead of on every use. Calls run in one direction: the
 * one-argument inflate delegates to the three-argument inflate, which inflates the layout and
 * passes its root to bind, and bind looks up every required child before calling the private
 * constructor. bind can also be called on its own with a view already inflated from this layout.
 * The root must be a ConstraintLayout, because bind casts it twice. If any required id cannot be
 * found under the root, no object is built; a NullPointerException naming the first missing id is
 * thrown instead.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

/**
 * Instances can only come from bind, because the constructor is private, so a caller never sees an
 * object with a required view field left null. Nothing is looked up again after construction, so
 * views added or replaced under the root later are not reflected here.
 */
public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as the public field main,
   * since bind passes one cast of the same root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Most form rows appear as three fields sharing a prefix: an ...Ed view, a ...Layout container
   * and a ...Tv view. Each is found by its own id, so a row is bound only if all three ids exist
   * in the layout.
   */
  @NonNull
  public final EditText carNumberEd;

  @NonNull
  public final ConstraintLayout carNumberLayout;

  @NonNull
  public final TextView carNumberTv;

  @NonNull
  public final EditText driverNameEd;

  @NonNull
  public final ConstraintLayout driverNameLayout;

  @NonNull
  public final TextView driverNameTv;

  @NonNull
  public final EditText driverPhoneEd;

  @NonNull
  public final ConstraintLayout driverPhoneLayout;

  @NonNull
  public final TextView driverPhoneTv;

  /**
   * Some ...Ed fields, like this one, are typed TextView rather than EditText. The declared type
   * must match the view class in the layout, because bind assigns the untyped lookup result to
   * this type and a mismatch throws ClassCastException there, not the missing-id exception.
   */
  @NonNull
  public final TextView endTimeEd;

  @NonNull
  public final ConstraintLayout endTimeLayout;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final TextView fromAddressEd;

  @NonNull
  public final ConstraintLayout fromAddressLayout;

  @NonNull
  public final TextView fromAddressTv;

  @NonNull
  public final EditText goodsNameEd;

  @NonNull
  public final ConstraintLayout goodsNameLayout;

  @NonNull
  public final TextView goodsNameTv;

  @NonNull
  public final EditText goodsOwnerNameEd;

  @NonNull
  public final ConstraintLayout goodsOwnerNameLayout;

  @NonNull
  public final TextView goodsOwnerNameTv;

  /**
   * Not found by id. bind fills it by casting the root itself, so it can never be reported as
   * missing and it is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final ConstraintLayout orderNumberLayout;

  @NonNull
  public final TextView orderNumberTv;

  @NonNull
  public final EditText orderNumberTvEd;

  @NonNull
  public final TextView orderPublishEndTimeEd;

  @NonNull
  public final ConstraintLayout orderPublishEndTimeLayout;

  @NonNull
  public final TextView orderPublishEndTimeTv;

  @NonNull
  public final TextView orderPublishStartTimeEd;

  @NonNull
  public final ConstraintLayout orderPublishStartTimeLayout;

  @NonNull
  public final TextView orderPublishStartTimeTv;

  @NonNull
  public final TextView payEndTimeEd;

  @NonNull
  public final ConstraintLayout payEndTimeLayout;

  @NonNull
  public final TextView payEndTimeTv;

  @NonNull
  public final TextView payStartTimeEd;

  @NonNull
  public final ConstraintLayout payStartTimeLayout;

  @NonNull
  public final TextView payStartTimeTv;

  /**
   * restTv and searchTv stand alone, with no ...Layout or ...Ed partner, unlike the row fields
   * around them.
   */
  @NonNull
  public final TextView restTv;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final TextView startTimeEd;

  @NonNull
  public final ConstraintLayout startTimeLayout;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final TextView toAddressEd;

  @NonNull
  public final ConstraintLayout toAddressLayout;

  @NonNull
  public final TextView toAddressTv;

  /**
   * Holds a nested binding, not a View. bind finds the view with id toolbar and hands it to
   * UiToolbarLayoutBinding.bind, so views inside the toolbar are reached through this object.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  /**
   * A plain View; bind only checks that it exists and does not cast it to anything more specific.
   */
  @NonNull
  public final View topLine;

  @NonNull
  public final ConstraintLayout waybillNumberLayout;

  @NonNull
  public final TextView waybillNumberTv;

  @NonNull
  public final EditText waybillNumberTvEd;

  /**
   * Stores every argument as given, with no checks of its own, because bind has already rejected
   * null lookups. Parameters are positional and many share a type, so swapping two TextView
   * arguments in the call from bind would still compile but point fields at the wrong views.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull EditText carNumberEd,
      @NonNull ConstraintLayout carNumberLayout, @NonNull TextView carNumberTv,
      @NonNull EditText driverNameEd, @NonNull ConstraintLayout driverNameLayout,
      @NonNull TextView driverNameTv, @NonNull EditText driverPhoneEd,
      @NonNull ConstraintLayout driverPhoneLayout, @NonNull TextView driverPhoneTv,
      @NonNull TextView endTimeEd, @NonNull ConstraintLayout endTimeLayout,
      @NonNull TextView endTimeTv, @NonNull TextView fromAddressEd,
      @NonNull ConstraintLayout fromAddressLayout, @NonNull TextView fromAddressTv,
      @NonNull EditText goodsNameEd, @NonNull ConstraintLayout goodsNameLayout,
      @NonNull TextView goodsNameTv, @NonNull EditText goodsOwnerNameEd,
      @NonNull ConstraintLayout goodsOwnerNameLayout, @NonNull TextView goodsOwnerNameTv,
      @NonNull ConstraintLayout main, @NonNull NestedScrollView nsv,
      @NonNull ConstraintLayout orderNumberLayout, @NonNull TextView orderNumberTv,
      @NonNull EditText orderNumberTvEd, @NonNull TextView orderPublishEndTimeEd,
      @NonNull ConstraintLayout orderPublishEndTimeLayout, @NonNull TextView orderPublishEndTimeTv,
      @NonNull TextView orderPublishStartTimeEd,
      @NonNull ConstraintLayout orderPublishStartTimeLayout,
      @NonNull TextView orderPublishStartTimeTv, @NonNull TextView payEndTimeEd,
      @NonNull ConstraintLayout payEndTimeLayout, @NonNull TextView payEndTimeTv,
      @NonNull TextView payStartTimeEd, @NonNull ConstraintLayout payStartTimeLayout,
      @NonNull TextView payStartTimeTv, @NonNull TextView restTv, @NonNull TextView searchTv,
      @NonNull TextView startTimeEd, @NonNull ConstraintLayout startTimeLayout,
      @NonNull TextView startTimeTv, @NonNull TextView toAddressEd,
      @NonNull ConstraintLayout toAddressLayout, @NonNull TextView toAddressTv,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topLine,
      @NonNull ConstraintLayout waybillNumberLayout, @NonNull TextView waybillNumberTv,
      @NonNull EditText waybillNumberTvEd) {
    this.rootView = rootView;
    this.carNumberEd = carNumberEd;
    this.carNumberLayout = carNumberLayout;
    this.carNumberTv = carNumberTv;
    this.driverNameEd = driverNameEd;
    this.driverNameLayout = driverNameLayout;
    this.driverNameTv = driverNameTv;
    this.driverPhoneEd = driverPhoneEd;
    this.driverPhoneLayout = driverPhoneLayout;
    this.driverPhoneTv = driverPhoneTv;
    this.endTimeEd = endTimeEd;
    this.endTimeLayout = endTimeLayout;
    this.endTimeTv = endTimeTv;
    this.fromAddressEd = fromAddressEd;
    this.fromAddressLayout = fromAddressLayout;
    this.fromAddressTv = fromAddressTv;
    this.goodsNameEd = goodsNameEd;
    this.goodsNameLayout = goodsNameLayout;
    this.goodsNameTv = goodsNameTv;
    this.goodsOwnerNameEd = goodsOwnerNameEd;
    this.goodsOwnerNameLayout = goodsOwnerNameLayout;
    this.goodsOwnerNameTv = goodsOwnerNameTv;
    // main receives the root itself, passed separately from rootView, so both fields refer to one
    // object.
    this.main = main;
    this.nsv = nsv;
    this.orderNumberLayout = orderNumberLayout;
    this.orderNumberTv = orderNumberTv;
    this.orderNumberTvEd = orderNumberTvEd;
    this.orderPublishEndTimeEd = orderPublishEndTimeEd;
    this.orderPublishEndTimeLayout = orderPublishEndTimeLayout;
    this.orderPublishEndTimeTv = orderPublishEndTimeTv;
    this.orderPublishStartTimeEd = orderPublishStartTimeEd;
    this.orderPublishStartTimeLayout = orderPublishStartTimeLayout;
    this.orderPublishStartTimeTv = orderPublishStartTimeTv;
    this.payEndTimeEd = payEndTimeEd;
    this.payEndTimeLayout = payEndTimeLayout;
    this.payEndTimeTv = payEndTimeTv;
    this.payStartTimeEd = payStartTimeEd;
    this.payStartTimeLayout = payStartTimeLayout;
    this.payStartTimeTv = payStartTimeTv;
    this.restTv = restTv;
    this.searchTv = searchTv;
    this.startTimeEd = startTimeEd;
    this.startTimeLayout = startTimeLayout;
    this.startTimeTv = startTimeTv;
    this.toAddressEd = toAddressEd;
    this.toAddressLayout = toAddressLayout;
    this.toAddressTv = toAddressTv;
    this.toolbar = toolbar;
    this.topLine = topLine;
    this.waybillNumberLayout = waybillNumberLayout;
    this.waybillNumberTv = waybillNumberTv;
    this.waybillNumberTvEd = waybillNumberTvEd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater does not
   * turn the root's layout_ attributes into LayoutParams, so the root gets whatever params the
   * view it is later added to assigns.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, even when attaching is wanted: with true,
    // LayoutInflater returns the parent rather than the inflated view, and bind needs the layout's
    // own root. Passing the parent still lets its LayoutParams be built from the root's layout_
    // attributes.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly. Adding happens before bind, so if a lookup then fails the new view is already in
    // the parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    // Everything after inflation is left to bind, so this path and a direct bind call enforce the
    // same required ids and produce the same exception on a missing view.
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported after the block.
    int id;
    // The block ends in a return, so the code after it is reached only through a break. That lets
    // a single throw handle every missing view, using whichever id was last stored in id.
    missingId: {
      // Lookups run in field order and stop at the first failure. If car_number_ed and nsv were
      // both absent, only car_number_ed would be reported; the later ids are never tried.
      id = R.id.car_number_ed;
      EditText carNumberEd = ViewBindings.findChildViewById(rootView, id);
      if (carNumberEd == null) {
        break missingId;
      }

      id = R.id.car_number_Layout;
      ConstraintLayout carNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (carNumberLayout == null) {
        break missingId;
      }

      id = R.id.car_number_tv;
      TextView carNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (carNumberTv == null) {
        break missingId;
      }

      id = R.id.driver_name_ed;
      EditText driverNameEd = ViewBindings.findChildViewById(rootView, id);
      if (driverNameEd == null) {
        break missingId;
      }

      id = R.id.driver_name_Layout;
      ConstraintLayout driverNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverNameLayout == null) {
        break missingId;
      }

      id = R.id.driver_name_tv;
      TextView driverNameTv = ViewBindings.findChildViewById(rootView, id);
      if (driverNameTv == null) {
        break missingId;
      }

      id = R.id.driver_phone_ed;
      EditText driverPhoneEd = ViewBindings.findChildViewById(rootView, id);
      if (driverPhoneEd == null) {
        break missingId;
      }

      id = R.id.driver_phone_Layout;
      ConstraintLayout driverPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverPhoneLayout == null) {
        break missingId;
      }

      id = R.id.driver_phone_tv;
      TextView driverPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (driverPhoneTv == null) {
        break missingId;
      }

      id = R.id.end_time_ed;
      // The lookup result is typed from the variable, here TextView.
      // ViewBindings.findChildViewById returns null for an absent id, but a present view of the
      // wrong class fails on this assignment with ClassCastException.
      TextView endTimeEd = ViewBindings.findChildViewById(rootView, id);
      if (endTimeEd == null) {
        break missingId;
      }

      id = R.id.end_time_Layout;
      ConstraintLayout endTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLayout == null) {
        break missingId;
      }

      id = R.id.end_time_tv;
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.from_address_ed;
      TextView fromAddressEd = ViewBindings.findChildViewById(rootView, id);
      if (fromAddressEd == null) {
        break missingId;
      }

      id = R.id.from_address_Layout;
      ConstraintLayout fromAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (fromAddressLayout == null) {
        break missingId;
      }

      id = R.id.from_address_tv;
      TextView fromAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (fromAddressTv == null) {
        break missingId;
      }

      id = R.id.goods_name_ed;
      EditText goodsNameEd = ViewBindings.findChildViewById(rootView, id);
      if (goodsNameEd == null) {
        break missingId;
      }

      id = R.id.goods_name_Layout;
      ConstraintLayout goodsNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodsNameLayout == null) {
        break missingId;
      }

      id = R.id.goods_name_tv;
      TextView goodsNameTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsNameTv == null) {
        break missingId;
      }

      id = R.id.goods_owner_name_ed;
      EditText goodsOwnerNameEd = ViewBindings.findChildViewById(rootView, id);
      if (goodsOwnerNameEd == null) {
        break missingId;
      }

      id = R.id.goods_owner_name_Layout;
      ConstraintLayout goodsOwnerNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodsOwnerNameLayout == null) {
        break missingId;
      }

      id = R.id.goods_owner_name_tv;
      TextView goodsOwnerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsOwnerNameTv == null) {
        break missingId;
      }

      // Cast directly instead of looked up, and id is not changed, so a failure here is a
      // ClassCastException and never falls through to the missing-id message.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.order_number_Layout;
      ConstraintLayout orderNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberLayout == null) {
        break missingId;
      }

      id = R.id.order_number_tv;
      TextView orderNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberTv == null) {
        break missingId;
      }

      id = R.id.order_number_tv_ed;
      EditText orderNumberTvEd = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberTvEd == null) {
        break missingId;
      }

      id = R.id.order_publish_end_time_ed;
      TextView orderPublishEndTimeEd = ViewBindings.findChildViewById(rootView, id);
      if (orderPublishEndTimeEd == null) {
        break missingId;
      }

      id = R.id.order_publish_end_time_Layout;
      ConstraintLayout orderPublishEndTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderPublishEndTimeLayout == null) {
        break missingId;
      }

      id = R.id.order_publish_end_time_tv;
      TextView orderPublishEndTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (orderPublishEndTimeTv == null) {
        break missingId;
      }

      id = R.id.order_publish_start_time_ed;
      TextView orderPublishStartTimeEd = ViewBindings.findChildViewById(rootView, id);
      if (orderPublishStartTimeEd == null) {
        break missingId;
      }

      id = R.id.order_publish_start_time_Layout;
      ConstraintLayout orderPublishStartTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderPublishStartTimeLayout == null) {
        break missingId;
      }

      id = R.id.order_publish_start_time_tv;
      TextView orderPublishStartTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (orderPublishStartTimeTv == null) {
        break missingId;
      }

      id = R.id.pay_end_time_ed;
      TextView payEndTimeEd = ViewBindings.findChildViewById(rootView, id);
      if (payEndTimeEd == null) {
        break missingId;
      }

      id = R.id.pay_end_time_Layout;
      ConstraintLayout payEndTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (payEndTimeLayout == null) {
        break missingId;
      }

      id = R.id.pay_end_time_tv;
      TextView payEndTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (payEndTimeTv == null) {
        break missingId;
      }

      id = R.id.pay_start_time_ed;
      TextView payStartTimeEd = ViewBindings.findChildViewById(rootView, id);
      if (payStartTimeEd == null) {
        break missingId;
      }

      id = R.id.pay_start_time_Layout;
      ConstraintLayout payStartTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (payStartTimeLayout == null) {
        break missingId;
      }

      id = R.id.pay_start_time_tv;
      TextView payStartTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (payStartTimeTv == null) {
        break missingId;
      }

      id = R.id.rest_tv;
      TextView restTv = ViewBindings.findChildViewById(rootView, id);
      if (restTv == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.start_time_ed;
      TextView startTimeEd = ViewBindings.findChildViewById(rootView, id);
      if (startTimeEd == null) {
        break missingId;
      }

      id = R.id.start_time_Layout;
      ConstraintLayout startTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLayout == null) {
        break missingId;
      }

      id = R.id.start_time_tv;
      TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.to_address_ed;
      TextView toAddressEd = ViewBindings.findChildViewById(rootView, id);
      if (toAddressEd == null) {
        break missingId;
      }

      id = R.id.to_address_Layout;
      ConstraintLayout toAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (toAddressLayout == null) {
        break missingId;
      }

      id = R.id.to_address_tv;
      TextView toAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (toAddressTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because it is only used as the root passed to the nested binding,
      // not stored itself.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a real view.
      // Whatever that call does on its own missing children, it does not go through the missingId
      // block here.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.waybill_number_Layout;
      ConstraintLayout waybillNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (waybillNumberLayout == null) {
        break missingId;
      }

      id = R.id.waybill_number_tv;
      TextView waybillNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillNumberTv == null) {
        break missingId;
      }

      id = R.id.waybill_number_tv_ed;
      EditText waybillNumberTvEd = ViewBindings.findChildViewById(rootView, id);
      if (waybillNumberTvEd == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Arguments are in the constructor's parameter
      // order, with main and the cast root given separately even though they are the same object.
      return new ActivitySearchBinding((ConstraintLayout) rootView, carNumberEd, carNumberLayout,
          carNumberTv, driverNameEd, driverNameLayout, driverNameTv, driverPhoneEd,
          driverPhoneLayout, driverPhoneTv, endTimeEd, endTimeLayout, endTimeTv, fromAddressEd,
          fromAddressLayout, fromAddressTv, goodsNameEd, goodsNameLayout, goodsNameTv,
          goodsOwnerNameEd, goodsOwnerNameLayout, goodsOwnerNameTv, main, nsv, orderNumberLayout,
          orderNumberTv, orderNumberTvEd, orderPublishEndTimeEd, orderPublishEndTimeLayout,
          orderPublishEndTimeTv, orderPublishStartTimeEd, orderPublishStartTimeLayout,
          orderPublishStartTimeTv, payEndTimeEd, payEndTimeLayout, payEndTimeTv, payStartTimeEd,
          payStartTimeLayout, payStartTimeTv, restTv, searchTv, startTimeEd, startTimeLayout,
          startTimeTv, toAddressEd, toAddressLayout, toAddressTv, binding_toolbar, topLine,
          waybillNumberLayout, waybillNumberTv, waybillNumberTvEd);
    }
    // Turns the numeric id back into its full resource name, in the form package:id/entry. For a
    // missing car_number_ed the message ends with id/car_number_ed, which is more useful than the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so a missing view fails at bind time, not later when a field
    // would be dereferenced. No partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
