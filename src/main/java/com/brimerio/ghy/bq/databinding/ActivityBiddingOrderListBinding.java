/*
 * Gives typed access to the activity_bidding_order_list layout: a RecyclerView, a line view, the
 * toolbar's nested binding and a top background view, plus the root itself as main. inflate builds
 * the layout and hands its root to bind; bind looks up the four children in a fixed order, throws
 * an exception naming the first absent one, and otherwise builds the binding through the private
 * constructor.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class ActivityBiddingOrderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dataRv;

  @NonNull
  public final View lineView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  /**
   * Private, so every instance comes from bind after all four lookups have succeeded.
   */
  private ActivityBiddingOrderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dataRv, @NonNull View lineView, @NonNull ConstraintLayout main,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topBgView) {
    this.rootView = rootView;
    this.dataRv = dataRv;
    this.lineView = lineView;
    this.main = main;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBiddingOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBiddingOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached and then added by hand, so a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_bidding_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBiddingOrderListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any break leaves this block for the throw below; falling through to the return means all
    // lookups succeeded.
    missingId: {
      id = R.id.data_rv;
      RecyclerView dataRv = ViewBindings.findChildViewById(rootView, id);
      if (dataRv == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // main is the root cast, not a child lookup, so it is the same object getRoot returns.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The found view is wrapped so the toolbar field exposes its nested binding instead of the
      // raw view.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      return new ActivityBiddingOrderListBinding((ConstraintLayout) rootView, dataRv, lineView,
          main, binding_toolbar, topBgView);
    }
    // id still holds the failed lookup, e.g. data_rv when the list is absent, even if later views
    // are also missing; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
