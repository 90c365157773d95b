/*
 * Binds the activity_driver_details layout into one object of typed, final fields, so callers use
 * fields instead of id lookups. inflate creates the view tree and passes its root to bind, and
 * bind can also be called on a tree inflated elsewhere. bind searches for each id in turn, casts
 * plain widgets to their declared types, and wraps each included layout in its own binding class.
 * Eleven of the fields are such wrappers: five of one row type, five of one image type, and the
 * toolbar. The instance is built only when every id is found; the first missing id is reported in
 * a NullPointerException.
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

public final class ActivityDriverDetailsBinding implements ViewBinding {
  /**
   * Root of the tree; getRoot returns it, and bind stores the same object in main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of five LayoutHorizontalShowItemBinding fields; each wraps a separate included view, so
   * one binding class serves several rows and each field reaches only its own row's children.
   */
  @NonNull
  public final LayoutHorizontalShowItemBinding driverApproved;

  @NonNull
  public final ConstraintLayout driverInfoCl;

  @NonNull
  public final TextView driverTitle;

  @NonNull
  public final LayoutHorizontalShowItemBinding driverValidEnd;

  @NonNull
  public final LayoutHorizontalShowItemBinding driverValidStart;

  @NonNull
  public final TextView editorTv;

  /**
   * One of five LayoutShowImageBinding wrappers, each built from a separate included view with its
   * own id.
   */
  @NonNull
  public final LayoutShowImageBinding firstLicenseImg;

  @NonNull
  public final LayoutShowImageBinding idCarBack;

  @NonNull
  public final LayoutShowImageBinding idCarFront;

  @NonNull
  public final LayoutHorizontalShowItemBinding idCarNum;

  @NonNull
  public final View lineView;

  /**
   * Same object as rootView: bind takes it from the root view itself rather than by id lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Typed as ConstraintLayout, so the cast in bind requires the view with id nextTv to be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout nextTv;

  @NonNull
  public final LayoutShowImageBinding qualification;

  @NonNull
  public final LayoutShowImageBinding secondLicense;

  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final TextView userCardStatus;

  @NonNull
  public final TextView userDriverInfoStatus;

  @NonNull
  public final LayoutHorizontalShowItemBinding userInfo;

  @NonNull
  public final ConstraintLayout userInfoCl;

  @NonNull
  public final TextView userTitle;

  /**
   * Only bind calls this, after confirming every view exists; the constructor stores references
   * without checking them.
   */
  private ActivityDriverDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHorizontalShowItemBinding driverApproved,
      @NonNull ConstraintLayout driverInfoCl, @NonNull TextView driverTitle,
      @NonNull LayoutHorizontalShowItemBinding driverValidEnd,
      @NonNull LayoutHorizontalShowItemBinding driverValidStart, @NonNull TextView editorTv,
      @NonNull LayoutShowImageBinding firstLicenseImg, @NonNull LayoutShowImageBinding idCarBack,
      @NonNull LayoutShowImageBinding idCarFront, @NonNull LayoutHorizontalShowItemBinding idCarNum,
      @NonNull View lineView, @NonNull ConstraintLayout main, @NonNull ConstraintLayout nextTv,
      @NonNull LayoutShowImageBinding qualification,
      @NonNull LayoutShowImageBinding secondLicense, @NonNull UiToolbarLayoutBinding toolbar,
      @NonNull TextView userCardStatus, @NonNull TextView userDriverInfoStatus,
      @NonNull LayoutHorizontalShowItemBinding userInfo, @NonNull ConstraintLayout userInfoCl,
      @NonNull TextView userTitle) {
    this.rootView = rootView;
    this.driverApproved = driverApproved;
    this.driverInfoCl = driverInfoCl;
    this.driverTitle = driverTitle;
    this.driverValidEnd = driverValidEnd;
    this.driverValidStart = driverValidStart;
    this.editorTv = editorTv;
    this.firstLicenseImg = firstLicenseImg;
    this.idCarBack = idCarBack;
    this.idCarFront = idCarFront;
    this.idCarNum = idCarNum;
    this.lineView = lineView;
    this.main = main;
    this.nextTv = nextTv;
    this.qualification = qualification;
    this.secondLicense = secondLicense;
    this.toolbar = toolbar;
    this.userCardStatus = userCardStatus;
    this.userDriverInfoStatus = userDriverInfoStatus;
    this.userInfo = userInfo;
    this.userInfoCl = userInfoCl;
    this.userTitle = userTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the returned root is detached and its placement is up to the caller.
   */
  @NonNull
  public static ActivityDriverDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriverDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root rather than the parent,
    // which is what bind needs; any attaching is done just below.
    View root = inflater.inflate(R.layout.activity_driver_details, parent, false);
    // Passing true with a null parent fails at addView, so a caller that asks to attach must give
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDriverDetailsBinding bind(@NonNull View rootView) {
    // Set before each search, so the throw at the end can name the exact id whose lookup came back
    // null.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the remaining steps and the
    // constructor, and goes straight to the throw. Because steps run in the written order, only
    // the first gap is reported. For example, with both editorTv and userTitle missing, the
    // message names editorTv.
    missingId: {
      id = R.id.driverApproved;
      View driverApproved = ViewBindings.findChildViewById(rootView, id);
      if (driverApproved == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind never sees null; from here on, only
      // the wrapper is kept.
      LayoutHorizontalShowItemBinding binding_driverApproved = LayoutHorizontalShowItemBinding.bind(driverApproved);

      id = R.id.driverInfoCl;
      // If a view with this id exists but is not a ConstraintLayout, this cast throws
      // ClassCastException rather than reaching the missing-id message.
      ConstraintLayout driverInfoCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (driverInfoCl == null) {
        break missingId;
      }

      id = R.id.driverTitle;
      TextView driverTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (driverTitle == null) {
        break missingId;
      }

      id = R.id.driverValidEnd;
      View driverValidEnd = ViewBindings.findChildViewById(rootView, id);
      if (driverValidEnd == null) {
        break missingId;
      }
      LayoutHorizontalShowItemBinding binding_driverValidEnd = LayoutHorizontalShowItemBinding.bind(driverValidEnd);

      id = R.id.driverValidStart;
      View driverValidStart = ViewBindings.findChildViewById(rootView, id);
      if (driverValidStart == null) {
        break missingId;
      }
      LayoutHorizontalShowItemBinding binding_driverValidStart = LayoutHorizontalShowItemBinding.bind(driverValidStart);

      id = R.id.editorTv;
      TextView editorTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editorTv == null) {
        break missingId;
      }

      id = R.id.firstLicenseImg;
      View firstLicenseImg = ViewBindings.findChildViewById(rootView, id);
      if (firstLicenseImg == null) {
        break missingId;
      }
      LayoutShowImageBinding binding_firstLicenseImg = LayoutShowImageBinding.bind(firstLicenseImg);

      id = R.id.idCarBack;
      View idCarBack = ViewBindings.findChildViewById(rootView, id);
      if (idCarBack == null) {
        break missingId;
      }
      LayoutShowImageBinding binding_idCarBack = LayoutShowImageBinding.bind(idCarBack);

      id = R.id.idCarFront;
      View idCarFront = ViewBindings.findChildViewById(rootView, id);
      if (idCarFront == null) {
        break missingId;
      }
      LayoutShowImageBinding binding_idCarFront = LayoutShowImageBinding.bind(idCarFront);

      id = R.id.idCarNum;
      View idCarNum = ViewBindings.findChildViewById(rootView, id);
      if (idCarNum == null) {
        break missingId;
      }
      LayoutHorizontalShowItemBinding binding_idCarNum = LayoutHorizontalShowItemBinding.bind(idCarNum);

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // No lookup is needed for the root, so this step cannot break out; only a root of another
      // type fails, at the cast.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nextTv;
      ConstraintLayout nextTv = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.qualification;
      View qualification = ViewBindings.findChildViewById(rootView, id);
      if (qualification == null) {
        break missingId;
      }
      LayoutShowImageBinding binding_qualification = LayoutShowImageBinding.bind(qualification);

      id = R.id.secondLicense;
      View secondLicense = ViewBindings.findChildViewById(rootView, id);
      if (secondLicense == null) {
        break missingId;
      }
      LayoutShowImageBinding binding_secondLicense = LayoutShowImageBinding.bind(secondLicense);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped right away, so the toolbar field holds a binding, not the raw
      // view.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.userCardStatus;
      TextView userCardStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userCardStatus == null) {
        break missingId;
      }

      id = R.id.userDriverInfoStatus;
      TextView userDriverInfoStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userDriverInfoStatus == null) {
        break missingId;
      }

      id = R.id.userInfo;
      View userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }
      LayoutHorizontalShowItemBinding binding_userInfo = LayoutHorizontalShowItemBinding.bind(userInfo);

      id = R.id.userInfoCl;
      ConstraintLayout userInfoCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (userInfoCl == null) {
        break missingId;
      }

      id = R.id.userTitle;
      TextView userTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) {
        break missingId;
      }

      // Only reached when every search above found its view, so no argument here is null; the root
      // is passed both as rootView and as main.
      return new ActivityDriverDetailsBinding((ConstraintLayout) rootView,
          binding_driverApproved, driverInfoCl, driverTitle, binding_driverValidEnd,
          binding_driverValidStart, editorTv, binding_firstLicenseImg, binding_idCarBack,
          binding_idCarFront, binding_idCarNum, lineView, main, nextTv, binding_qualification,
          binding_secondLicense, binding_toolbar, userCardStatus, userDriverInfoStatus,
          binding_userInfo, userInfoCl, userTitle);
    }
    // Converts the failing numeric id into its resource name, so the message names the view
    // instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
