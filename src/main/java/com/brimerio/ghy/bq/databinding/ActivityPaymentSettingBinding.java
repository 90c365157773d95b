/*
 * Binds the activity_payment_setting layout to typed fields. inflate builds the view tree, and
 * bind resolves every child by id, failing with the name of the first child it cannot find. Once
 * an instance exists, each field points at a view in that tree, and main is the same object as the
 * root.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class ActivityPaymentSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout changePsdLl;

  @NonNull
  public final TextView changePsdTv;

  @NonNull
  public final LinearLayout forgetPwdLl;

  @NonNull
  public final TextView forgetPwdTv;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  private ActivityPaymentSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout changePsdLl, @NonNull TextView changePsdTv,
      @NonNull LinearLayout forgetPwdLl, @NonNull TextView forgetPwdTv,
      @NonNull ConstraintLayout main, @NonNull UiToolbarLayoutBinding toolbar,
      @NonNull View topBgView) {
    this.rootView = rootView;
    this.changePsdLl = changePsdLl;
    this.changePsdTv = changePsdTv;
    this.forgetPwdLl = forgetPwdLl;
    this.forgetPwdTv = forgetPwdTv;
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
  public static ActivityPaymentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes cannot become LayoutParams, so they are
    // dropped until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_payment_setting, parent, false);
    if (attachToParent) {
      // addView is called here rather than by inflate so that bind receives the layout root. When
      // attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks stop at the first gap. If forgetPwdTv and top_bg_view are both absent, the block
    // breaks at forgetPwdTv, and the later lookups never run.
    missingId: {
      id = R.id.changePsdLl;
      LinearLayout changePsdLl = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));
      if (changePsdLl == null) {
        break missingId;
      }

      id = R.id.changePsdTv;
      TextView changePsdTv = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (changePsdTv == null) {
        break missingId;
      }

      id = R.id.forgetPwdLl;
      LinearLayout forgetPwdLl = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));
      if (forgetPwdLl == null) {
        break missingId;
      }

      id = R.id.forgetPwdTv;
      TextView forgetPwdTv = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (forgetPwdTv == null) {
        break missingId;
      }

      // Sits among the lookups but can never trigger the missing-view path, because it only casts
      // the root.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The raw toolbar view is used only to build this binding and is not kept as a field.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      return new ActivityPaymentSettingBinding((ConstraintLayout) rootView, changePsdLl,
          changePsdTv, forgetPwdLl, forgetPwdTv, main, binding_toolbar, topBgView);
    }
    // Converts the int id into its full resource name, in the form package:id/forgetPwdTv, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
