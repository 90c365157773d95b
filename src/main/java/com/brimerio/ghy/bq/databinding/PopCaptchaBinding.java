/*
 * Wraps the pop_captcha layout, which holds a ConstraintLayout area with three ImageViews, a
 * SeekBar and a tips TextView. inflate builds the views and passes the root to bind; bind looks up
 * all six children by id in a fixed order and builds the object only when none is missing. Callers
 * read the public fields to drive these views; this class only finds and holds them.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopCaptchaBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the passed view to LinearLayout, so a root of another
   * type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ConstraintLayout captchaLayout;

  @NonNull
  public final ImageView coleIv;

  /**
   * Looked up with R.id.seekBar, which is written in camel case unlike the other ids here, so
   * renaming it in the layout means matching that spelling.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView selectIv;

  @NonNull
  public final TextView tipsTv;

  private PopCaptchaBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgIv,
      @NonNull ConstraintLayout captchaLayout, @NonNull ImageView coleIv,
      @NonNull SeekBar seekBar, @NonNull ImageView selectIv, @NonNull TextView tipsTv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.captchaLayout = captchaLayout;
    this.coleIv = coleIv;
    this.seekBar = seekBar;
    this.selectIv = selectIv;
    this.tipsTv = tipsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller is left to add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false; attaching is done
    // below by addView, which throws NullPointerException if attachToParent is true but parent is
    // null.
    View root = inflater.inflate(R.layout.pop_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCaptchaBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.captcha_layout;
      ConstraintLayout captchaLayout = ViewBindings.findChildViewById(rootView, id);
      if (captchaLayout == null) {
        break missingId;
      }

      id = R.id.cole_iv;
      ImageView coleIv = ViewBindings.findChildViewById(rootView, id);
      if (coleIv == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.select_iv;
      ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      return new PopCaptchaBinding((LinearLayout) rootView, bgIv, captchaLayout, coleIv, seekBar,
          selectIv, tipsTv);
    }
    // id holds the id of the failed lookup; getResourceName turns it into the full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
