/*
 * Gives typed access to the views of R.layout.activity_setting. Both inflate overloads end in
 * bind, which finds each required child by ID and wraps the included bottom and toolbar layouts in
 * their own bindings. It builds an instance only when all of them exist and otherwise throws,
 * naming the first missing ID.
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

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * This wraps an included layout, so its inner views are reached through
   * BottomInfoLayoutBinding's fields.
   */
  @NonNull public final BottomInfoLayoutBinding bottomView;

  @NonNull public final RecyclerView dataRv;

  @NonNull public final TextView logoutTv;

  @NonNull public final ConstraintLayout main;

  @NonNull public final UiToolbarLayoutBinding toolbar;

  @NonNull public final View topLine;

  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomInfoLayoutBinding bottomView, @NonNull RecyclerView dataRv,
      @NonNull TextView logoutTv, @NonNull ConstraintLayout main,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topLine) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.dataRv = dataRv;
    this.logoutTv = logoutTv;
    this.main = main;
    this.toolbar = toolbar;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Passing false makes the inflater return the
    // layout root, which bind requires.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent is not allowed here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each search lets the break report exactly the view that was not found.
    // For example, if bottom_view and data_rv exist but logout_tv does not, id ends as
    // R.id.logout_tv.
    missingId: {
      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }
      // Nested lookups inside the included layout happen in BottomInfoLayoutBinding.bind, after
      // the outer view has been found.
      BottomInfoLayoutBinding binding_bottomView = BottomInfoLayoutBinding.bind(bottomView);

      id = R.id.data_rv;
      RecyclerView dataRv = ViewBindings.findChildViewById(rootView, id);
      if (dataRv == null) {
        break missingId;
      }

      id = R.id.logout_tv;
      TextView logoutTv = ViewBindings.findChildViewById(rootView, id);
      if (logoutTv == null) {
        break missingId;
      }

      // The root itself is main. The cast fails if the layout's root is another type.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      return new ActivitySettingBinding((ConstraintLayout) rootView, binding_bottomView, dataRv,
          logoutTv, main, binding_toolbar, topLine);
    }
    // For the logout_tv example, the message ends in id/logout_tv, taken from the resource name of
    // the stored ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
