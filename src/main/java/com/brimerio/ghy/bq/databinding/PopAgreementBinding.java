/*
 * Gives typed access to the three text views of the pop_agreement layout, whose root is a
 * LinearLayout. inflate builds the view tree and hands its root to bind, which finds
 * agreement_info_tv, agreement_no_tv and agreement_ok_tv in that order. A binding is constructed
 * only when all three are found; otherwise bind throws an exception naming the first one missing.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreementInfoTv;

  @NonNull
  public final TextView agreementNoTv;

  @NonNull
  public final TextView agreementOkTv;

  private PopAgreementBinding(@NonNull LinearLayout rootView, @NonNull TextView agreementInfoTv,
      @NonNull TextView agreementNoTv, @NonNull TextView agreementOkTv) {
    this.rootView = rootView;
    this.agreementInfoTv = agreementInfoTv;
    this.agreementNoTv = agreementNoTv;
    this.agreementOkTv = agreementOkTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is this layout's own LinearLayout; the
    // parent, when given, only provides layout params.
    View root = inflater.inflate(R.layout.pop_agreement, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAgreementBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search lets the break report the exact absent view; with only
    // agreement_ok_tv missing, the message names agreement_ok_tv.
    missingId: {
      id = R.id.agreement_info_tv;
      TextView agreementInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (agreementInfoTv == null) {
        break missingId;
      }

      id = R.id.agreement_no_tv;
      TextView agreementNoTv = ViewBindings.findChildViewById(rootView, id);
      if (agreementNoTv == null) {
        break missingId;
      }

      id = R.id.agreement_ok_tv;
      TextView agreementOkTv = ViewBindings.findChildViewById(rootView, id);
      if (agreementOkTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PopAgreementBinding((LinearLayout) rootView, agreementInfoTv, agreementNoTv,
          agreementOkTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
