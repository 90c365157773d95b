/*
 * Ties the arrive-address selection layout to typed view references. The two inflate methods build
 * the view tree from R.layout.activity_select_arrive_address and hand its root to bind. bind
 * resolves each required child by id and passes them all to the private constructor. The fields
 * are final and fixed at bind time, so callers use them instead of looking views up again. The
 * root must be a ConstraintLayout, and getRoot and main return the same object. A missing child
 * stops binding with an exception that names its id.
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

import com.amap.api.maps.MapView;
import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private; both inflate overloads end in
 * a call to bind.
 */
public final class ActivitySelectArriveAddressBinding implements ViewBinding {
  /**
   * Same object as the main field; it is kept as its own field so getRoot can return it as the
   * ViewBinding root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText addressAllEt;

  @NonNull
  public final ConstraintLayout addressAllLayout;

  @NonNull
  public final TextView addressAllTitleTv;

  @NonNull
  public final ConstraintLayout addressBottomLayout;

  @NonNull
  public final ConstraintLayout addressLayout;

  @NonNull
  public final TextView addressTextTv;

  @NonNull
  public final TextView addressTitleTv;

  @NonNull
  public final ConstraintLayout addressTopLayout;

  /**
   * Not looked up by id: bind sets it to the root view itself, cast to ConstraintLayout, so main
   * and getRoot() are the same view.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * The map view comes from the AMap 3D library, so the layout must hold that class under this id
   * or the cast made by the lookup fails.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView pastedTv;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final ImageView searchImg;

  @NonNull
  public final ImageView selectImage;

  @NonNull
  public final ConstraintLayout selectImgLayout;

  @NonNull
  public final ImageView uiToolbarBackIv;

  @NonNull
  public final ConstraintLayout uiToolbarRootCl;

  @NonNull
  public final TextView uiToolbarTitleTv;

  /**
   * Only stores references; every null check happens in bind before this runs, which is why each
   * parameter can be marked non-null.
   */
  private ActivitySelectArriveAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText addressAllEt, @NonNull ConstraintLayout addressAllLayout,
      @NonNull TextView addressAllTitleTv, @NonNull ConstraintLayout addressBottomLayout,
      @NonNull ConstraintLayout addressLayout, @NonNull TextView addressTextTv,
      @NonNull TextView addressTitleTv, @NonNull ConstraintLayout addressTopLayout,
      @NonNull ConstraintLayout main, @NonNull MapView map, @NonNull TextView okTv,
      @NonNull TextView pastedTv, @NonNull ImageView rightImg, @NonNull EditText searchEt,
      @NonNull ImageView searchImg, @NonNull ImageView selectImage,
      @NonNull ConstraintLayout selectImgLayout, @NonNull ImageView uiToolbarBackIv,
      @NonNull ConstraintLayout uiToolbarRootCl, @NonNull TextView uiToolbarTitleTv) {
    this.rootView = rootView;
    this.addressAllEt = addressAllEt;
    this.addressAllLayout = addressAllLayout;
    this.addressAllTitleTv = addressAllTitleTv;
    this.addressBottomLayout = addressBottomLayout;
    this.addressLayout = addressLayout;
    this.addressTextTv = addressTextTv;
    this.addressTitleTv = addressTitleTv;
    this.addressTopLayout = addressTopLayout;
    this.main = main;
    this.map = map;
    this.okTv = okTv;
    this.pastedTv = pastedTv;
    this.rightImg = rightImg;
    this.searchEt = searchEt;
    this.searchImg = searchImg;
    this.selectImage = selectImage;
    this.selectImgLayout = selectImgLayout;
    this.uiToolbarBackIv = uiToolbarBackIv;
    this.uiToolbarRootCl = uiToolbarRootCl;
    this.uiToolbarTitleTv = uiToolbarTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectArriveAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // to anything, so the caller must place it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectArriveAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent while leaving the view detached. Attaching is done below, so bind always gets the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_select_arrive_address, parent, false);
    // A non-null parent is needed when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectArriveAddressBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id so that the error can name it.
    int id;
    // The labeled block gives one exit for failures: success returns from inside it, so the code
    // after the block runs only after a break.
    missingId: {
      // Example: if the layout lacks address_all_et, the lookup returns null. The break leaves id
      // as R.id.address_all_et, and the message ends with that id's resource name.
      id = R.id.address_all_et;
      EditText addressAllEt = ViewBindings.findChildViewById(rootView, id);
      if (addressAllEt == null) {
        break missingId;
      }

      id = R.id.address_all_layout;
      ConstraintLayout addressAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressAllLayout == null) {
        break missingId;
      }

      id = R.id.address_all_title_tv;
      TextView addressAllTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (addressAllTitleTv == null) {
        break missingId;
      }

      id = R.id.address_bottom_layout;
      ConstraintLayout addressBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressBottomLayout == null) {
        break missingId;
      }

      id = R.id.address_layout;
      ConstraintLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.address_text_tv;
      TextView addressTextTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTextTv == null) {
        break missingId;
      }

      id = R.id.address_title_tv;
      TextView addressTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTitleTv == null) {
        break missingId;
      }

      id = R.id.address_top_layout;
      ConstraintLayout addressTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressTopLayout == null) {
        break missingId;
      }

      // The root is used as it is, not searched for. This cast throws ClassCastException if the
      // root is not a ConstraintLayout, and then none of the later lookups run.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.map;
      // The generic lookup takes MapView from the variable's type. A view of another class under
      // R.id.map therefore fails with a ClassCastException, not the missing-view error below.
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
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

      id = R.id.right_img;
      ImageView rightImg = ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_img;
      ImageView searchImg = ViewBindings.findChildViewById(rootView, id);
      if (searchImg == null) {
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

      id = R.id.ui_toolbar_back_iv;
      ImageView uiToolbarBackIv = ViewBindings.findChildViewById(rootView, id);
      if (uiToolbarBackIv == null) {
        break missingId;
      }

      id = R.id.ui_toolbar_root_cl;
      ConstraintLayout uiToolbarRootCl = ViewBindings.findChildViewById(rootView, id);
      if (uiToolbarRootCl == null) {
        break missingId;
      }

      id = R.id.ui_toolbar_title_tv;
      TextView uiToolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (uiToolbarTitleTv == null) {
        break missingId;
      }

      // Reached only when all 19 lookups found their view. The root is passed twice, once as
      // rootView and once as main.
      return new ActivitySelectArriveAddressBinding((ConstraintLayout) rootView, addressAllEt,
          addressAllLayout, addressAllTitleTv, addressBottomLayout, addressLayout, addressTextTv,
          addressTitleTv, addressTopLayout, main, map, okTv, pastedTv, rightImg, searchEt, searchImg,
          selectImage, selectImgLayout, uiToolbarBackIv, uiToolbarRootCl, uiToolbarTitleTv);
    }
    // id still holds the first id whose lookup returned null. getResourceName turns it into the
    // package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means inflate and bind never return a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
