/*
 * Holds typed references to the views of the activity_oil_card_loss layout, whose root is a
 * ConstraintLayout. Callers either inflate the layout and bind it in one step, or pass an existing
 * root to bind. bind looks up each required child by id, wraps the empty-state child and the
 * toolbar in their own binding types, and throws on the first child it cannot find. Every field is
 * set once by the private constructor and never changes afterward.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityOilCardLossBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the data_empty_tv child in a LayoutNoDataBinding instead of exposing the raw View.
   */
  @NonNull
  public final LayoutNoDataBinding dataEmptyTv;

  @NonNull
  public final RecyclerView dataRv;

  @NonNull
  public final View lineView;

  /**
   * Same object as rootView, because bind casts the root itself to fill both.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  private ActivityOilCardLossBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNoDataBinding dataEmptyTv, @NonNull RecyclerView dataRv,
      @NonNull View lineView, @NonNull ConstraintLayout main, @NonNull UiToolbarLayoutBinding toolbar,
      @NonNull View topBgView) {
    this.rootView = rootView;
    this.dataEmptyTv = dataEmptyTv;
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
  public static ActivityOilCardLossBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOilCardLossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment forced off lets parent supply layout parameters without adding the
    // view; addView below attaches it only on request, and then parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_oil_card_loss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOilCardLossBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.data_empty_tv;
      View dataEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (dataEmptyTv == null) {
        break missingId;
      }
      LayoutNoDataBinding binding_dataEmptyTv = LayoutNoDataBinding.bind(dataEmptyTv);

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

      // The root doubles as the main view, so a root that is not a ConstraintLayout fails here
      // with a ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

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

      return new ActivityOilCardLossBinding((ConstraintLayout) rootView, binding_dataEmptyTv,
          dataRv, lineView, main, binding_toolbar, topBgView);
    }
    // Reached only through a break, so id still holds the first id not found; with data_rv
    // missing, the message ends in that id's resource name, of the form package:id/data_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
