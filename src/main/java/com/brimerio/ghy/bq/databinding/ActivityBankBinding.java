/*
 * Binds the bank screen: inflate reads R.layout.activity_bank, and bind resolves fourteen child
 * views plus the root, which doubles as main. Layout IDs are snake_case and fields are camelCase,
 * so R.id.bank_name_text_tv fills bankNameTextTv and R.id.top_line fills topLine. bind walks the
 * IDs in declaration order and leaves the labeled block at the first null, turning that ID into a
 * NullPointerException message. The private constructor is reached only when every lookup
 * succeeds.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBankBinding implements ViewBinding {
  /**
   * Same instance as main; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bankNameTextTv;

  @NonNull
  public final TextView bankNameTv;

  @NonNull
  public final TextView bankNumberTextTv;

  @NonNull
  public final TextView bankNumberTv;

  @NonNull
  public final TextView bankTitleTv;

  @NonNull
  public final TextView identificationNumberTextTv;

  @NonNull
  public final TextView identificationNumberTv;

  @NonNull
  public final TextView lookAgreementTextTv;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView nameTextTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView phoneTextTv;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  /**
   * Declared as a plain View, so any widget type under R.id.top_line satisfies the lookup.
   */
  @NonNull
  public final View topLine;

  /**
   * Parameter order must match the call at the end of bind. Many parameters share the TextView
   * type, so a swapped pair would still compile and quietly cross-wire the fields.
   */
  private ActivityBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bankNameTextTv, @NonNull TextView bankNameTv,
      @NonNull TextView bankNumberTextTv, @NonNull TextView bankNumberTv,
      @NonNull TextView bankTitleTv, @NonNull TextView identificationNumberTextTv,
      @NonNull TextView identificationNumberTv, @NonNull TextView lookAgreementTextTv,
      @NonNull ConstraintLayout main, @NonNull TextView nameTextTv, @NonNull TextView nameTv,
      @NonNull TextView phoneTextTv, @NonNull TextView phoneTv,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topLine) {
    this.rootView = rootView;
    this.bankNameTextTv = bankNameTextTv;
    this.bankNameTv = bankNameTv;
    this.bankNumberTextTv = bankNumberTextTv;
    this.bankNumberTv = bankNumberTv;
    this.bankTitleTv = bankTitleTv;
    this.identificationNumberTextTv = identificationNumberTextTv;
    this.identificationNumberTv = identificationNumberTv;
    this.lookAgreementTextTv = lookAgreementTextTv;
    this.main = main;
    this.nameTextTv = nameTextTv;
    this.nameTv = nameTv;
    this.phoneTextTv = phoneTextTv;
    this.phoneTv = phoneTv;
    this.toolbar = toolbar;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.activity_bank, parent, false);
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      // First of fourteen checks. If every ID is missing, the message names bank_name_text_tv,
      // because the scan stops here.
      id = R.id.bank_name_text_tv;
      TextView bankNameTextTv = ViewBindings.findChildViewById(rootView, id);
      if (bankNameTextTv == null) {
        break missingId;
      }

      id = R.id.bank_name_tv;
      TextView bankNameTv = ViewBindings.findChildViewById(rootView, id);
      if (bankNameTv == null) {
        break missingId;
      }

      id = R.id.bank_number_text_tv;
      TextView bankNumberTextTv = ViewBindings.findChildViewById(rootView, id);
      if (bankNumberTextTv == null) {
        break missingId;
      }

      id = R.id.bank_number_tv;
      TextView bankNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (bankNumberTv == null) {
        break missingId;
      }

      id = R.id.bank_title_tv;
      TextView bankTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bankTitleTv == null) {
        break missingId;
      }

      id = R.id.identification_number_text_tv;
      TextView identificationNumberTextTv = ViewBindings.findChildViewById(rootView, id);
      if (identificationNumberTextTv == null) {
        break missingId;
      }

      id = R.id.identification_number_tv;
      TextView identificationNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (identificationNumberTv == null) {
        break missingId;
      }

      id = R.id.look_agreement_text_tv;
      TextView lookAgreementTextTv = ViewBindings.findChildViewById(rootView, id);
      if (lookAgreementTextTv == null) {
        break missingId;
      }

      // The root is used as main directly. A non-ConstraintLayout root throws ClassCastException
      // here, after the first eight lookups have already passed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.name_text_tv;
      TextView nameTextTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTextTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.phone_text_tv;
      TextView phoneTextTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextTv == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs before top_line is checked, so any exception it throws surfaces ahead
      // of a missing top_line report.
      UiToolbarLayoutBinding binding__toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Sixteen arguments in constructor order; rootView is cast again, giving the same object as
      // main.
      return new ActivityBankBinding((ConstraintLayout) rootView, bankNameTextTv, bankNameTv,
          bankNumberTextTv, bankNumberTv, bankTitleTv, identificationNumberTextTv,
          identificationNumberTv, lookAgreementTextTv, main, nameTextTv, nameTv, phoneTextTv,
          phoneTv, binding__toolbar, topLine);
    }
    // Turns the numeric ID into a readable name, for example "com.brimerio.ghy.bq:id/top_line", for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one ID is ever reported per call, even when several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
