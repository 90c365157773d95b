/*
 * Binds the activity_broker_details layout into typed fields so the screen's views can be filled
 * without further lookups. The inflate methods inflate the layout detached, optionally add it to a
 * parent, and pass the root to bind. bind resolves each id in a fixed order; plain widgets are
 * stored as found, while seven entries are wrapped in their own binding classes for image,
 * horizontal item and toolbar layouts before storage. A missing id ends the lookups and raises an
 * exception naming that id, so any binding that is returned has every field set.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

/**
 * Holds three LayoutShowImageBinding fields, three LayoutHorizontalShowItemBinding fields and one
 * UiToolbarLayoutBinding, each reaching into a nested layout; the remaining fields are direct
 * views, with the root also exposed as main.
 */
public final class ActivityBrokerDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout certificatesCl;

  /**
   * Shares its type with idCarBack and idCarFront; each of the three is bound separately from the
   * view found under its own id.
   */
  @NonNull
  public final LayoutShowImageBinding certificatesImg;

  /**
   * Shares its type with idCarNum and userInfo, and like them is built by wrapping a separately
   * found view.
   */
  @NonNull
  public final LayoutHorizontalShowItemBinding certificatesInfo;

  @NonNull
  public final TextView certificatesTitle;

  @NonNull
  public final ConstraintLayout companyCl;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView companyNameTv;

  @NonNull
  public final TextView companyNum;

  @NonNull
  public final TextView companyNumTv;

  @NonNull
  public final LayoutShowImageBinding idCarBack;

  @NonNull
  public final LayoutShowImageBinding idCarFront;

  @NonNull
  public final LayoutHorizontalShowItemBinding idCarNum;

  @NonNull
  public final View lineView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final LayoutHorizontalShowItemBinding userInfo;

  @NonNull
  public final ConstraintLayout userInfoCl;

  @NonNull
  public final TextView userTitle;

  /**
   * Several parameters repeat a type, such as the three LayoutShowImageBinding ones and the four
   * TextView ones, so the call in bind must keep this exact order; a swap would compile and
   * silently attach the wrong views to the fields.
   */
  private ActivityBrokerDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout certificatesCl, @NonNull LayoutShowImageBinding certificatesImg,
      @NonNull LayoutHorizontalShowItemBinding certificatesInfo,
      @NonNull TextView certificatesTitle, @NonNull ConstraintLayout companyCl,
      @NonNull TextView companyName, @NonNull TextView companyNameTv, @NonNull TextView companyNum,
      @NonNull TextView companyNumTv, @NonNull LayoutShowImageBinding idCarBack,
      @NonNull LayoutShowImageBinding idCarFront, @NonNull LayoutHorizontalShowItemBinding idCarNum,
      @NonNull View lineView, @NonNull ConstraintLayout main, @NonNull UiToolbarLayoutBinding toolbar,
      @NonNull LayoutHorizontalShowItemBinding userInfo, @NonNull ConstraintLayout userInfoCl,
      @NonNull TextView userTitle) {
    this.rootView = rootView;
    this.certificatesCl = certificatesCl;
    this.certificatesImg = certificatesImg;
    this.certificatesInfo = certificatesInfo;
    this.certificatesTitle = certificatesTitle;
    this.companyCl = companyCl;
    this.companyName = companyName;
    this.companyNameTv = companyNameTv;
    this.companyNum = companyNum;
    this.companyNumTv = companyNumTv;
    this.idCarBack = idCarBack;
    this.idCarFront = idCarFront;
    this.idCarNum = idCarNum;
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
    return rootView;
  }

  @NonNull
  public static ActivityBrokerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout parameters come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrokerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind always gets the layout's own root; a given parent only lends
    // layout parameters until the optional addView below.
    View root = inflater.inflate(R.layout.activity_broker_details, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrokerDetailsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Labelled block that every failed lookup breaks out of, skipping straight to the throw; the
    // return at its end is only reached when all lookups succeed.
    missingId: {
      id = R.id.certificatesCl;
      ConstraintLayout certificatesCl = ViewBindings.findChildViewById(rootView, id);
      if (certificatesCl == null) {
        break missingId;
      }

      id = R.id.certificatesImg;
      // Looked up as a plain View and then wrapped, because the field holds the nested binding
      // rather than the raw view.
      View certificatesImg = ViewBindings.findChildViewById(rootView, id);
      if (certificatesImg == null) {
        break missingId;
      }
      // The nested bind runs right after its lookup, so any exception it raises propagates before
      // later ids in this method are checked.
      LayoutShowImageBinding binding_certificatesImg = LayoutShowImageBinding.bind(certificatesImg);

      id = R.id.certificatesInfo;
      View certificatesInfo = ViewBindings.findChildViewById(rootView, id);
      if (certificatesInfo == null) {
        break missingId;
      }
      LayoutHorizontalShowItemBinding binding_certificatesInfo = LayoutHorizontalShowItemBinding.bind(certificatesInfo);

      id = R.id.certificatesTitle;
      TextView certificatesTitle = ViewBindings.findChildViewById(rootView, id);
      if (certificatesTitle == null) {
        break missingId;
      }

      id = R.id.companyCl;
      ConstraintLayout companyCl = ViewBindings.findChildViewById(rootView, id);
      if (companyCl == null) {
        break missingId;
      }

      id = R.id.companyName;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.companyNameTv;
      TextView companyNameTv = ViewBindings.findChildViewById(rootView, id);
      if (companyNameTv == null) {
        break missingId;
      }

      id = R.id.companyNum;
      TextView companyNum = ViewBindings.findChildViewById(rootView, id);
      if (companyNum == null) {
        break missingId;
      }

      id = R.id.companyNumTv;
      TextView companyNumTv = ViewBindings.findChildViewById(rootView, id);
      if (companyNumTv == null) {
        break missingId;
      }

      id = R.id.idCarBack;
      View idCarBack = ViewBindings.findChildViewById(rootView, id);
      if (idCarBack == null) {
        break missingId;
      }
      // idCarBack and idCarFront are wrapped with the same binding class but from different views,
      // so their fields never point at the same nested views.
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

      // The root itself becomes main with no lookup; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapped like the other nested layouts, so the toolbar field exposes the toolbar's binding
      // instead of the found view.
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

      return new ActivityBrokerDetailsBinding((ConstraintLayout) rootView, certificatesCl,
          binding_certificatesImg, binding_certificatesInfo, certificatesTitle, companyCl,
          companyName, companyNameTv, companyNum, companyNumTv, binding_idCarBack, binding_idCarFront,
          binding_idCarNum, lineView, main, binding_toolbar, binding_userInfo, userInfoCl, userTitle);
    }
    // id names the first lookup that failed; since certificatesCl is checked first, a layout
    // missing both it and userTitle reports only certificatesCl.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name from the line above, making the absent view
    // identifiable from the exception alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
