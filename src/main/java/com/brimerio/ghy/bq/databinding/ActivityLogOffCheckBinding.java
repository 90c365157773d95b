/*
 * Gives a log-off check screen typed handles to its views: a code EditText inside a LinearLayout,
 * text views for the phone, customer, title, hint, get-code and confirm, a decorative image, a
 * background view, an inner ConstraintLayout and an included toolbar. The toolbar is wrapped in
 * its own UiToolbarLayoutBinding. Every inflate path ends in bind, which looks up all fourteen IDs
 * in field-name order. It returns an object with every field non-null, or it throws before
 * creating any instance.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityLogOffCheckBinding implements ViewBinding {
  /**
   * The same object as main; getRoot returns it for attaching or showing the whole tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only editable field here; it is bound by ID like the others, and this class puts no text,
   * listener or input rule on it.
   */
  @NonNull
  public final EditText codeEt;

  @NonNull
  public final LinearLayout codeLl;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView currentPhone;

  @NonNull
  public final TextView customerTv;

  @NonNull
  public final AppCompatImageView decorateIv;

  @NonNull
  public final TextView getCodeTv;

  /**
   * Set by casting the root in bind rather than by lookup, so it is the same view as rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView notCodeHint;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final TextView titleTv;

  /**
   * A nested binding for the included toolbar; reach the toolbar's inner views through this field.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  @NonNull
  public final ConstraintLayout writeOffLayout;

  private ActivityLogOffCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText codeEt, @NonNull LinearLayout codeLl, @NonNull TextView confirm,
      @NonNull TextView currentPhone, @NonNull TextView customerTv,
      @NonNull AppCompatImageView decorateIv, @NonNull TextView getCodeTv,
      @NonNull ConstraintLayout main, @NonNull TextView notCodeHint, @NonNull TextView phoneTv,
      @NonNull TextView titleTv, @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topBgView,
      @NonNull ConstraintLayout writeOffLayout) {
    this.rootView = rootView;
    this.codeEt = codeEt;
    this.codeLl = codeLl;
    this.confirm = confirm;
    this.currentPhone = currentPhone;
    this.customerTv = customerTv;
    this.decorateIv = decorateIv;
    this.getCodeTv = getCodeTv;
    this.main = main;
    this.notCodeHint = notCodeHint;
    this.phoneTv = phoneTv;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
    this.writeOffLayout = writeOffLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogOffCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned detached and without parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogOffCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false for the inflater so parent only supplies layout parameters; the add
    // below runs only on request and throws if parent is null.
    View root = inflater.inflate(R.layout.activity_log_off_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogOffCheckBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first one that is missing.
    int id;
    // Each step writes id before searching, so a break leaves the failing ID in place; if codeLl
    // and titleTv are both missing, the search stops at codeLl and that is the ID reported.
    missingId: {
      id = R.id.codeEt;
      EditText codeEt = ViewBindings.findChildViewById(rootView, id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.codeLl;
      LinearLayout codeLl = ViewBindings.findChildViewById(rootView, id);
      if (codeLl == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.currentPhone;
      TextView currentPhone = ViewBindings.findChildViewById(rootView, id);
      if (currentPhone == null) {
        break missingId;
      }

      id = R.id.customerTv;
      TextView customerTv = ViewBindings.findChildViewById(rootView, id);
      if (customerTv == null) {
        break missingId;
      }

      id = R.id.decorateIv;
      AppCompatImageView decorateIv = ViewBindings.findChildViewById(rootView, id);
      if (decorateIv == null) {
        break missingId;
      }

      id = R.id.getCodeTv;
      TextView getCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (getCodeTv == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException rather than the
      // missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.notCodeHint;
      TextView notCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (notCodeHint == null) {
        break missingId;
      }

      id = R.id.phoneTv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // R.id.toolbar is one app-wide constant that other layouts share too; the lookup is limited
      // to views under rootView, so a toolbar in another layout cannot be matched.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only with a non-null toolbar; anything bind throws propagates from here and never
      // passes through the break.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      id = R.id.writeOffLayout;
      // The lookup's result is cast to the declared type at assignment, so a different view class
      // under this ID throws ClassCastException.
      ConstraintLayout writeOffLayout = ViewBindings.findChildViewById(rootView, id);
      if (writeOffLayout == null) {
        break missingId;
      }

      return new ActivityLogOffCheckBinding((ConstraintLayout) rootView, codeEt, codeLl, confirm,
          currentPhone, customerTv, decorateIv, getCodeTv, main, notCodeHint, phoneTv, titleTv,
          binding_toolbar, topBgView, writeOffLayout);
    }
    // Only a break reaches here; getResourceName turns the stored integer into the readable ID
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
