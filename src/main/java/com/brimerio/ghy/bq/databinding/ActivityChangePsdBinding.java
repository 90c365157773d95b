/*
 * Binds the change-password layout to typed fields. inflate builds the view tree from
 * R.layout.activity_change_psd and hands the root to bind. bind looks up each required child by id
 * and passes them all to the private constructor, so every field is final and set exactly once.
 * The toolbar is an included layout, so it is wrapped in its own UiToolbarLayoutBinding rather
 * than kept as a bare view. The first view found missing stops binding with a NullPointerException
 * that names its resource id.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChangePsdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomClBg;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final RadioButton codeRb;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final CheckBox confirmPsdCb;

  @NonNull
  public final EditText confirmPsdEt;

  @NonNull
  public final LinearLayout confirmPsdLl;

  @NonNull
  public final TextView getCodeTv;

  @NonNull
  public final View lineView;

  /**
   * Not found by id. It is the root view itself, so main and getRoot() always refer to the same
   * ConstraintLayout instance.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final CheckBox newPsdCb;

  @NonNull
  public final EditText newPsdEt;

  @NonNull
  public final LinearLayout newPsdLl;

  @NonNull
  public final CheckBox oldPsdCb;

  @NonNull
  public final EditText oldPsdEt;

  @NonNull
  public final LinearLayout oldPsdLl;

  @NonNull
  public final LinearLayout phoneMode;

  @NonNull
  public final TextView psdHint;

  @NonNull
  public final RadioButton psdRb;

  @NonNull
  public final RadioGroup selectMode;

  /**
   * A nested binding rather than a View, so the toolbar's own children are reached through this
   * object's fields.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final ConstraintLayout topClDes;

  @NonNull
  public final TextView userPhoneTv;

  @NonNull
  public final AppCompatImageView userTypeDes;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null.
   * The parameter order must match the constructor call at the end of bind, because several
   * arguments share a type and a swap would still compile.
   */
  private ActivityChangePsdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomClBg, @NonNull EditText codeEt, @NonNull RadioButton codeRb,
      @NonNull TextView confirm, @NonNull CheckBox confirmPsdCb, @NonNull EditText confirmPsdEt,
      @NonNull LinearLayout confirmPsdLl, @NonNull TextView getCodeTv, @NonNull View lineView,
      @NonNull ConstraintLayout main, @NonNull CheckBox newPsdCb, @NonNull EditText newPsdEt,
      @NonNull LinearLayout newPsdLl, @NonNull CheckBox oldPsdCb, @NonNull EditText oldPsdEt,
      @NonNull LinearLayout oldPsdLl, @NonNull LinearLayout phoneMode, @NonNull TextView psdHint,
      @NonNull RadioButton psdRb, @NonNull RadioGroup selectMode,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull ConstraintLayout topClDes,
      @NonNull TextView userPhoneTv, @NonNull AppCompatImageView userTypeDes) {
    this.rootView = rootView;
    this.bottomClBg = bottomClBg;
    this.codeEt = codeEt;
    this.codeRb = codeRb;
    this.confirm = confirm;
    this.confirmPsdCb = confirmPsdCb;
    this.confirmPsdEt = confirmPsdEt;
    this.confirmPsdLl = confirmPsdLl;
    this.getCodeTv = getCodeTv;
    this.lineView = lineView;
    this.main = main;
    this.newPsdCb = newPsdCb;
    this.newPsdEt = newPsdEt;
    this.newPsdLl = newPsdLl;
    this.oldPsdCb = oldPsdCb;
    this.oldPsdEt = oldPsdEt;
    this.oldPsdLl = oldPsdLl;
    this.phoneMode = phoneMode;
    this.psdHint = psdHint;
    this.psdRb = psdRb;
    this.selectMode = selectMode;
    this.toolbar = toolbar;
    this.topClDes = topClDes;
    this.userPhoneTv = userPhoneTv;
    this.userTypeDes = userTypeDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePsdBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent. The root is therefore detached, and LayoutInflater does not build
    // parent-specific layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater even when attaching, so the parent still supplies
    // LayoutParams. Attaching is left to addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_change_psd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a layout missing a view fails the same way whether it was
    // inflated here or by the caller.
    return bind(root);
  }

  @NonNull
  public static ActivityChangePsdBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // The labelled block is one shared failure exit. Any null lookup breaks out to the code after
    // the block, where id still holds the id that failed.
    missingId: {
      id = R.id.bottomClBg;
      // ViewBindings.findChildViewById returns null instead of throwing when no child has the id,
      // which is what lets each step test for null and break.
      ConstraintLayout bottomClBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomClBg == null) {
        break missingId;
      }

      id = R.id.codeEt;
      EditText codeEt = ViewBindings.findChildViewById(rootView, id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.codeRb;
      RadioButton codeRb = ViewBindings.findChildViewById(rootView, id);
      if (codeRb == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.confirmPsdCb;
      CheckBox confirmPsdCb = ViewBindings.findChildViewById(rootView, id);
      if (confirmPsdCb == null) {
        break missingId;
      }

      id = R.id.confirmPsdEt;
      EditText confirmPsdEt = ViewBindings.findChildViewById(rootView, id);
      if (confirmPsdEt == null) {
        break missingId;
      }

      id = R.id.confirmPsdLl;
      LinearLayout confirmPsdLl = ViewBindings.findChildViewById(rootView, id);
      if (confirmPsdLl == null) {
        break missingId;
      }

      id = R.id.getCodeTv;
      TextView getCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (getCodeTv == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // The root takes no lookup and is simply cast. A root that is not a ConstraintLayout fails
      // here with ClassCastException rather than with the missing-view message.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.newPsdCb;
      CheckBox newPsdCb = ViewBindings.findChildViewById(rootView, id);
      if (newPsdCb == null) {
        break missingId;
      }

      id = R.id.newPsdEt;
      EditText newPsdEt = ViewBindings.findChildViewById(rootView, id);
      if (newPsdEt == null) {
        break missingId;
      }

      id = R.id.newPsdLl;
      LinearLayout newPsdLl = ViewBindings.findChildViewById(rootView, id);
      if (newPsdLl == null) {
        break missingId;
      }

      id = R.id.oldPsdCb;
      CheckBox oldPsdCb = ViewBindings.findChildViewById(rootView, id);
      if (oldPsdCb == null) {
        break missingId;
      }

      id = R.id.oldPsdEt;
      EditText oldPsdEt = ViewBindings.findChildViewById(rootView, id);
      if (oldPsdEt == null) {
        break missingId;
      }

      id = R.id.oldPsdLl;
      LinearLayout oldPsdLl = ViewBindings.findChildViewById(rootView, id);
      if (oldPsdLl == null) {
        break missingId;
      }

      id = R.id.phoneMode;
      LinearLayout phoneMode = ViewBindings.findChildViewById(rootView, id);
      if (phoneMode == null) {
        break missingId;
      }

      id = R.id.psdHint;
      TextView psdHint = ViewBindings.findChildViewById(rootView, id);
      if (psdHint == null) {
        break missingId;
      }

      id = R.id.psdRb;
      RadioButton psdRb = ViewBindings.findChildViewById(rootView, id);
      if (psdRb == null) {
        break missingId;
      }

      id = R.id.selectMode;
      RadioGroup selectMode = ViewBindings.findChildViewById(rootView, id);
      if (selectMode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because it is the root of an included layout.
      // UiToolbarLayoutBinding.bind on the next line then resolves the toolbar's own children.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.topClDes;
      ConstraintLayout topClDes = ViewBindings.findChildViewById(rootView, id);
      if (topClDes == null) {
        break missingId;
      }

      id = R.id.userPhoneTv;
      TextView userPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneTv == null) {
        break missingId;
      }

      id = R.id.userTypeDes;
      AppCompatImageView userTypeDes = ViewBindings.findChildViewById(rootView, id);
      if (userTypeDes == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null views, so the object never holds a null
      // field.
      return new ActivityChangePsdBinding((ConstraintLayout) rootView, bottomClBg, codeEt, codeRb,
          confirm, confirmPsdCb, confirmPsdEt, confirmPsdLl, getCodeTv, lineView, main, newPsdCb,
          newPsdEt, newPsdLl, oldPsdCb, oldPsdEt, oldPsdLl, phoneMode, psdHint, psdRb, selectMode,
          binding_toolbar, topClDes, userPhoneTv, userTypeDes);
    }
    // The order of checks decides which id is reported. If both codeEt and psdRb were absent, id
    // would still be codeEt, because the block exits at the first null. getResourceName turns the
    // integer id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
