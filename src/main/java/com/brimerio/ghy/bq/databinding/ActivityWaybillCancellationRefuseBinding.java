/*
 * Gives typed access to the views of activity_waybill_cancellation_refuse, a form with a reason
 * text field, a title, tips text and a confirm text. The inflate overloads create the tree and
 * pass its root to bind, which checks each required id under that root in turn. bind throws as
 * soon as one id is missing. The toolbar is kept as a nested binding, and main and rootView share
 * the root view.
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

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityWaybillCancellationRefuseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final ConstraintLayout goodsNameLayout;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView waybillCancellationOkTv;

  @NonNull
  public final EditText waybillCancellationReasonEd;

  @NonNull
  public final TextView waybillCancellationTipsTv;

  @NonNull
  public final TextView waybillCancellationTitleTv;

  /**
   * Called only from bind, which passes its values in this exact order. Neighbouring parameters of
   * the same type could be swapped without any compile error.
   */
  private ActivityWaybillCancellationRefuseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomView, @NonNull ConstraintLayout goodsNameLayout,
      @NonNull ConstraintLayout main, @NonNull UiToolbarLayoutBinding toolbar,
      @NonNull View topLine, @NonNull TextView waybillCancellationOkTv,
      @NonNull EditText waybillCancellationReasonEd, @NonNull TextView waybillCancellationTipsTv,
      @NonNull TextView waybillCancellationTitleTv) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.goodsNameLayout = goodsNameLayout;
    this.main = main;
    this.toolbar = toolbar;
    this.topLine = topLine;
    this.waybillCancellationOkTv = waybillCancellationOkTv;
    this.waybillCancellationReasonEd = waybillCancellationReasonEd;
    this.waybillCancellationTipsTv = waybillCancellationTipsTv;
    this.waybillCancellationTitleTv = waybillCancellationTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaybillCancellationRefuseBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree, because no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaybillCancellationRefuseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is always this layout's top view, even when a
    // parent supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_waybill_cancellation_refuse, parent, false);
    if (attachToParent) {
      // Attaching is done here only on request. Asking to attach with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaybillCancellationRefuseBinding bind(@NonNull View rootView) {
    // The id of each view is kept while looking it up, so a missing one can be named.
    int id;
    // Control leaves this block either by returning a full binding or by a break that leaves the
    // failing id in id.
    missingId: {
      id = R.id.bottom_view;
      // A null result means no view under rootView carries this id, and the search stops there. If
      // bottom_view is absent, goods_name_Layout and the rest are never looked up.
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.goods_name_Layout;
      ConstraintLayout goodsNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodsNameLayout == null) {
        break missingId;
      }

      // The root is cast mid-sequence. A non-ConstraintLayout root throws ClassCastException here,
      // before toolbar and the text views are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's own binding is created immediately from the found child.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.waybill_cancellation_ok_tv;
      TextView waybillCancellationOkTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillCancellationOkTv == null) {
        break missingId;
      }

      id = R.id.waybill_cancellation_reason_ed;
      EditText waybillCancellationReasonEd = ViewBindings.findChildViewById(rootView, id);
      if (waybillCancellationReasonEd == null) {
        break missingId;
      }

      id = R.id.waybill_cancellation_tips_tv;
      TextView waybillCancellationTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillCancellationTipsTv == null) {
        break missingId;
      }

      id = R.id.waybill_cancellation_title_tv;
      TextView waybillCancellationTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (waybillCancellationTitleTv == null) {
        break missingId;
      }

      // The root is cast once more for the private field, so main and rootView refer to one
      // object.
      return new ActivityWaybillCancellationRefuseBinding((ConstraintLayout) rootView, bottomView,
          goodsNameLayout, main, binding_toolbar, topLine, waybillCancellationOkTv,
          waybillCancellationReasonEd, waybillCancellationTipsTv, waybillCancellationTitleTv);
    }
    // Converts the id of the first missing view into its full resource name, of the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException that names that view, instead of returning
    // a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
