/*
 * Binds the activity_driver_registered_authentication layout to typed, final references for its
 * agreement controls, error-hint groups, action views and toolbar, so callers reach each child
 * without their own lookups. Both inflate overloads end in bind, which finds every required child
 * under the root, wraps included sub-layouts in nested bindings and constructs the instance only
 * when all are present. Five children become LayoutUploadImageBinding, five become
 * LayoutHorizontalEditItemBinding and one becomes UiToolbarLayoutBinding; the rest are stored as
 * the found views. The first absent id ends the lookup with a NullPointerException naming it.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDriverRegisteredAuthenticationBinding implements ViewBinding {
  /**
   * Same instance as main; private, reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox agreementCb;

  @NonNull
  public final ConstraintLayout agreementLayout;

  @NonNull
  public final TextView agreementTv;

  /**
   * First of five fields holding a nested LayoutUploadImageBinding rather than a view, so that
   * slot's children are reached through this object.
   */
  @NonNull
  public final LayoutUploadImageBinding driverIdCard;

  @NonNull
  public final LayoutUploadImageBinding driverLicenseBack;

  @NonNull
  public final LayoutUploadImageBinding driverLicenseFront;

  /**
   * Nested LayoutHorizontalEditItemBinding, as are idCarNameLl, idCarNumLl, validEndTimeLl and
   * validStartTimeLl.
   */
  @NonNull
  public final LayoutHorizontalEditItemBinding driverLicenseLl;

  @NonNull
  public final LayoutUploadImageBinding idCarBack;

  @NonNull
  public final LayoutUploadImageBinding idCarFront;

  @NonNull
  public final LayoutHorizontalEditItemBinding idCarNameLl;

  @NonNull
  public final LayoutHorizontalEditItemBinding idCarNumLl;

  /**
   * Container, icon and text of the id number error hint are three separate fields, each looked up
   * on its own in bind; the main and pic hint groups follow the same pattern.
   */
  @NonNull
  public final ConstraintLayout idCarNumberErrorHintCl;

  @NonNull
  public final AppCompatImageView idCarNumberErrorHintIcon;

  @NonNull
  public final TextView idCarNumberErrorHintTv;

  @NonNull
  public final TextView jumpTv;

  @NonNull
  public final View lineView;

  /**
   * Not a child lookup: bind sets it by casting the root, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ConstraintLayout mainErrorHintCl;

  @NonNull
  public final AppCompatImageView mainErrorHintIcon;

  @NonNull
  public final TextView mainErrorHintTv;

  /**
   * Typed as a ConstraintLayout, not a TextView, despite its name.
   */
  @NonNull
  public final ConstraintLayout nextTv;

  @NonNull
  public final ConstraintLayout picErrorHintCl;

  @NonNull
  public final AppCompatImageView picErrorHintIcon;

  @NonNull
  public final TextView picErrorHintTv;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final LayoutHorizontalEditItemBinding validEndTimeLl;

  @NonNull
  public final LayoutHorizontalEditItemBinding validStartTimeLl;

  private ActivityDriverRegisteredAuthenticationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox agreementCb, @NonNull ConstraintLayout agreementLayout,
      @NonNull TextView agreementTv, @NonNull LayoutUploadImageBinding driverIdCard,
      @NonNull LayoutUploadImageBinding driverLicenseBack,
      @NonNull LayoutUploadImageBinding driverLicenseFront,
      @NonNull LayoutHorizontalEditItemBinding driverLicenseLl,
      @NonNull LayoutUploadImageBinding idCarBack, @NonNull LayoutUploadImageBinding idCarFront,
      @NonNull LayoutHorizontalEditItemBinding idCarNameLl,
      @NonNull LayoutHorizontalEditItemBinding idCarNumLl,
      @NonNull ConstraintLayout idCarNumberErrorHintCl,
      @NonNull AppCompatImageView idCarNumberErrorHintIcon,
      @NonNull TextView idCarNumberErrorHintTv, @NonNull TextView jumpTv, @NonNull View lineView,
      @NonNull ConstraintLayout main, @NonNull ConstraintLayout mainErrorHintCl,
      @NonNull AppCompatImageView mainErrorHintIcon, @NonNull TextView mainErrorHintTv,
      @NonNull ConstraintLayout nextTv, @NonNull ConstraintLayout picErrorHintCl,
      @NonNull AppCompatImageView picErrorHintIcon, @NonNull TextView picErrorHintTv,
      @NonNull TextView submitTv, @NonNull UiToolbarLayoutBinding toolbar,
      @NonNull LayoutHorizontalEditItemBinding validEndTimeLl,
      @NonNull LayoutHorizontalEditItemBinding validStartTimeLl) {
    // Every field is final and assigned once here, so a binding keeps the views it was built with
    // for its whole lifetime.
    this.rootView = rootView;
    this.agreementCb = agreementCb;
    this.agreementLayout = agreementLayout;
    this.agreementTv = agreementTv;
    this.driverIdCard = driverIdCard;
    this.driverLicenseBack = driverLicenseBack;
    this.driverLicenseFront = driverLicenseFront;
    this.driverLicenseLl = driverLicenseLl;
    this.idCarBack = idCarBack;
    this.idCarFront = idCarFront;
    this.idCarNameLl = idCarNameLl;
    this.idCarNumLl = idCarNumLl;
    this.idCarNumberErrorHintCl = idCarNumberErrorHintCl;
    this.idCarNumberErrorHintIcon = idCarNumberErrorHintIcon;
    this.idCarNumberErrorHintTv = idCarNumberErrorHintTv;
    this.jumpTv = jumpTv;
    this.lineView = lineView;
    this.main = main;
    this.mainErrorHintCl = mainErrorHintCl;
    this.mainErrorHintIcon = mainErrorHintIcon;
    this.mainErrorHintTv = mainErrorHintTv;
    this.nextTv = nextTv;
    this.picErrorHintCl = picErrorHintCl;
    this.picErrorHintIcon = picErrorHintIcon;
    this.picErrorHintTv = picErrorHintTv;
    this.submitTv = submitTv;
    this.toolbar = toolbar;
    this.validEndTimeLl = validEndTimeLl;
    this.validStartTimeLl = validStartTimeLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDriverRegisteredAuthenticationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriverRegisteredAuthenticationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters and the returned view is
    // the layout root, which bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_driver_registered_authentication, parent,
        false);
    if (attachToParent) {
      // With attachToParent true the root is added before bind runs, so the returned binding's
      // root is already in the hierarchy.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDriverRegisteredAuthenticationBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order and the first failure ends them, so if both agreementTv and
      // submitTv are absent only agreementTv is reported.
      id = R.id.agreementCb;
      CheckBox agreementCb = ViewBindings.findChildViewById(rootView, id);
      if (agreementCb == null) {
        break missingId;
      }

      id = R.id.agreementLayout;
      ConstraintLayout agreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.agreementTv;
      TextView agreementTv = ViewBindings.findChildViewById(rootView, id);
      if (agreementTv == null) {
        break missingId;
      }

      id = R.id.driverIdCard;
      View driverIdCard = ViewBindings.findChildViewById(rootView, id);
      if (driverIdCard == null) {
        break missingId;
      }
      // Each included layout is wrapped right after its own null check, so a nested bind runs only
      // on a found view; a later missing child still discards wrappers already built.
      LayoutUploadImageBinding binding_driverIdCard = LayoutUploadImageBinding.bind(driverIdCard);

      id = R.id.driverLicenseBack;
      View driverLicenseBack = ViewBindings.findChildViewById(rootView, id);
      if (driverLicenseBack == null) {
        break missingId;
      }
      // Front and back license slots share a layout type but each gets its own bind call on its
      // own view, so their children stay separate.
      LayoutUploadImageBinding binding_driverLicenseBack = LayoutUploadImageBinding.bind(driverLicenseBack);

      id = R.id.driverLicenseFront;
      View driverLicenseFront = ViewBindings.findChildViewById(rootView, id);
      if (driverLicenseFront == null) {
        break missingId;
      }
      LayoutUploadImageBinding binding_driverLicenseFront = LayoutUploadImageBinding.bind(driverLicenseFront);

      id = R.id.driverLicenseLl;
      View driverLicenseLl = ViewBindings.findChildViewById(rootView, id);
      if (driverLicenseLl == null) {
        break missingId;
      }
      LayoutHorizontalEditItemBinding binding_driverLicenseLl = LayoutHorizontalEditItemBinding.bind(driverLicenseLl);

      id = R.id.idCarBack;
      View idCarBack = ViewBindings.findChildViewById(rootView, id);
      if (idCarBack == null) {
        break missingId;
      }
      LayoutUploadImageBinding binding_idCarBack = LayoutUploadImageBinding.bind(idCarBack);

      id = R.id.idCarFront;
      View idCarFront = ViewBindings.findChildViewById(rootView, id);
      if (idCarFront == null) {
        break missingId;
      }
      LayoutUploadImageBinding binding_idCarFront = LayoutUploadImageBinding.bind(idCarFront);

      id = R.id.idCarNameLl;
      View idCarNameLl = ViewBindings.findChildViewById(rootView, id);
      if (idCarNameLl == null) {
        break missingId;
      }
      LayoutHorizontalEditItemBinding binding_idCarNameLl = LayoutHorizontalEditItemBinding.bind(idCarNameLl);

      id = R.id.idCarNumLl;
      View idCarNumLl = ViewBindings.findChildViewById(rootView, id);
      if (idCarNumLl == null) {
        break missingId;
      }
      LayoutHorizontalEditItemBinding binding_idCarNumLl = LayoutHorizontalEditItemBinding.bind(idCarNumLl);

      id = R.id.idCarNumberErrorHintCl;
      ConstraintLayout idCarNumberErrorHintCl = ViewBindings.findChildViewById(rootView, id);
      if (idCarNumberErrorHintCl == null) {
        break missingId;
      }

      id = R.id.idCarNumberErrorHintIcon;
      AppCompatImageView idCarNumberErrorHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (idCarNumberErrorHintIcon == null) {
        break missingId;
      }

      id = R.id.idCarNumberErrorHintTv;
      TextView idCarNumberErrorHintTv = ViewBindings.findChildViewById(rootView, id);
      if (idCarNumberErrorHintTv == null) {
        break missingId;
      }

      id = R.id.jumpTv;
      TextView jumpTv = ViewBindings.findChildViewById(rootView, id);
      if (jumpTv == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // Cast rather than lookup; a root that is not a ConstraintLayout throws ClassCastException
      // here instead of the missing-view exception.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.mainErrorHintCl;
      ConstraintLayout mainErrorHintCl = ViewBindings.findChildViewById(rootView, id);
      if (mainErrorHintCl == null) {
        break missingId;
      }

      id = R.id.mainErrorHintIcon;
      AppCompatImageView mainErrorHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainErrorHintIcon == null) {
        break missingId;
      }

      id = R.id.mainErrorHintTv;
      TextView mainErrorHintTv = ViewBindings.findChildViewById(rootView, id);
      if (mainErrorHintTv == null) {
        break missingId;
      }

      id = R.id.nextTv;
      // The generic lookup infers ConstraintLayout from this declaration, so a differently typed
      // view under nextTv fails at this assignment with ClassCastException.
      ConstraintLayout nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.picErrorHintCl;
      ConstraintLayout picErrorHintCl = ViewBindings.findChildViewById(rootView, id);
      if (picErrorHintCl == null) {
        break missingId;
      }

      id = R.id.picErrorHintIcon;
      AppCompatImageView picErrorHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (picErrorHintIcon == null) {
        break missingId;
      }

      id = R.id.picErrorHintTv;
      TextView picErrorHintTv = ViewBindings.findChildViewById(rootView, id);
      if (picErrorHintTv == null) {
        break missingId;
      }

      id = R.id.submitTv;
      TextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.validEndTimeLl;
      View validEndTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (validEndTimeLl == null) {
        break missingId;
      }
      // validEndTimeLl is looked up before validStartTimeLl, so with both missing the end-time id
      // is the one reported.
      LayoutHorizontalEditItemBinding binding_validEndTimeLl = LayoutHorizontalEditItemBinding.bind(validEndTimeLl);

      id = R.id.validStartTimeLl;
      View validStartTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (validStartTimeLl == null) {
        break missingId;
      }
      LayoutHorizontalEditItemBinding binding_validStartTimeLl = LayoutHorizontalEditItemBinding.bind(validStartTimeLl);

      // Arguments must follow the constructor's parameter order; the binding_ values go where the
      // field types are binding classes, and main and the cast root are the same object.
      return new ActivityDriverRegisteredAuthenticationBinding((ConstraintLayout) rootView,
          agreementCb, agreementLayout, agreementTv, binding_driverIdCard, binding_driverLicenseBack,
          binding_driverLicenseFront, binding_driverLicenseLl, binding_idCarBack, binding_idCarFront,
          binding_idCarNameLl, binding_idCarNumLl, idCarNumberErrorHintCl, idCarNumberErrorHintIcon,
          idCarNumberErrorHintTv, jumpTv, lineView, main, mainErrorHintCl, mainErrorHintIcon,
          mainErrorHintTv, nextTv, picErrorHintCl, picErrorHintIcon, picErrorHintTv, submitTv,
          binding_toolbar, binding_validEndTimeLl, binding_validStartTimeLl);
    }
    // id holds the id whose lookup failed, because every step assigns it before searching; e.g. a
    // missing picErrorHintTv after all earlier children are found yields a message ending in its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
