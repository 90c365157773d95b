/*
 * Binds the views of the activity_real_name_account layout (two EditText fields, two images, two
 * text views and a top LinearLayout) to typed fields. Both inflate methods end in bind, which
 * finds all seven child views before the private constructor runs, so a returned instance never
 * holds a missing view. None of the children is wrapped in a nested binding, so each field is the
 * view itself.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class ActivityRealNameAccountBinding implements ViewBinding {
  /**
   * The layout root; the same object is also exposed as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final EditText cardEt;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView phoneCodeTv;

  @NonNull
  public final ImageView topIv;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ActivityRealNameAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull EditText cardEt, @NonNull ConstraintLayout main,
      @NonNull EditText nameEt, @NonNull TextView okTv, @NonNull TextView phoneCodeTv,
      @NonNull ImageView topIv, @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.cardEt = cardEt;
    this.main = main;
    this.nameEt = nameEt;
    this.okTv = okTv;
    this.phoneCodeTv = phoneCodeTv;
    this.topIv = topIv;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to place getRoot into a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the inflater returns the layout root rather than the parent;
    // attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_real_name_account, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A miss breaks out with id left at the missing view; for example, if ok_tv is absent, id
    // holds R.id.ok_tv and only that view is reported, because the later lookups do not run.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.card_et;
      EditText cardEt = ViewBindings.findChildViewById(rootView, id);
      if (cardEt == null) {
        break missingId;
      }

      // main is the root cast to ConstraintLayout, so it needs no lookup or null check; a
      // different root type throws ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.name_et;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.phone_code_tv;
      TextView phoneCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeTv == null) {
        break missingId;
      }

      id = R.id.top_iv;
      ImageView topIv = ViewBindings.findChildViewById(rootView, id);
      if (topIv == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      return new ActivityRealNameAccountBinding((ConstraintLayout) rootView, backIv, cardEt, main,
          nameEt, okTv, phoneCodeTv, topIv, topLayout);
    }
    // Only reached after a break; the id is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
