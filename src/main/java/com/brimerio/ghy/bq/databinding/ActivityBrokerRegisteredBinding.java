/*
 * Holds typed references to the views of the activity_broker_registered layout so callers read
 * them without repeated id lookups. inflate builds the view tree and hands its root to bind. bind
 * looks up each required child by id, wraps each included sub-layout in its own binding class, and
 * passes everything to the private constructor. Every field is set once and never changes, and
 * instances come only from inflate or bind. If any required child is missing, bind throws instead
 * of returning a partly filled binding.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class ActivityBrokerRegisteredBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value of getRoot. main points at the same object, because bind
   * takes main from the root itself rather than looking it up.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView certificatesDes;

  /**
   * Included sub-layouts are exposed as their own binding objects, not raw views. bind builds each
   * one from the child view found under its id.
   */
  @NonNull
  public final LayoutUploadImageBinding certificatesFront;

  @NonNull
  public final LayoutHorizontalEditItemBinding certificatesLl;

  @NonNull
  public final TextView companyInfo;

  @NonNull
  public final LayoutHorizontalEditItemBinding companyNameLl;

  @NonNull
  public final LayoutHorizontalEditItemBinding companyNumLl;

  @NonNull
  public final LayoutUploadImageBinding idCarBack;

  @NonNull
  public final LayoutUploadImageBinding idCarFront;

  @NonNull
  public final LayoutHorizontalEditItemBinding idCarNameLl;

  @NonNull
  public final LayoutHorizontalEditItemBinding idCarNumLl;

  @NonNull
  public final TextView identityDes;

  @NonNull
  public final TextView jumpTv;

  @NonNull
  public final View lineView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ConstraintLayout nextCl;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final ConstraintLayout picErrorHintCl;

  @NonNull
  public final AppCompatImageView picErrorHintIcon;

  @NonNull
  public final TextView picErrorHintTv;

  @NonNull
  public final TextView tempTv;

  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null. The argument
   * order must match the order in which bind passes them.
   */
  private ActivityBrokerRegisteredBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView certificatesDes, @NonNull LayoutUploadImageBinding certificatesFront,
      @NonNull LayoutHorizontalEditItemBinding certificatesLl, @NonNull TextView companyInfo,
      @NonNull LayoutHorizontalEditItemBinding companyNameLl,
      @NonNull LayoutHorizontalEditItemBinding companyNumLl,
      @NonNull LayoutUploadImageBinding idCarBack, @NonNull LayoutUploadImageBinding idCarFront,
      @NonNull LayoutHorizontalEditItemBinding idCarNameLl,
      @NonNull LayoutHorizontalEditItemBinding idCarNumLl, @NonNull TextView identityDes,
      @NonNull TextView jumpTv, @NonNull View lineView, @NonNull ConstraintLayout main,
      @NonNull ConstraintLayout nextCl, @NonNull TextView nextTv,
      @NonNull ConstraintLayout picErrorHintCl, @NonNull AppCompatImageView picErrorHintIcon,
      @NonNull TextView picErrorHintTv, @NonNull TextView tempTv,
      @NonNull UiToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.certificatesDes = certificatesDes;
    this.certificatesFront = certificatesFront;
    this.certificatesLl = certificatesLl;
    this.companyInfo = companyInfo;
    this.companyNameLl = companyNameLl;
    this.companyNumLl = companyNumLl;
    this.idCarBack = idCarBack;
    this.idCarFront = idCarFront;
    this.idCarNameLl = idCarNameLl;
    this.idCarNumLl = idCarNumLl;
    this.identityDes = identityDes;
    this.jumpTv = jumpTv;
    this.lineView = lineView;
    this.main = main;
    this.nextCl = nextCl;
    this.nextTv = nextTv;
    this.picErrorHintCl = picErrorHintCl;
    this.picErrorHintIcon = picErrorHintIcon;
    this.picErrorHintTv = picErrorHintTv;
    this.tempTv = tempTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrokerRegisteredBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrokerRegisteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, because with attachToRoot true
    // LayoutInflater returns the parent instead of the layout root. The root is attached by hand
    // below, and bind always receives the layout root. The parent is still passed so the root's
    // layout params are generated from it.
    View root = inflater.inflate(R.layout.activity_broker_registered, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only if every required id is found among rootView's descendants. rootView itself must
   * be a ConstraintLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static ActivityBrokerRegisteredBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // error report below with id still set to the failing lookup. Lookups run in the order
    // written, so only the first missing view is reported.
    missingId: {
      id = R.id.certificatesDes;
      // findChildViewById searches the root's children rather than the root itself and returns
      // null when nothing matches. That null is the only check made on each view, so a view of the
      // wrong type is not caught here.
      TextView certificatesDes = ViewBindings.findChildViewById(rootView, id);
      if (certificatesDes == null) {
        break missingId;
      }

      id = R.id.certificatesFront;
      View certificatesFront = ViewBindings.findChildViewById(rootView, id);
      if (certificatesFront == null) {
        break missingId;
      }
      // The found child is handed to the included layout's own bind. The ids inside that
      // sub-layout are resolved there, not in this method.
      LayoutUploadImageBinding binding_certificatesFront = LayoutUploadImageBinding.bind(certificatesFront);

      id = R.id.certificatesLl;
      View certificatesLl = ViewBindings.findChildViewById(rootView, id);
      if (certificatesLl == null) {
        break missingId;
      }
      LayoutHorizontalEditItemBinding binding_certificatesLl = LayoutHorizontalEditItemBinding.bind(certificatesLl);

      id = R.id.companyInfo;
      TextView companyInfo = ViewBindings.findChildViewById(rootView, id);
      if (companyInfo == null) {
        break missingId;
      }

      id = R.id.companyNameLl;
      View companyNameLl = ViewBindings.findChildViewById(rootView, id);
      if (companyNameLl == null) {
        break missingId;
      }
      LayoutHorizontalEditItemBinding binding_companyNameLl = LayoutHorizontalEditItemBinding.bind(companyNameLl);

      id = R.id.companyNumLl;
      View companyNumLl = ViewBindings.findChildViewById(rootView, id);
      if (companyNumLl == null) {
        break missingId;
      }
      LayoutHorizontalEditItemBinding binding_companyNumLl = LayoutHorizontalEditItemBinding.bind(companyNumLl);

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

      id = R.id.identityDes;
      TextView identityDes = ViewBindings.findChildViewById(rootView, id);
      if (identityDes == null) {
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

      // The root itself serves as main, so no lookup or null check is needed. The cast assumes the
      // layout's top element is a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nextCl;
      ConstraintLayout nextCl = ViewBindings.findChildViewById(rootView, id);
      if (nextCl == null) {
        break missingId;
      }

      id = R.id.nextTv;
      TextView nextTv = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tempTv;
      TextView tempTv = ViewBindings.findChildViewById(rootView, id);
      if (tempTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      // Reached only when every lookup above returned a view, so the constructor never sees null.
      // rootView is passed again as the private root, which makes rootView and main the same
      // object.
      return new ActivityBrokerRegisteredBinding((ConstraintLayout) rootView, certificatesDes,
          binding_certificatesFront, binding_certificatesLl, companyInfo, binding_companyNameLl,
          binding_companyNumLl, binding_idCarBack, binding_idCarFront, binding_idCarNameLl,
          binding_idCarNumLl, identityDes, jumpTv, lineView, main, nextCl, nextTv, picErrorHintCl,
          picErrorHintIcon, picErrorHintTv, tempTv, binding_toolbar);
    }
    // Worked example: every view up to idCarFront is found, but idCarNameLl is missing. Then id
    // still equals R.id.idCarNameLl here, and getResourceName turns it into the package:type/entry
    // form, so the message names the view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a caller never receives a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
