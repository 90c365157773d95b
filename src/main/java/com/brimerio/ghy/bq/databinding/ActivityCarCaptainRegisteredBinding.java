/*
 * Holds typed references to the views of the activity_car_captain_registered layout. Its fields
 * are two upload-image slots, two edit rows, an error-hint group of container, icon and text,
 * several text views, a line view and the included toolbar. Either inflate method, or a direct
 * call to bind with an inflated root, leads to bind. bind finds each required child by ID, wraps
 * included sub-layouts in their binding classes and builds the instance through the private
 * constructor. The first child it cannot find stops the build with a NullPointerException naming
 * that ID.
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

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 车长注册
 */
public final class ActivityCarCaptainRegisteredBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot and also stored as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * LayoutUploadImageBinding wraps both idCarBack and idCarFront, so these fields hold sub-layout
   * bindings, not views.
   */
  @NonNull
  public final LayoutUploadImageBinding idCarBack;

  @NonNull
  public final LayoutUploadImageBinding idCarFront;

  /**
   * idCarNameLl and idCarNumLl hold LayoutHorizontalEditItemBinding objects for included edit-row
   * layouts; their inner views are reached through those bindings.
   */
  @NonNull
  public final LayoutHorizontalEditItemBinding idCarNameLl;

  @NonNull
  public final LayoutHorizontalEditItemBinding idCarNumLl;

  @NonNull
  public final TextView identityDes;

  @NonNull
  public final TextView jumpTv;

  /**
   * Plain View, since bind looks it up with no narrower type.
   */
  @NonNull
  public final View lineView;

  /**
   * Same object as rootView, taken by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * picErrorHintCl, picErrorHintIcon and picErrorHintTv are three separate lookups, and each is
   * required on its own.
   */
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

  /**
   * Private, so only bind creates instances; every argument has already been checked for null
   * there.
   */
  private ActivityCarCaptainRegisteredBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutUploadImageBinding idCarBack, @NonNull LayoutUploadImageBinding idCarFront,
      @NonNull LayoutHorizontalEditItemBinding idCarNameLl,
      @NonNull LayoutHorizontalEditItemBinding idCarNumLl, @NonNull TextView identityDes,
      @NonNull TextView jumpTv, @NonNull View lineView, @NonNull ConstraintLayout main,
      @NonNull ConstraintLayout picErrorHintCl, @NonNull AppCompatImageView picErrorHintIcon,
      @NonNull TextView picErrorHintTv, @NonNull TextView submitTv,
      @NonNull UiToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.idCarBack = idCarBack;
    this.idCarFront = idCarFront;
    this.idCarNameLl = idCarNameLl;
    this.idCarNumLl = idCarNumLl;
    this.identityDes = identityDes;
    this.jumpTv = jumpTv;
    this.lineView = lineView;
    this.main = main;
    this.picErrorHintCl = picErrorHintCl;
    this.picErrorHintIcon = picErrorHintIcon;
    this.picErrorHintTv = picErrorHintTv;
    this.submitTv = submitTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarCaptainRegisteredBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached, so the caller must place getRoot, for example as an
    // activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarCaptainRegisteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false gives the inflater the parent's layout parameters
    // but still returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_car_captain_registered, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after the optional attach means the returned views are already in the parent's
    // hierarchy when one was given.
    return bind(root);
  }

  @NonNull
  public static ActivityCarCaptainRegisteredBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out with id still set to the child that was not found; only a full
    // pass reaches the return inside.
    missingId: {
      id = R.id.idCarBack;
      View idCarBack = ViewBindings.findChildViewById(rootView, id);
      if (idCarBack == null) {
        break missingId;
      }
      // The child is found as plain View and then handed to LayoutUploadImageBinding.bind to build
      // the typed sub-binding.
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

      // The root is cast rather than searched for; a root of any other class throws
      // ClassCastException here instead of the missing-ID exception.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.picErrorHintCl;
      ConstraintLayout picErrorHintCl = ViewBindings.findChildViewById(rootView, id);
      if (picErrorHintCl == null) {
        break missingId;
      }

      id = R.id.picErrorHintIcon;
      // findChildViewById's generic return type lets this assign to AppCompatImageView without a
      // cast; a child of another class under this ID would throw ClassCastException here.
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

      // Reached only after all twelve lookups succeed; the same root is passed as both rootView
      // and main.
      return new ActivityCarCaptainRegisteredBinding((ConstraintLayout) rootView, binding_idCarBack,
          binding_idCarFront, binding_idCarNameLl, binding_idCarNumLl, identityDes, jumpTv,
          lineView, main, picErrorHintCl, picErrorHintIcon, picErrorHintTv, submitTv,
          binding_toolbar);
    }
    // getResourceName turns the saved numeric ID into a name of the form package:id/entry, for
    // example one ending in id/submitTv when the submit text is missing, and the exception message
    // below carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
