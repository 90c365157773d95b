/*
 * Holds typed references to the views of activity_waybill_change, with the change-order section
 * and the toolbar kept as nested bindings. The inflate overloads build the tree and hand its root
 * to bind, which resolves each required id in turn and throws at the first absent one. The title
 * binding is the exception: the constructor resolves it itself with findViewById on the root,
 * outside bind's checks. Once built, every field is final.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityWaybillChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout goodsNameLayout;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  /** The platform change title bar, looked up from rootView when the binding is built. */
  @NonNull
  public final LayoutWaybillChangeTitleBinding title;

  @NonNull
  public final View topBgView;

  /**
   * Holds the nested binding made from the waybillChangeCl child, not the raw view.
   */
  @NonNull
  public final LayoutWaybillChangeOrderBinding waybillChangeCl;

  /**
   * title is not a parameter, so bind cannot supply it; the constructor computes it after the
   * other fields are set.
   */
  private ActivityWaybillChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout goodsNameLayout, @NonNull ConstraintLayout main,
      @NonNull NestedScrollView nsv, @NonNull TextView submitTv,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topBgView,
      @NonNull LayoutWaybillChangeOrderBinding waybillChangeCl) {
    this.rootView = rootView;
    this.goodsNameLayout = goodsNameLayout;
    this.main = main;
    this.nsv = nsv;
    this.submitTv = submitTv;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
    this.waybillChangeCl = waybillChangeCl;
    // findViewById here searches the root and everything below it. Because this happens outside
    // bind's labeled block, a missing title view never produces bind's missing-view message. What
    // happens then depends on LayoutWaybillChangeTitleBinding.bind.
    this.title = LayoutWaybillChangeTitleBinding.bind(rootView.findViewById(R.id.title));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaybillChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaybillChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is this layout's own top view. A parent, if
    // given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_waybill_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaybillChangeBinding bind(@NonNull View rootView) {
    // The id of each view is kept while looking it up, so a missing one can be named.
    int id;
    // A break leaves id set to the view that was not found. The block otherwise ends only by
    // returning.
    missingId: {
      id = R.id.goods_name_Layout;
      ConstraintLayout goodsNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodsNameLayout == null) {
        break missingId;
      }

      // The root cast comes before the nsv lookup, so a root of another type throws
      // ClassCastException even when every later id exists.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.submitTv;
      TextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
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

      id = R.id.waybillChangeCl;
      View waybillChangeCl = ViewBindings.findChildViewById(rootView, id);
      if (waybillChangeCl == null) {
        break missingId;
      }
      // The nested binding is built from the found child before the constructor runs, and the
      // constructor then resolves title.
      LayoutWaybillChangeOrderBinding binding_waybillChangeCl = LayoutWaybillChangeOrderBinding.bind(waybillChangeCl);

      return new ActivityWaybillChangeBinding((ConstraintLayout) rootView, goodsNameLayout, main,
          nsv, submitTv, binding_toolbar, topBgView, binding_waybillChangeCl);
    }
    // Maps the failing id to its full resource name for the exception message. For example, if
    // submitTv is missing, the name ends in id/submitTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
