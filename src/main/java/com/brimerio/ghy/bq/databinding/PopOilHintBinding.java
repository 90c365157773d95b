/*
 * Wraps the ConstraintLayout-rooted pop_oil_hint layout so callers reach its child views through
 * named final fields instead of repeated id lookups. inflate builds the view tree from the layout
 * resource, optionally attaches it, then calls bind, which fetches 32 child views in a fixed order
 * and passes them with the root to the private constructor. A binding is only created when every
 * lookup succeeds, so each public field is non-null for the life of the instance. The first
 * missing id aborts the whole bind with an exception naming it.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class PopOilHintBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get only View methods on it; it is read from R.id.Guideline,
   * the only id here that starts with a capital letter.
   */
  @NonNull
  public final View Guideline;

  /**
   * Read from R.id.agreement_checkBox; like agreementTv it maps a snake_case id to a camelCase
   * field, while every other id matches its field name as written.
   */
  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final TextView agreementTv;

  @NonNull
  public final ConstraintLayout amountCl;

  @NonNull
  public final ConstraintLayout bottomCl;

  @NonNull
  public final TextView cancelTv;

  /**
   * cashAmountHintTv, cashAmountTv and cashAmountUnitTv form a triple of TextViews, and the energy
   * and total fields repeat the same hint, value and unit pattern with their own ids.
   */
  @NonNull
  public final TextView cashAmountHintTv;

  @NonNull
  public final TextView cashAmountTv;

  @NonNull
  public final TextView cashAmountUnitTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView electricEnergy;

  @NonNull
  public final TextView energyAmountHintTv;

  @NonNull
  public final TextView energyAmountTv;

  @NonNull
  public final TextView energyAmountUnitTv;

  @NonNull
  public final ConstraintLayout energyStationCl;

  /**
   * A TextView despite sharing the Cl suffix with the ConstraintLayout fields, so it carries no
   * layout children.
   */
  @NonNull
  public final TextView energyStationClHint;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final ConstraintLayout middleCl;

  @NonNull
  public final TextView oilAndGas;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView province;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ConstraintLayout topCl;

  @NonNull
  public final TextView totalAmountHintTv;

  @NonNull
  public final TextView totalAmountTv;

  @NonNull
  public final TextView totalAmountUnitTv;

  @NonNull
  public final ImageView userGuideIv;

  /**
   * The only LinearLayout among the fields; bind assigns it through a LinearLayout variable, so
   * the element with R.id.userGuideLl has to be a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout userGuideLl;

  @NonNull
  public final TextView userGuideTv;

  @NonNull
  public final ImageView viewIv;

  @NonNull
  public final ConstraintLayout viewLl;

  @NonNull
  public final TextView viewTv;

  /**
   * Private so that instances come only from bind, after every view has been found; it stores the
   * references without checking them.
   */
  private PopOilHintBinding(@NonNull ConstraintLayout rootView, @NonNull View Guideline,
      @NonNull CheckBox agreementCheckBox, @NonNull TextView agreementTv,
      @NonNull ConstraintLayout amountCl, @NonNull ConstraintLayout bottomCl,
      @NonNull TextView cancelTv, @NonNull TextView cashAmountHintTv,
      @NonNull TextView cashAmountTv, @NonNull TextView cashAmountUnitTv,
      @NonNull ImageView closeIv, @NonNull TextView electricEnergy,
      @NonNull TextView energyAmountHintTv, @NonNull TextView energyAmountTv,
      @NonNull TextView energyAmountUnitTv, @NonNull ConstraintLayout energyStationCl,
      @NonNull TextView energyStationClHint, @NonNull TextView hintTv,
      @NonNull ConstraintLayout middleCl, @NonNull TextView oilAndGas, @NonNull TextView okTv,
      @NonNull TextView province, @NonNull TextView titleTv, @NonNull ConstraintLayout topCl,
      @NonNull TextView totalAmountHintTv, @NonNull TextView totalAmountTv,
      @NonNull TextView totalAmountUnitTv, @NonNull ImageView userGuideIv,
      @NonNull LinearLayout userGuideLl, @NonNull TextView userGuideTv, @NonNull ImageView viewIv,
      @NonNull ConstraintLayout viewLl, @NonNull TextView viewTv) {
    // The fields are final, so one binding always refers to the same view tree; a re-inflated
    // layout needs a new binding.
    this.rootView = rootView;
    this.Guideline = Guideline;
    this.agreementCheckBox = agreementCheckBox;
    this.agreementTv = agreementTv;
    this.amountCl = amountCl;
    this.bottomCl = bottomCl;
    this.cancelTv = cancelTv;
    this.cashAmountHintTv = cashAmountHintTv;
    this.cashAmountTv = cashAmountTv;
    this.cashAmountUnitTv = cashAmountUnitTv;
    this.closeIv = closeIv;
    this.electricEnergy = electricEnergy;
    this.energyAmountHintTv = energyAmountHintTv;
    this.energyAmountTv = energyAmountTv;
    this.energyAmountUnitTv = energyAmountUnitTv;
    this.energyStationCl = energyStationCl;
    this.energyStationClHint = energyStationClHint;
    this.hintTv = hintTv;
    this.middleCl = middleCl;
    this.oilAndGas = oilAndGas;
    this.okTv = okTv;
    this.province = province;
    this.titleTv = titleTv;
    this.topCl = topCl;
    this.totalAmountHintTv = totalAmountHintTv;
    this.totalAmountTv = totalAmountTv;
    this.totalAmountUnitTv = totalAmountUnitTv;
    this.userGuideIv = userGuideIv;
    this.userGuideLl = userGuideLl;
    this.userGuideTv = userGuideTv;
    this.viewIv = viewIv;
    this.viewLl = viewLl;
    this.viewTv = viewTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root held since construction, typed as ConstraintLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static PopOilHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without container layout params and
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopOilHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but with false gives the root the parent's layout params while
    // leaving the add to the next step; with attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.pop_oil_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is added before bind runs, so a missing id still leaves the root attached to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static PopOilHintBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order and the first null stops the rest; for example, if agreement_tv
      // is absent, id already holds R.id.agreement_tv at the break and the remaining 29 ids are
      // never queried.
      id = R.id.Guideline;
      View Guideline = ViewBindings.findChildViewById(rootView, id);
      if (Guideline == null) {
        break missingId;
      }

      id = R.id.agreement_checkBox;
      // findChildViewById returns the declared type by generic inference, so a view of another
      // class under this id surfaces as a ClassCastException at this assignment rather than as the
      // missing-view error.
      CheckBox agreementCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheckBox == null) {
        break missingId;
      }

      id = R.id.agreement_tv;
      TextView agreementTv = ViewBindings.findChildViewById(rootView, id);
      if (agreementTv == null) {
        break missingId;
      }

      id = R.id.amountCl;
      ConstraintLayout amountCl = ViewBindings.findChildViewById(rootView, id);
      if (amountCl == null) {
        break missingId;
      }

      id = R.id.bottomCl;
      ConstraintLayout bottomCl = ViewBindings.findChildViewById(rootView, id);
      if (bottomCl == null) {
        break missingId;
      }

      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.cashAmountHintTv;
      TextView cashAmountHintTv = ViewBindings.findChildViewById(rootView, id);
      if (cashAmountHintTv == null) {
        break missingId;
      }

      id = R.id.cashAmountTv;
      TextView cashAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (cashAmountTv == null) {
        break missingId;
      }

      id = R.id.cashAmountUnitTv;
      TextView cashAmountUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (cashAmountUnitTv == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.electricEnergy;
      TextView electricEnergy = ViewBindings.findChildViewById(rootView, id);
      if (electricEnergy == null) {
        break missingId;
      }

      id = R.id.energyAmountHintTv;
      TextView energyAmountHintTv = ViewBindings.findChildViewById(rootView, id);
      if (energyAmountHintTv == null) {
        break missingId;
      }

      id = R.id.energyAmountTv;
      TextView energyAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (energyAmountTv == null) {
        break missingId;
      }

      id = R.id.energyAmountUnitTv;
      TextView energyAmountUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (energyAmountUnitTv == null) {
        break missingId;
      }

      id = R.id.energyStationCl;
      ConstraintLayout energyStationCl = ViewBindings.findChildViewById(rootView, id);
      if (energyStationCl == null) {
        break missingId;
      }

      id = R.id.energyStationClHint;
      TextView energyStationClHint = ViewBindings.findChildViewById(rootView, id);
      if (energyStationClHint == null) {
        break missingId;
      }

      id = R.id.hintTv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.middleCl;
      ConstraintLayout middleCl = ViewBindings.findChildViewById(rootView, id);
      if (middleCl == null) {
        break missingId;
      }

      id = R.id.oilAndGas;
      TextView oilAndGas = ViewBindings.findChildViewById(rootView, id);
      if (oilAndGas == null) {
        break missingId;
      }

      id = R.id.okTv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.province;
      TextView province = ViewBindings.findChildViewById(rootView, id);
      if (province == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topCl;
      ConstraintLayout topCl = ViewBindings.findChildViewById(rootView, id);
      if (topCl == null) {
        break missingId;
      }

      id = R.id.totalAmountHintTv;
      TextView totalAmountHintTv = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountHintTv == null) {
        break missingId;
      }

      id = R.id.totalAmountTv;
      TextView totalAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountTv == null) {
        break missingId;
      }

      id = R.id.totalAmountUnitTv;
      TextView totalAmountUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountUnitTv == null) {
        break missingId;
      }

      id = R.id.userGuideIv;
      ImageView userGuideIv = ViewBindings.findChildViewById(rootView, id);
      if (userGuideIv == null) {
        break missingId;
      }

      id = R.id.userGuideLl;
      LinearLayout userGuideLl = ViewBindings.findChildViewById(rootView, id);
      if (userGuideLl == null) {
        break missingId;
      }

      id = R.id.userGuideTv;
      TextView userGuideTv = ViewBindings.findChildViewById(rootView, id);
      if (userGuideTv == null) {
        break missingId;
      }

      id = R.id.viewIv;
      ImageView viewIv = ViewBindings.findChildViewById(rootView, id);
      if (viewIv == null) {
        break missingId;
      }

      id = R.id.viewLl;
      ConstraintLayout viewLl = ViewBindings.findChildViewById(rootView, id);
      if (viewLl == null) {
        break missingId;
      }

      id = R.id.viewTv;
      TextView viewTv = ViewBindings.findChildViewById(rootView, id);
      if (viewTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; the argument order here must
      // match the constructor's parameter list, since many parameters share the TextView type and
      // a swap would still compile.
      return new PopOilHintBinding((ConstraintLayout) rootView, Guideline, agreementCheckBox,
          agreementTv, amountCl, bottomCl, cancelTv, cashAmountHintTv, cashAmountTv,
          cashAmountUnitTv, closeIv, electricEnergy, energyAmountHintTv, energyAmountTv,
          energyAmountUnitTv, energyStationCl, energyStationClHint, hintTv, middleCl, oilAndGas,
          okTv, province, titleTv, topCl, totalAmountHintTv, totalAmountTv, totalAmountUnitTv,
          userGuideIv, userGuideLl, userGuideTv, viewIv, viewLl, viewTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the id's full package:type/entry name, and the NullPointerException
    // signals a layout that no longer matches this binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
