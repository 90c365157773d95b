/*
 * Wraps the inflated activity_waybill_arrive_success layout in an object that holds a typed
 * reference to each view the screen needs. Either inflate overload turns the layout resource into
 * a view tree and hands its root to bind. bind looks each id up under that root in a fixed order
 * and stops at the first one it cannot find. The mail, oil station and toolbar entries are wrapped
 * in their own binding classes instead of being kept as raw views. All fields are final, and main
 * and getRoot refer to the same root view.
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

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind through the private constructor, and every field is final, so a
 * binding keeps the views of the one tree it was built from.
 */
public final class ActivityWaybillArriveSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView backTextTv;

  @NonNull
  public final ImageView departureSuccessIv;

  @NonNull
  public final TextView departureSuccessTv;

  @NonNull
  public final ImageView desImageIvArr;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final ConstraintLayout goodsPrepayLayout;

  @NonNull
  public final TextView goodsPrepayTitleTv;

  @NonNull
  public final TextView goodsPrepayTv;

  @NonNull
  public final TextView gotoMailTv;

  /**
   * Holds the nested binding built from the mail_view child, not the child view itself.
   */
  @NonNull
  public final LayoutMailReceiptBinding mailView;

  /**
   * The same object as rootView, because bind casts the root itself into this field.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LayoutOilStationInfoViewBinding oilStationInfoView;

  @NonNull
  public final TextView orderAgainTv;

  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  @NonNull
  public final ConstraintLayout topView;

  /**
   * Fields are filled in the order bind passes them. Many parameters share a type, so swapping two
   * TextView arguments would still compile but would mix up the fields.
   */
  private ActivityWaybillArriveSuccessBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull TextView backTextTv,
                                              @NonNull ImageView departureSuccessIv,
                                              @NonNull TextView departureSuccessTv,
                                              @NonNull ImageView desImageIvArr,
                                              @NonNull TextView desTv,
                                              @NonNull ConstraintLayout goodsPrepayLayout,
                                              @NonNull TextView goodsPrepayTitleTv,
                                              @NonNull TextView goodsPrepayTv,
                                              @NonNull TextView gotoMailTv,
                                              @NonNull LayoutMailReceiptBinding mailView,
                                              @NonNull ConstraintLayout main,
                                              @NonNull LayoutOilStationInfoViewBinding oilStationInfoView,
                                              @NonNull TextView orderAgainTv,
                                              @NonNull UiToolbarLayoutBinding toolbar,
                                              @NonNull View topBgView,
                                              @NonNull ConstraintLayout topView) {
    this.rootView = rootView;
    this.backTextTv = backTextTv;
    this.departureSuccessIv = departureSuccessIv;
    this.departureSuccessTv = departureSuccessTv;
    this.desImageIvArr = desImageIvArr;
    this.desTv = desTv;
    this.goodsPrepayLayout = goodsPrepayLayout;
    this.goodsPrepayTitleTv = goodsPrepayTitleTv;
    this.goodsPrepayTv = goodsPrepayTv;
    this.gotoMailTv = gotoMailTv;
    this.mailView = mailView;
    this.main = main;
    this.oilStationInfoView = oilStationInfoView;
    this.orderAgainTv = orderAgainTv;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaybillArriveSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new tree stays detached and its root has no parent to
    // resolve layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaybillArriveSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root and not the
    // parent. When a parent is given, it only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_waybill_arrive_success, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException, so
      // callers that ask to attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaybillArriveSuccessBinding bind(@NonNull View rootView) {
    // The id of each view is kept while looking it up, so a missing one can be named.
    int id;
    // The labeled block ends in a return, so control reaches the code after it only through a
    // break, and id still holds the view that was not found.
    missingId: {
      id = R.id.back_text_tv;
      // findChildViewById returns null when no view under rootView has the id, and each null
      // leaves the block at once, so later ids are not checked. For example, if back_text_tv is
      // found but departure_success_iv is not, id holds R.id.departure_success_iv at the break.
      TextView backTextTv = ViewBindings.findChildViewById(rootView, id);
      if (backTextTv == null) {
        break missingId;
      }

      id = R.id.departure_success_iv;
      ImageView departureSuccessIv = ViewBindings.findChildViewById(rootView, id);
      if (departureSuccessIv == null) {
        break missingId;
      }

      id = R.id.departure_success_tv;
      TextView departureSuccessTv = ViewBindings.findChildViewById(rootView, id);
      if (departureSuccessTv == null) {
        break missingId;
      }

      id = R.id.desImageIvArr;
      ImageView desImageIvArr = ViewBindings.findChildViewById(rootView, id);
      if (desImageIvArr == null) {
        break missingId;
      }

      id = R.id.desTv;
      TextView desTv = ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.goods_prepay_layout;
      ConstraintLayout goodsPrepayLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodsPrepayLayout == null) {
        break missingId;
      }

      id = R.id.goods_prepay_title_tv;
      TextView goodsPrepayTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsPrepayTitleTv == null) {
        break missingId;
      }

      id = R.id.goods_prepay_tv;
      TextView goodsPrepayTv = ViewBindings.findChildViewById(rootView, id);
      if (goodsPrepayTv == null) {
        break missingId;
      }

      id = R.id.goto_mail_tv;
      TextView gotoMailTv = ViewBindings.findChildViewById(rootView, id);
      if (gotoMailTv == null) {
        break missingId;
      }

      id = R.id.mail_view;
      View mailView = ViewBindings.findChildViewById(rootView, id);
      if (mailView == null) {
        break missingId;
      }
      // The nested binding is built from the found child right away, before any of the following
      // lookups run.
      LayoutMailReceiptBinding binding_mailView = LayoutMailReceiptBinding.bind(mailView);

      // The root is cast here, in the middle of the lookups. A root that is not a ConstraintLayout
      // fails with ClassCastException at this point, after the ids above have already been found.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.oil_station_info_view;
      View oilStationInfoView = ViewBindings.findChildViewById(rootView, id);
      if (oilStationInfoView == null) {
        break missingId;
      }
      LayoutOilStationInfoViewBinding binding_oilStationInfoView = LayoutOilStationInfoViewBinding.bind(oilStationInfoView);

      id = R.id.order_again_tv;
      TextView orderAgainTv = ViewBindings.findChildViewById(rootView, id);
      if (orderAgainTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      id = R.id.top_view;
      ConstraintLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so rootView and main end up as one
      // object.
      return new ActivityWaybillArriveSuccessBinding((ConstraintLayout) rootView, backTextTv,
          departureSuccessIv, departureSuccessTv, desImageIvArr, desTv, goodsPrepayLayout,
          goodsPrepayTitleTv, goodsPrepayTv, gotoMailTv, binding_mailView, main, binding_oilStationInfoView,
          orderAgainTv, binding_toolbar, topBgView, topView);
    }
    // getResourceName turns the saved id back into a full name of the form package:id/entry. In
    // the example above, that name ends in id/departure_success_iv.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying that name, so no partly filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
