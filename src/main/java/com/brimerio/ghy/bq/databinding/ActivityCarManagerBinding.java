/*
 * Binds the views of the activity_car_manager layout to typed fields: inflate creates the layout,
 * and bind finds each required child by ID. It wraps the empty-state and toolbar includes in their
 * own binding objects and builds the instance only when every view exists. A missing view makes
 * bind throw NullPointerException that names the missing resource.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.utils.TrackView;

public final class ActivityCarManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView carRv;

  @NonNull
  public final TextView changeStatus;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final LayoutNoDataBinding dataEmptyTv;

  @NonNull
  public final View lineView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final TrackView trackView;

  private ActivityCarManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView carRv, @NonNull TextView changeStatus, @NonNull TextView confirm,
      @NonNull LayoutNoDataBinding dataEmptyTv, @NonNull View lineView,
      @NonNull ConstraintLayout main, @NonNull UiToolbarLayoutBinding toolbar,
      @NonNull TrackView trackView) {
    this.rootView = rootView;
    this.carRv = carRv;
    this.changeStatus = changeStatus;
    this.confirm = confirm;
    this.dataEmptyTv = dataEmptyTv;
    this.lineView = lineView;
    this.main = main;
    this.toolbar = toolbar;
    this.trackView = trackView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back. When attachToParent is true,
    // parent must be non-null, since addView is called on it here.
    View root = inflater.inflate(R.layout.activity_car_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarManagerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // id keeps the last ID tried, so the error after the block names the view that broke out.
    missingId: {
      id = R.id.carRv;
      RecyclerView carRv = ViewBindings.findChildViewById(rootView, id);
      if (carRv == null) {
        break missingId;
      }

      id = R.id.changeStatus;
      TextView changeStatus = ViewBindings.findChildViewById(rootView, id);
      if (changeStatus == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // The layout ID is data_empty_tv while the field is dataEmptyTv. The included view is
      // wrapped in LayoutNoDataBinding only after its null check.
      id = R.id.data_empty_tv;
      View dataEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (dataEmptyTv == null) {
        break missingId;
      }
      LayoutNoDataBinding binding_dataEmptyTv = LayoutNoDataBinding.bind(dataEmptyTv);

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // The root is reused as main without a lookup, and a non-ConstraintLayout root throws
      // ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.track_view;
      // The inferred type is TrackView, so a view with this ID of any other class fails the
      // assignment with ClassCastException.
      TrackView trackView = ViewBindings.findChildViewById(rootView, id);
      if (trackView == null) {
        break missingId;
      }

      // Argument order must match the private constructor, and main and rootView are the same
      // object.
      return new ActivityCarManagerBinding((ConstraintLayout) rootView, carRv, changeStatus,
          confirm, binding_dataEmptyTv, lineView, main, binding_toolbar, trackView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
