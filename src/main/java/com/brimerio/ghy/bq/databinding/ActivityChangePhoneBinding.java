/*
 * Turns the activity_change_phone layout into a typed holder under a ConstraintLayout root. It
 * holds two EditTexts, four TextViews, a LinearLayout, a ConstraintLayout, a plain view and a
 * nested toolbar binding. Both inflate overloads end in bind, which resolves each child in a fixed
 * order and either builds the holder in one constructor call or throws naming the first absent id.
 * It holds references only and sets no text or listeners.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChangePhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * codeEt and phoneEt share the EditText type, so only the constructor's positional order keeps
   * each field on the right view.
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
  public final TextView getCodeTv;

  @NonNull
  public final View lineView;

  /**
   * Same object as the root: bind assigns it from the cast rootView, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView notCodeHint;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final ConstraintLayout topClDes;

  private ActivityChangePhoneBinding(@NonNull ConstraintLayout rootView, @NonNull EditText codeEt,
      @NonNull LinearLayout codeLl, @NonNull TextView confirm, @NonNull TextView currentPhone,
      @NonNull TextView getCodeTv, @NonNull View lineView, @NonNull ConstraintLayout main,
      @NonNull TextView notCodeHint, @NonNull EditText phoneEt, @NonNull UiToolbarLayoutBinding toolbar,
      @NonNull ConstraintLayout topClDes) {
    this.rootView = rootView;
    this.codeEt = codeEt;
    this.codeLl = codeLl;
    this.confirm = confirm;
    this.currentPhone = currentPhone;
    this.getCodeTv = getCodeTv;
    this.lineView = lineView;
    this.main = main;
    this.notCodeHint = notCodeHint;
    this.phoneEt = phoneEt;
    this.toolbar = toolbar;
    this.topClDes = topClDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the flag below does, so attachToParent true needs a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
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

      id = R.id.getCodeTv;
      TextView getCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (getCodeTv == null) {
        break missingId;
      }

      // lineView is typed as a plain View, so any view class with this id satisfies the lookup.
      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // This cast runs before notCodeHint and the later lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException even if those children are also missing.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.notCodeHint;
      TextView notCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (notCodeHint == null) {
        break missingId;
      }

      id = R.id.phoneEt;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is handed to its own binding, and that binding, not the view, is what the
      // holder stores.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.topClDes;
      ConstraintLayout topClDes = ViewBindings.findChildViewById(rootView, id);
      if (topClDes == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as main. Argument order must match the
      // constructor, since swapping two same-typed views still compiles.
      return new ActivityChangePhoneBinding((ConstraintLayout) rootView, codeEt, codeLl, confirm,
          currentPhone, getCodeTv, lineView, main, notCodeHint, phoneEt, binding_toolbar, topClDes);
    }
    // For example, if codeEt through notCodeHint are found but phoneEt is absent, id holds
    // R.id.phoneEt and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
