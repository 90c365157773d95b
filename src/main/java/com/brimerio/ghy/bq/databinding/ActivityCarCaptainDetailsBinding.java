/*
 * Holds typed references to the views of the activity_car_captain_details layout, so callers reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated root to bind. Both paths end in bind, which finds
 * every required child by ID, wraps included sub-layouts in their own binding objects and builds
 * the instance through the private constructor. The first required child that cannot be found
 * stops the build with a NullPointerException naming that ID. Every field is final, so the
 * references never change after construction.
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

/**
 * 车长详情
 */
public final class ActivityCarCaptainDetailsBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; it is the same object as main, because bind casts the
   * one root into both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain containers are kept as ConstraintLayout; there is one for each of the certificates,
   * company, legal and user sections (certificatesCl, companyInfoCl, legalInfoCl, userInfoCl).
   */
  @NonNull
  public final ConstraintLayout certificatesCl;

  /**
   * A field typed as another binding class holds the binding of an included sub-layout, not a
   * view; its inner views are reached through that object, and its own root through its getRoot.
   */
  @NonNull
  public final LayoutShowImageBinding certificatesImg;

  /**
   * LayoutHorizontalShowItemBinding wraps every row-style field here: certificatesInfo,
   * companyAccount, companyBank, companyName, idCarNum, legalIdCarNum, legalInfo and userInfo.
   */
  @NonNull
  public final LayoutHorizontalShowItemBinding certificatesInfo;

  @NonNull
  public final TextView certificatesTitle;

  @NonNull
  public final LayoutHorizontalShowItemBinding companyAccount;

  @NonNull
  public final LayoutHorizontalShowItemBinding companyBank;

  @NonNull
  public final ConstraintLayout companyInfoCl;

  @NonNull
  public final LayoutHorizontalShowItemBinding companyName;

  /**
   * LayoutShowImageBinding wraps five slots: certificatesImg, idCarBack, idCarFront,
   * legalIdCarBack and legalIdCarFront.
   */
  @NonNull
  public final LayoutShowImageBinding idCarBack;

  @NonNull
  public final LayoutShowImageBinding idCarFront;

  @NonNull
  public final LayoutHorizontalShowItemBinding idCarNum;

  @NonNull
  public final LayoutShowImageBinding legalIdCarBack;

  @NonNull
  public final LayoutShowImageBinding legalIdCarFront;

  @NonNull
  public final LayoutHorizontalShowItemBinding legalIdCarNum;

  @NonNull
  public final LayoutHorizontalShowItemBinding legalInfo;

  @NonNull
  public final ConstraintLayout legalInfoCl;

  @NonNull
  public final TextView legalTitle;

  /**
   * Typed as plain View because bind looks it up with no narrower type, so only View methods are
   * available on it.
   */
  @NonNull
  public final View lineView;

  /**
   * Same object as rootView; it comes from casting the root rather than from an ID lookup, so it
   * can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Binding of the included toolbar layout, built in bind from the child with ID toolbar.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final LayoutHorizontalShowItemBinding userInfo;

  @NonNull
  public final ConstraintLayout userInfoCl;

  @NonNull
  public final TextView userTitle;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null;
   * the constructor only stores them.
   */
  private ActivityCarCaptainDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout certificatesCl, @NonNull LayoutShowImageBinding certificatesImg,
      @NonNull LayoutHorizontalShowItemBinding certificatesInfo,
      @NonNull TextView certificatesTitle, @NonNull LayoutHorizontalShowItemBinding companyAccount,
      @NonNull LayoutHorizontalShowItemBinding companyBank,
      @NonNull ConstraintLayout companyInfoCl, @NonNull LayoutHorizontalShowItemBinding companyName,
      @NonNull LayoutShowImageBinding idCarBack, @NonNull LayoutShowImageBinding idCarFront,
      @NonNull LayoutHorizontalShowItemBinding idCarNum,
      @NonNull LayoutShowImageBinding legalIdCarBack,
      @NonNull LayoutShowImageBinding legalIdCarFront,
      @NonNull LayoutHorizontalShowItemBinding legalIdCarNum,
      @NonNull LayoutHorizontalShowItemBinding legalInfo, @NonNull ConstraintLayout legalInfoCl,
      @NonNull TextView legalTitle, @NonNull View lineView, @NonNull ConstraintLayout main,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull LayoutHorizontalShowItemBinding userInfo,
      @NonNull ConstraintLayout userInfoCl, @NonNull TextView userTitle) {
    this.rootView = rootView;
    this.certificatesCl = certificatesCl;
    this.certificatesImg = certificatesImg;
    this.certificatesInfo = certificatesInfo;
    this.certificatesTitle = certificatesTitle;
    this.companyAccount = companyAccount;
    this.companyBank = companyBank;
    this.companyInfoCl = companyInfoCl;
    this.companyName = companyName;
    this.idCarBack = idCarBack;
    this.idCarFront = idCarFront;
    this.idCarNum = idCarNum;
    this.legalIdCarBack = legalIdCarBack;
    this.legalIdCarFront = legalIdCarFront;
    this.legalIdCarNum = legalIdCarNum;
    this.legalInfo = legalInfo;
    this.legalInfoCl = legalInfoCl;
    this.legalTitle = legalTitle;
    this.lineView = lineView;
    this.main = main;
    this.toolbar = toolbar;
    this.userInfo = userInfo;
    this.userInfoCl = userInfoCl;
    this.userTitle = userTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, which is the view that inflate produced when inflate was
    // used.
    return rootView;
  }

  @NonNull
  public static ActivityCarCaptainDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place getRoot itself, for
    // example through an activity's setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarCaptainDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater use the parent for layout
    // parameters but still return the layout's own root rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.activity_car_captain_details, parent, false);
    // When attachToParent is true, parent must not be null, since addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so when a parent was given the returned object refers to
    // views already in its hierarchy.
    return bind(root);
  }

  @NonNull
  public static ActivityCarCaptainDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // not found; only a complete pass reaches the return inside it.
    missingId: {
      // The lookup order decides which ID is reported: if both certificatesImg and lineView are
      // absent, the break happens at certificatesImg and lineView is never checked.
      id = R.id.certificatesCl;
      ConstraintLayout certificatesCl = ViewBindings.findChildViewById(rootView, id);
      if (certificatesCl == null) {
        break missingId;
      }

      id = R.id.certificatesImg;
      // Included layouts are fetched as plain View and then handed to the sub-binding's bind,
      // which builds the typed binding from that child.
      View certificatesImg = ViewBindings.findChildViewById(rootView, id);
      if (certificatesImg == null) {
        break missingId;
      }
      LayoutShowImageBinding binding_certificatesImg = LayoutShowImageBinding.bind(certificatesImg);

      id = R.id.certificatesInfo;
      View certificatesInfo = ViewBindings.findChildViewById(rootView, id);
      if (certificatesInfo == null) {
        break missingId;
      }
      LayoutHorizontalShowItemBinding binding_certificatesInfo = LayoutHorizontalShowItemBinding.bind(certificatesInfo);

      id = R.id.certificatesTitle;
      // findChildViewById returns a generic type, so the result goes into a TextView with no cast;
      // a child with this ID of some other view class would fail at this assignment with a
      // ClassCastException.
      TextView certificatesTitle = ViewBindings.findChildViewById(rootView, id);
      if (certificatesTitle == null) {
        break missingId;
      }

      id = R.id.companyAccount;
      View companyAccount = ViewBindings.findChildViewById(rootView, id);
      if (companyAccount == null) {
        break missingId;
      }
      LayoutHorizontalShowItemBinding binding_companyAccount = LayoutHorizontalShowItemBinding.bind(companyAccount);

      id = R.id.companyBank;
      View companyBank = ViewBindings.findChildViewById(rootView, id);
      if (companyBank == null) {
        break missingId;
      }
      LayoutHorizontalShowItemBinding binding_companyBank = LayoutHorizontalShowItemBinding.bind(companyBank);

      id = R.id.companyInfoCl;
      ConstraintLayout companyInfoCl = ViewBindings.findChildViewById(rootView, id);
      if (companyInfoCl == null) {
        break missingId;
      }

      id = R.id.companyName;
      View companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }
      LayoutHorizontalShowItemBinding binding_companyName = LayoutHorizontalShowItemBinding.bind(companyName);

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

      id = R.id.legalIdCarBack;
      View legalIdCarBack = ViewBindings.findChildViewById(rootView, id);
      if (legalIdCarBack == null) {
        break missingId;
      }
      LayoutShowImageBinding binding_legalIdCarBack = LayoutShowImageBinding.bind(legalIdCarBack);

      id = R.id.legalIdCarFront;
      View legalIdCarFront = ViewBindings.findChildViewById(rootView, id);
      if (legalIdCarFront == null) {
        break missingId;
      }
      LayoutShowImageBinding binding_legalIdCarFront = LayoutShowImageBinding.bind(legalIdCarFront);

      id = R.id.legalIdCarNum;
      View legalIdCarNum = ViewBindings.findChildViewById(rootView, id);
      if (legalIdCarNum == null) {
        break missingId;
      }
      LayoutHorizontalShowItemBinding binding_legalIdCarNum = LayoutHorizontalShowItemBinding.bind(legalIdCarNum);

      id = R.id.legalInfo;
      View legalInfo = ViewBindings.findChildViewById(rootView, id);
      if (legalInfo == null) {
        break missingId;
      }
      LayoutHorizontalShowItemBinding binding_legalInfo = LayoutHorizontalShowItemBinding.bind(legalInfo);

      id = R.id.legalInfoCl;
      ConstraintLayout legalInfoCl = ViewBindings.findChildViewById(rootView, id);
      if (legalInfoCl == null) {
        break missingId;
      }

      id = R.id.legalTitle;
      TextView legalTitle = ViewBindings.findChildViewById(rootView, id);
      if (legalTitle == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // The root is cast instead of searched for; a root that is not a ConstraintLayout throws
      // ClassCastException here, and no missing-ID message is produced for it.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.userInfo;
      View userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }
      LayoutHorizontalShowItemBinding binding_userInfo = LayoutHorizontalShowItemBinding.bind(userInfo);

      id = R.id.userInfoCl;
      ConstraintLayout userInfoCl = ViewBindings.findChildViewById(rootView, id);
      if (userInfoCl == null) {
        break missingId;
      }

      id = R.id.userTitle;
      TextView userTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded; the same root goes in twice, once as
      // rootView and once as main.
      return new ActivityCarCaptainDetailsBinding((ConstraintLayout) rootView, certificatesCl,
          binding_certificatesImg, binding_certificatesInfo, certificatesTitle, binding_companyAccount,
          binding_companyBank, companyInfoCl, binding_companyName, binding_idCarBack,
          binding_idCarFront, binding_idCarNum, binding_legalIdCarBack, binding_legalIdCarFront,
          binding_legalIdCarNum, binding_legalInfo, legalInfoCl, legalTitle, lineView, main,
          binding_toolbar, binding_userInfo, userInfoCl, userTitle);
    }
    // getResourceName turns the saved numeric ID into its full resource name of the form
    // package:id/entry, for example one ending in id/lineView when lineView was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that full name, so the failing child can be
    // found in the layout by its entry name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
