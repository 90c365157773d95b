/*
 * Wraps the address-edit screen's inflated view tree and hands out typed references to its views,
 * so callers need not call findViewById themselves. A caller either inflates the layout through
 * one of the two inflate methods or passes an existing root to bind. Both paths end in bind, which
 * looks up every required child by id in a fixed order. It either returns an instance whose fields
 * are all filled, or throws naming the first view it could not find. The toolbar is exposed as its
 * own nested binding rather than a plain view.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class ActivityAddressEditBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. It is the same object as the public main field,
   * because bind passes rootView for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText addressEdit;

  @NonNull
  public final ConstraintLayout addressInfoLayout;

  @NonNull
  public final ConstraintLayout addressTopLayout;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final ImageView currentLocationIv;

  @NonNull
  public final TextView currentLocationTv;

  @NonNull
  public final View lineOneView;

  @NonNull
  public final View lineThreeView;

  @NonNull
  public final View lineTwoView;

  @NonNull
  public final View lineView;

  /**
   * Not looked up by id. It is the root view cast to ConstraintLayout, so it always equals
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView pastedTv;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final ImageView selectImage;

  @NonNull
  public final ConstraintLayout selectImgLayout;

  @NonNull
  public final ImageView toAddressIv;

  @NonNull
  public final TextView toAddressTitleTv;

  @NonNull
  public final TextView toAddressTv;

  @NonNull
  public final EditText toNameEt;

  @NonNull
  public final TextView toNameTitleTv;

  @NonNull
  public final EditText toPhoneEt;

  @NonNull
  public final TextView toPhoneTitleTv;

  /**
   * Holds a binding for the toolbar's included layout, not the toolbar view. Reach the toolbar's
   * children through this binding's own fields.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  private ActivityAddressEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText addressEdit, @NonNull ConstraintLayout addressInfoLayout,
      @NonNull ConstraintLayout addressTopLayout, @NonNull ConstraintLayout bottomView,
      @NonNull ImageView currentLocationIv, @NonNull TextView currentLocationTv,
      @NonNull View lineOneView, @NonNull View lineThreeView, @NonNull View lineTwoView,
      @NonNull View lineView, @NonNull ConstraintLayout main, @NonNull NestedScrollView nsv,
      @NonNull TextView okTv, @NonNull TextView pastedTv, @NonNull EditText searchEt,
      @NonNull ImageView selectImage, @NonNull ConstraintLayout selectImgLayout,
      @NonNull ImageView toAddressIv, @NonNull TextView toAddressTitleTv,
      @NonNull TextView toAddressTv, @NonNull EditText toNameEt, @NonNull TextView toNameTitleTv,
      @NonNull EditText toPhoneEt, @NonNull TextView toPhoneTitleTv,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topBgView) {
    this.rootView = rootView;
    this.addressEdit = addressEdit;
    this.addressInfoLayout = addressInfoLayout;
    this.addressTopLayout = addressTopLayout;
    this.bottomView = bottomView;
    this.currentLocationIv = currentLocationIv;
    this.currentLocationTv = currentLocationTv;
    this.lineOneView = lineOneView;
    this.lineThreeView = lineThreeView;
    this.lineTwoView = lineTwoView;
    this.lineView = lineView;
    this.main = main;
    this.nsv = nsv;
    this.okTv = okTv;
    this.pastedTv = pastedTv;
    this.searchEt = searchEt;
    this.selectImage = selectImage;
    this.selectImgLayout = selectImgLayout;
    this.toAddressIv = toAddressIv;
    this.toAddressTitleTv = toAddressTitleTv;
    this.toAddressTv = toAddressTv;
    this.toNameEt = toNameEt;
    this.toNameTitleTv = toNameTitleTv;
    this.toPhoneEt = toPhoneEt;
    this.toPhoneTitleTv = toPhoneTitleTv;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have nothing to be resolved against, so the
    // root gets default layout params once it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching is left to
    // the explicit addView below, which is why attachToParent=true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_address_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so the returned binding wraps a root that is already attached when
    // attachToParent is true.
    return bind(root);
  }

  @NonNull
  public static ActivityAddressEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Before each lookup, id is set to the view being searched for, and a null result jumps past
    // the return. Reaching the constructor call therefore means all required views were found, and
    // earlier views in this order are reported first when several are missing.
    missingId: {
      id = R.id.address_edit;
      EditText addressEdit = ViewBindings.findChildViewById(rootView, id);
      if (addressEdit == null) {
        break missingId;
      }

      id = R.id.address_info_layout;
      ConstraintLayout addressInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressInfoLayout == null) {
        break missingId;
      }

      id = R.id.address_top_layout;
      ConstraintLayout addressTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressTopLayout == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.current_location_iv;
      ImageView currentLocationIv = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationIv == null) {
        break missingId;
      }

      id = R.id.current_location_tv;
      TextView currentLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationTv == null) {
        break missingId;
      }

      id = R.id.line_one_view;
      View lineOneView = ViewBindings.findChildViewById(rootView, id);
      if (lineOneView == null) {
        break missingId;
      }

      id = R.id.line_three_view;
      View lineThreeView = ViewBindings.findChildViewById(rootView, id);
      if (lineThreeView == null) {
        break missingId;
      }

      id = R.id.line_two_view;
      View lineTwoView = ViewBindings.findChildViewById(rootView, id);
      if (lineTwoView == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // The root itself needs no lookup. If it is not a ConstraintLayout, this cast throws
      // ClassCastException instead of the missing-view error, but only once the ten views checked
      // above it were found.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.pasted_tv;
      TextView pastedTv = ViewBindings.findChildViewById(rootView, id);
      if (pastedTv == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.select_image;
      ImageView selectImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.select_img_layout;
      ConstraintLayout selectImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectImgLayout == null) {
        break missingId;
      }

      id = R.id.to_address_iv;
      ImageView toAddressIv = ViewBindings.findChildViewById(rootView, id);
      if (toAddressIv == null) {
        break missingId;
      }

      id = R.id.to_address_title_tv;
      TextView toAddressTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toAddressTitleTv == null) {
        break missingId;
      }

      id = R.id.to_address_tv;
      TextView toAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (toAddressTv == null) {
        break missingId;
      }

      id = R.id.to_name_et;
      EditText toNameEt = ViewBindings.findChildViewById(rootView, id);
      if (toNameEt == null) {
        break missingId;
      }

      id = R.id.to_name_title_tv;
      TextView toNameTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toNameTitleTv == null) {
        break missingId;
      }

      id = R.id.to_phone_et;
      EditText toPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (toPhoneEt == null) {
        break missingId;
      }

      id = R.id.to_phone_title_tv;
      TextView toPhoneTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toPhoneTitleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The found toolbar view is handed to UiToolbarLayoutBinding.bind, which runs its own checks
      // on the toolbar's children. Anything that call throws propagates out of this method
      // unchanged.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      // The same cast as for main, so the private rootView and the public main field refer to one
      // object.
      return new ActivityAddressEditBinding((ConstraintLayout) rootView, addressEdit,
          addressInfoLayout, addressTopLayout, bottomView, currentLocationIv, currentLocationTv,
          lineOneView, lineThreeView, lineTwoView, lineView, main, nsv, okTv, pastedTv, searchEt,
          selectImage, selectImgLayout, toAddressIv, toAddressTitleTv, toAddressTv, toNameEt,
          toNameTitleTv, toPhoneEt, toPhoneTitleTv, binding_toolbar, topBgView);
    }
    // getResourceName gives the package:type/entry form. For example, if address_edit is found but
    // address_info_layout is not, id still holds R.id.address_info_layout and the message ends in
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that want to survive a mismatched layout must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
