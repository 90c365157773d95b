/*
 * Gives typed access to the views of the activity_payment_change_psd layout: two text views, an
 * included toolbar, a top background view and a VerificationCodeView. Both inflate overloads end
 * in bind, which resolves five IDs in order and builds an immutable instance only when all are
 * present. Unlike the other bindings here, three of these IDs are camelCase names, and each field
 * takes the same name as its ID.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.myview.codeview.VerificationCodeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPaymentChangePsdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changePsdTip;

  @NonNull
  public final TextView changePsdTitle;

  @NonNull
  public final ConstraintLayout main;

  /**
   * Holds the included toolbar's binding rather than a View.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  /**
   * Typed as the app's own VerificationCodeView class, so the layout must use that class for this
   * ID.
   */
  @NonNull
  public final VerificationCodeView verificationCodeView;

  private ActivityPaymentChangePsdBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changePsdTip, @NonNull TextView changePsdTitle,
      @NonNull ConstraintLayout main, @NonNull UiToolbarLayoutBinding toolbar,
      @NonNull View topBgView, @NonNull VerificationCodeView verificationCodeView) {
    this.rootView = rootView;
    this.changePsdTip = changePsdTip;
    this.changePsdTitle = changePsdTitle;
    this.main = main;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
    this.verificationCodeView = verificationCodeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentChangePsdBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentChangePsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand, so root is always the layout's own root. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_payment_change_psd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentChangePsdBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw below. id keeps the ID that was just checked, so the
    // error names that view.
    missingId: {
      id = R.id.changePsdTip;
      TextView changePsdTip = ViewBindings.findChildViewById(rootView, id);
      if (changePsdTip == null) {
        break missingId;
      }

      id = R.id.changePsdTitle;
      TextView changePsdTitle = ViewBindings.findChildViewById(rootView, id);
      if (changePsdTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so main and rootView are the same object.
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

      id = R.id.verificationCodeView;
      // The lookup casts to VerificationCodeView, so a view of another type with this ID throws
      // ClassCastException.
      VerificationCodeView verificationCodeView = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeView == null) {
        break missingId;
      }

      return new ActivityPaymentChangePsdBinding((ConstraintLayout) rootView, changePsdTip,
          changePsdTitle, main, binding_toolbar, topBgView, verificationCodeView);
    }
    // For example, a missing changePsdTip view gives a message ending in its id/changePsdTip
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
