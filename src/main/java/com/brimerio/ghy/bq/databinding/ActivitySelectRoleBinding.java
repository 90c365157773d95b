/*
 * Binds the role-selection layout. inflate builds R.layout.activity_select_role, and bind resolves
 * each required child by id into final fields, then calls the private constructor. The first
 * missing child ends binding with an exception that names its id. The view with id bottom_layout
 * is wrapped in a nested BottomInfoLayoutBinding. The root must be a ConstraintLayout and is
 * exposed through both getRoot and main.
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

public final class ActivitySelectRoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView agentIv;

  /**
   * The nested binding built in bind from the view with id bottom_layout, not the view itself.
   */
  @NonNull
  public final BottomInfoLayoutBinding bottomLayout;

  @NonNull
  public final ImageView driverIv;

  @NonNull
  public final ImageView leaderIv;

  /**
   * The root view itself, cast in bind, so it is the same object as getRoot().
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Uses the camel-case id nonDriver, unlike the snake-case ids around it, so the layout must keep
   * that exact spelling.
   */
  @NonNull
  public final ConstraintLayout nonDriver;

  @NonNull
  public final ImageView roleBg;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final ImageView titleIv;

  @NonNull
  public final TextView titleTv;

  /**
   * Only assigns fields; bind has already ensured that none of the arguments is null.
   */
  private ActivitySelectRoleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView agentIv,
      @NonNull BottomInfoLayoutBinding bottomLayout, @NonNull ImageView driverIv,
      @NonNull ImageView leaderIv, @NonNull ConstraintLayout main,
      @NonNull ConstraintLayout nonDriver, @NonNull ImageView roleBg, @NonNull TextView tipsTv,
      @NonNull ImageView titleIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.agentIv = agentIv;
    this.bottomLayout = bottomLayout;
    this.driverIv = driverIv;
    this.leaderIv = leaderIv;
    this.main = main;
    this.nonDriver = nonDriver;
    this.roleBg = roleBg;
    this.tipsTv = tipsTv;
    this.titleIv = titleIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so it gets suitable layout params and stays
    // detached until the explicit addView.
    View root = inflater.inflate(R.layout.activity_select_role, parent, false);
    // A null parent with attachToParent true fails here, because addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectRoleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id so that the error can name it.
    int id;
    // Nine lookups run in this order, and the first null one decides which id the error names.
    missingId: {
      id = R.id.agent_iv;
      ImageView agentIv = ViewBindings.findChildViewById(rootView, id);
      if (agentIv == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // Runs before the driver_iv lookup, so an exception from this call leaves bind before any
      // later id is checked.
      BottomInfoLayoutBinding bindingBottomLayout = BottomInfoLayoutBinding.bind(bottomLayout);

      id = R.id.driver_iv;
      ImageView driverIv = ViewBindings.findChildViewById(rootView, id);
      if (driverIv == null) {
        break missingId;
      }

      id = R.id.leader_iv;
      ImageView leaderIv = ViewBindings.findChildViewById(rootView, id);
      if (leaderIv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, before the nonDriver
      // lookup.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nonDriver;
      ConstraintLayout nonDriver = ViewBindings.findChildViewById(rootView, id);
      if (nonDriver == null) {
        break missingId;
      }

      id = R.id.role_bg;
      ImageView roleBg = ViewBindings.findChildViewById(rootView, id);
      if (roleBg == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.title_iv;
      ImageView titleIv = ViewBindings.findChildViewById(rootView, id);
      if (titleIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root is passed as both rootView and
      // main.
      return new ActivitySelectRoleBinding((ConstraintLayout) rootView, agentIv, bindingBottomLayout,
          driverIv, leaderIv, main, nonDriver, roleBg, tipsTv, titleIv, titleTv);
    }
    // Example: if the layout lacks tips_tv, id is R.id.tips_tv here, and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
