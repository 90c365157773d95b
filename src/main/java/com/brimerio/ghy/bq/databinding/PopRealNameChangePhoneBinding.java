/*
 * Binds the pop_real_name_change_phone layout, whose root is a LinearLayout, to six typed child
 * fields, two of which are EditText inputs. inflate builds the view tree and passes it to bind.
 * bind finds each required id beneath the root and either returns a complete instance or throws on
 * the first id that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class PopRealNameChangePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final ImageView coleIv;

  @NonNull
  public final TextView getCodeTv;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final EditText phoneNumberEt;

  /**
   * Private, so instances come only from bind, which passes views it has already found; as a
   * result, no field is ever null.
   */
  private PopRealNameChangePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTv, @NonNull EditText codeEt, @NonNull ImageView coleIv,
      @NonNull TextView getCodeTv, @NonNull TextView okTv, @NonNull EditText phoneNumberEt) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.codeEt = codeEt;
    this.coleIv = coleIv;
    this.getCodeTv = getCodeTv;
    this.okTv = okTv;
    this.phoneNumberEt = phoneNumberEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopRealNameChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopRealNameChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so a non-null parent only supplies LayoutParams. The addView
    // below attaches the root only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.pop_real_name_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRealNameChangePhoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.code_et;
      EditText codeEt = ViewBindings.findChildViewById(rootView, id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.cole_iv;
      ImageView coleIv = ViewBindings.findChildViewById(rootView, id);
      if (coleIv == null) {
        break missingId;
      }

      id = R.id.get_code_tv;
      TextView getCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (getCodeTv == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.phone_number_et;
      EditText phoneNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEt == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six child lookups have succeeded, so a
      // root of the wrong type shows up as ClassCastException here.
      return new PopRealNameChangePhoneBinding((LinearLayout) rootView, cancelTv, codeEt, coleIv,
          getCodeTv, okTv, phoneNumberEt);
    }
    // Reached only by a break, which leaves id on the failed lookup. Its full resource name is
    // what the thrown NullPointerException reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
