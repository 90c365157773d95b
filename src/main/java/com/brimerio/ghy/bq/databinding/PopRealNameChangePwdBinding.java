/*
 * Binds the pop_real_name_change_pwd layout under its LinearLayout root: two EditText fields, each
 * paired with a CheckBox, plus two TextView children and one ImageView. A caller gets an instance
 * through inflate, which builds the views and hands the root to bind, or calls bind directly on a
 * root it already has. The result holds all seven children, or bind throws on the first one it
 * cannot find.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class PopRealNameChangePwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView coleIv;

  @NonNull
  public final TextView okTv;

  /**
   * Typed CheckBox, so the layout node with this id must be a CheckBox or a subclass of it; any
   * other type makes the typed assignment in bind throw ClassCastException.
   */
  @NonNull
  public final CheckBox pwdCheckBox;

  @NonNull
  public final EditText pwdEt;

  @NonNull
  public final CheckBox pwdTwoCheckBox;

  @NonNull
  public final EditText pwdTwoEt;

  private PopRealNameChangePwdBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull ImageView coleIv, @NonNull TextView okTv, @NonNull CheckBox pwdCheckBox,
      @NonNull EditText pwdEt, @NonNull CheckBox pwdTwoCheckBox, @NonNull EditText pwdTwoEt) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.coleIv = coleIv;
    this.okTv = okTv;
    this.pwdCheckBox = pwdCheckBox;
    this.pwdEt = pwdEt;
    this.pwdTwoCheckBox = pwdTwoCheckBox;
    this.pwdTwoEt = pwdTwoEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopRealNameChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates detached, with no parent to supply LayoutParams, and
    // leaves placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopRealNameChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent still shapes the root's LayoutParams,
    // and attaching happens only through the addView below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.pop_real_name_change_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRealNameChangePwdBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.cole_iv;
      ImageView coleIv = ViewBindings.findChildViewById(rootView, id);
      if (coleIv == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.pwd_checkBox;
      CheckBox pwdCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (pwdCheckBox == null) {
        break missingId;
      }

      id = R.id.pwd_et;
      EditText pwdEt = ViewBindings.findChildViewById(rootView, id);
      if (pwdEt == null) {
        break missingId;
      }

      id = R.id.pwd_two_checkBox;
      CheckBox pwdTwoCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (pwdTwoCheckBox == null) {
        break missingId;
      }

      id = R.id.pwd_two_et;
      EditText pwdTwoEt = ViewBindings.findChildViewById(rootView, id);
      if (pwdTwoEt == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child lookup has succeeded.
      return new PopRealNameChangePwdBinding((LinearLayout) rootView, cancelTv, coleIv, okTv,
          pwdCheckBox, pwdEt, pwdTwoCheckBox, pwdTwoEt);
    }
    // Only a break reaches this point, so id names the first view that was not found. Its resource
    // name is placed in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
