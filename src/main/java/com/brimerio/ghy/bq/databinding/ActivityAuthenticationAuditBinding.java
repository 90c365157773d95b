/*
 * Binds the audit-result screen: inflate reads R.layout.activity_authentication_audit and passes
 * its root to bind. bind resolves seven required views and uses the root itself as main. Lookups
 * run in a fixed order: confirmBtn, hintTv, nsv, resultIv, resultTv, subtitle, toolbar. The first
 * null stops the scan and throws a NullPointerException naming that ID. Only a fully resolved
 * layout yields an instance, so callers may read every public field without null checks.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAuthenticationAuditBinding implements ViewBinding {
  /**
   * Returned by getRoot; the constructor receives the same cast root for both this field and main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final AppCompatImageView resultIv;

  @NonNull
  public final TextView resultTv;

  @NonNull
  public final TextView subtitle;

  /**
   * Wrapper produced by UiToolbarLayoutBinding.bind over the included toolbar view.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  private ActivityAuthenticationAuditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmBtn, @NonNull TextView hintTv, @NonNull ConstraintLayout main,
      @NonNull NestedScrollView nsv, @NonNull AppCompatImageView resultIv,
      @NonNull TextView resultTv, @NonNull TextView subtitle,
      @NonNull UiToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.hintTv = hintTv;
    this.main = main;
    this.nsv = nsv;
    this.resultIv = resultIv;
    this.resultTv = resultTv;
    this.subtitle = subtitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticationAuditBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result has no parent until a caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticationAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root. With true it would return parent, and
    // bind would search from the wrong view.
    View root = inflater.inflate(R.layout.activity_authentication_audit, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticationAuditBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.confirmBtn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.hintTv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      // main needs no lookup; the cast also enforces that the layout root is a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.resultIv;
      AppCompatImageView resultIv = ViewBindings.findChildViewById(rootView, id);
      if (resultIv == null) {
        break missingId;
      }

      id = R.id.resultTv;
      TextView resultTv = ViewBindings.findChildViewById(rootView, id);
      if (resultTv == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view is found. Toolbar is last in the order, so no other
      // lookup here can fail after it.
      UiToolbarLayoutBinding binding__toolbar = UiToolbarLayoutBinding.bind(toolbar);

      return new ActivityAuthenticationAuditBinding((ConstraintLayout) rootView, confirmBtn,
          hintTv, main, nsv, resultIv, resultTv, subtitle, binding__toolbar);
    }
    // A resource name such as "com.brimerio.ghy.bq:id/subtitle" becomes the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id holds the ID of the first view that came back null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
