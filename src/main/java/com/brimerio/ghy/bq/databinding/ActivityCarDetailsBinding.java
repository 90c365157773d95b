/*
 * Binds the views of the activity_car_details layout to typed fields, so callers can reach each
 * view without calling findViewById themselves. Callers either inflate the layout through one of
 * the two inflate methods, which both end in bind, or pass an already inflated root straight to
 * bind. bind looks up every required child by its ID, wraps included sub-layouts in their own
 * binding objects, and hands the results to the private constructor. Because the constructor runs
 * only after every lookup has succeeded, every public field of a returned instance refers to a
 * real view or nested binding. The fields are final and stay fixed once bind returns.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

/**
 * Each view field is public and final, so callers read views directly from the instance, for
 * example binding.saveTv, and can never reassign them.
 */
public final class ActivityCarDetailsBinding implements ViewBinding {
  /**
   * The inflated root, exposed only through getRoot(); bind passes the same object as main, so
   * both refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allQuality;

  @NonNull
  public final TextView allQualityTv;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ConstraintLayout carCertificatesInfo;

  @NonNull
  public final TextView carCertificatesInfoTitle;

  @NonNull
  public final ConstraintLayout carInfoCl;

  @NonNull
  public final TextView carLength;

  @NonNull
  public final ImageView carLengthRightImg;

  @NonNull
  public final TextView carLengthSelectTv;

  @NonNull
  public final TextView carLengthTv;

  @NonNull
  public final TextView carModel;

  @NonNull
  public final ImageView carModelRightImg;

  @NonNull
  public final TextView carModelSelectTv;

  @NonNull
  public final TextView carModelTv;

  @NonNull
  public final TextView carNum;

  @NonNull
  public final TextView carNumTv;

  @NonNull
  public final TextView carVehicleType;

  @NonNull
  public final TextView carVehicleTypeTv;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ConstraintLayout detailsLayout;

  /**
   * Included sub-layouts are held as their own binding objects rather than plain views; reach
   * their children through the nested binding's fields.
   */
  @NonNull
  public final LayoutShowImageBinding drivingLicenseBackImg;

  @NonNull
  public final LayoutShowImageBinding drivingLicenseFontImg;

  @NonNull
  public final ConstraintLayout editLayout;

  @NonNull
  public final TextView editorTv;

  @NonNull
  public final TextView energyType;

  @NonNull
  public final TextView energyTypeTv;

  @NonNull
  public final TextView hangPlateNum;

  @NonNull
  public final TextView hangPlateNumTv;

  @NonNull
  public final ConstraintLayout leaseCl;

  @NonNull
  public final TextView leaseDes;

  @NonNull
  public final LayoutShowImageBinding leaseImage1;

  @NonNull
  public final LayoutShowImageBinding leaseImage2;

  @NonNull
  public final LayoutShowImageBinding leaseImage3;

  @NonNull
  public final View lineView;

  /**
   * Not looked up by ID: bind casts the root itself to ConstraintLayout, so this is the same
   * instance that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final LayoutShowImageBinding roadImg;

  /**
   * Unlike the image includes, this include is wrapped in LayoutHorizontalShowItemBinding, so its
   * children come from that binding's fields.
   */
  @NonNull
  public final LayoutHorizontalShowItemBinding roadNum;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final ConstraintLayout selectCarLengthLayout;

  @NonNull
  public final ConstraintLayout selectCarModelLayout;

  /**
   * Nested binding for the included toolbar layout, built by UiToolbarLayoutBinding.bind on the
   * view found under R.id.toolbar.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only once every view
   * has been found. The parameter order must match the argument list in bind exactly; many
   * neighbouring parameters share the type TextView, so a swapped pair still compiles and silently
   * binds the wrong view.
   */
  private ActivityCarDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView allQuality,
      @NonNull TextView allQualityTv, @NonNull ConstraintLayout bottomView,
      @NonNull TextView cancelTv, @NonNull ConstraintLayout carCertificatesInfo,
      @NonNull TextView carCertificatesInfoTitle, @NonNull ConstraintLayout carInfoCl,
      @NonNull TextView carLength, @NonNull ImageView carLengthRightImg,
      @NonNull TextView carLengthSelectTv, @NonNull TextView carLengthTv,
      @NonNull TextView carModel, @NonNull ImageView carModelRightImg,
      @NonNull TextView carModelSelectTv, @NonNull TextView carModelTv, @NonNull TextView carNum,
      @NonNull TextView carNumTv, @NonNull TextView carVehicleType, @NonNull TextView carVehicleTypeTv,
      @NonNull TextView confirm, @NonNull ConstraintLayout detailsLayout,
      @NonNull LayoutShowImageBinding drivingLicenseBackImg,
      @NonNull LayoutShowImageBinding drivingLicenseFontImg, @NonNull ConstraintLayout editLayout,
      @NonNull TextView editorTv, @NonNull TextView energyType, @NonNull TextView energyTypeTv,
      @NonNull TextView hangPlateNum, @NonNull TextView hangPlateNumTv,
      @NonNull ConstraintLayout leaseCl, @NonNull TextView leaseDes,
      @NonNull LayoutShowImageBinding leaseImage1, @NonNull LayoutShowImageBinding leaseImage2,
      @NonNull LayoutShowImageBinding leaseImage3, @NonNull View lineView,
      @NonNull ConstraintLayout main, @NonNull NestedScrollView nsv,
      @NonNull LayoutShowImageBinding roadImg, @NonNull LayoutHorizontalShowItemBinding roadNum,
      @NonNull TextView saveTv, @NonNull ConstraintLayout selectCarLengthLayout,
      @NonNull ConstraintLayout selectCarModelLayout, @NonNull UiToolbarLayoutBinding toolbar) {
    this.rootView = rootView;
    this.allQuality = allQuality;
    this.allQualityTv = allQualityTv;
    this.bottomView = bottomView;
    this.cancelTv = cancelTv;
    this.carCertificatesInfo = carCertificatesInfo;
    this.carCertificatesInfoTitle = carCertificatesInfoTitle;
    this.carInfoCl = carInfoCl;
    this.carLength = carLength;
    this.carLengthRightImg = carLengthRightImg;
    this.carLengthSelectTv = carLengthSelectTv;
    this.carLengthTv = carLengthTv;
    this.carModel = carModel;
    this.carModelRightImg = carModelRightImg;
    this.carModelSelectTv = carModelSelectTv;
    this.carModelTv = carModelTv;
    this.carNum = carNum;
    this.carNumTv = carNumTv;
    this.carVehicleType = carVehicleType;
    this.carVehicleTypeTv = carVehicleTypeTv;
    this.confirm = confirm;
    this.detailsLayout = detailsLayout;
    this.drivingLicenseBackImg = drivingLicenseBackImg;
    this.drivingLicenseFontImg = drivingLicenseFontImg;
    this.editLayout = editLayout;
    this.editorTv = editorTv;
    this.energyType = energyType;
    this.energyTypeTv = energyTypeTv;
    this.hangPlateNum = hangPlateNum;
    this.hangPlateNumTv = hangPlateNumTv;
    this.leaseCl = leaseCl;
    this.leaseDes = leaseDes;
    this.leaseImage1 = leaseImage1;
    this.leaseImage2 = leaseImage2;
    this.leaseImage3 = leaseImage3;
    this.lineView = lineView;
    this.main = main;
    this.nsv = nsv;
    this.roadImg = roadImg;
    this.roadNum = roadNum;
    this.saveTv = saveTv;
    this.selectCarLengthLayout = selectCarLengthLayout;
    this.selectCarModelLayout = selectCarModelLayout;
    this.toolbar = toolbar;
  }

  /**
   * Returns the top view of the inflated layout; the caller must place this view, for example as
   * an activity's content view, to make the bound views visible.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller is responsible for adding getRoot() to
   * a view hierarchy.
   */
  @NonNull
  public static ActivityCarDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout's own root instead
    // of the parent. Passing the parent still lets the inflater build layout params that fit the
    // parent's type.
    View root = inflater.inflate(R.layout.activity_car_details, parent, false);
    // Attaching is done by hand after inflation; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated root goes through bind, so a layout missing a required ID fails here with the
    // same error that bind raises.
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, not only roots created by the inflate methods.
   * Lookups run in a fixed order and stop at the first missing view. If a view has the expected ID
   * but another class, the typed assignment throws ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  public static ActivityCarDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // The labeled block can be left normally only through the return at its end, so control
    // reaches the lines after it only through a break. id always holds the ID of the last lookup
    // tried, which is the one that failed.
    missingId: {
      id = R.id.allQuality;
      // findChildViewById searches the children of rootView for the ID; its generic result takes
      // the declared type of the local, here TextView.
      TextView allQuality = ViewBindings.findChildViewById(rootView, id);
      if (allQuality == null) {
        break missingId;
      }

      id = R.id.allQualityTv;
      TextView allQualityTv = ViewBindings.findChildViewById(rootView, id);
      if (allQualityTv == null) {
        break missingId;
      }

      id = R.id.bottomView;
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.carCertificatesInfo;
      ConstraintLayout carCertificatesInfo = ViewBindings.findChildViewById(rootView, id);
      if (carCertificatesInfo == null) {
        break missingId;
      }

      id = R.id.carCertificatesInfoTitle;
      TextView carCertificatesInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (carCertificatesInfoTitle == null) {
        break missingId;
      }

      id = R.id.carInfoCl;
      ConstraintLayout carInfoCl = ViewBindings.findChildViewById(rootView, id);
      if (carInfoCl == null) {
        break missingId;
      }

      id = R.id.carLength;
      TextView carLength = ViewBindings.findChildViewById(rootView, id);
      if (carLength == null) {
        break missingId;
      }

      id = R.id.carLengthRightImg;
      ImageView carLengthRightImg = ViewBindings.findChildViewById(rootView, id);
      if (carLengthRightImg == null) {
        break missingId;
      }

      id = R.id.carLengthSelectTv;
      TextView carLengthSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (carLengthSelectTv == null) {
        break missingId;
      }

      id = R.id.carLengthTv;
      TextView carLengthTv = ViewBindings.findChildViewById(rootView, id);
      if (carLengthTv == null) {
        break missingId;
      }

      id = R.id.carModel;
      TextView carModel = ViewBindings.findChildViewById(rootView, id);
      if (carModel == null) {
        break missingId;
      }

      id = R.id.carModelRightImg;
      ImageView carModelRightImg = ViewBindings.findChildViewById(rootView, id);
      if (carModelRightImg == null) {
        break missingId;
      }

      id = R.id.carModelSelectTv;
      TextView carModelSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (carModelSelectTv == null) {
        break missingId;
      }

      id = R.id.carModelTv;
      TextView carModelTv = ViewBindings.findChildViewById(rootView, id);
      if (carModelTv == null) {
        break missingId;
      }

      id = R.id.carNum;
      TextView carNum = ViewBindings.findChildViewById(rootView, id);
      if (carNum == null) {
        break missingId;
      }

      id = R.id.carNumTv;
      TextView carNumTv = ViewBindings.findChildViewById(rootView, id);
      if (carNumTv == null) {
        break missingId;
      }

      id = R.id.carVehicleType;
      TextView carVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (carVehicleType == null) {
        break missingId;
      }

      id = R.id.carVehicleTypeTv;
      TextView carVehicleTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (carVehicleTypeTv == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.drivingLicenseBackImg;
      // Included layouts are found as plain View first and wrapped only after the null check, so
      // LayoutShowImageBinding.bind never receives null.
      View drivingLicenseBackImg = ViewBindings.findChildViewById(rootView, id);
      if (drivingLicenseBackImg == null) {
        break missingId;
      }
      LayoutShowImageBinding binding_drivingLicenseBackImg = LayoutShowImageBinding.bind(drivingLicenseBackImg);

      id = R.id.drivingLicenseFontImg;
      View drivingLicenseFontImg = ViewBindings.findChildViewById(rootView, id);
      if (drivingLicenseFontImg == null) {
        break missingId;
      }
      LayoutShowImageBinding binding_drivingLicenseFontImg = LayoutShowImageBinding.bind(drivingLicenseFontImg);

      id = R.id.editLayout;
      ConstraintLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.editorTv;
      TextView editorTv = ViewBindings.findChildViewById(rootView, id);
      if (editorTv == null) {
        break missingId;
      }

      id = R.id.energyType;
      TextView energyType = ViewBindings.findChildViewById(rootView, id);
      if (energyType == null) {
        break missingId;
      }

      id = R.id.energyTypeTv;
      TextView energyTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (energyTypeTv == null) {
        break missingId;
      }

      id = R.id.hangPlateNum;
      TextView hangPlateNum = ViewBindings.findChildViewById(rootView, id);
      if (hangPlateNum == null) {
        break missingId;
      }

      id = R.id.hangPlateNumTv;
      TextView hangPlateNumTv = ViewBindings.findChildViewById(rootView, id);
      if (hangPlateNumTv == null) {
        break missingId;
      }

      id = R.id.leaseCl;
      ConstraintLayout leaseCl = ViewBindings.findChildViewById(rootView, id);
      if (leaseCl == null) {
        break missingId;
      }

      id = R.id.leaseDes;
      TextView leaseDes = ViewBindings.findChildViewById(rootView, id);
      if (leaseDes == null) {
        break missingId;
      }

      // The three lease images are separate includes with distinct IDs; each is checked for null
      // and then wrapped in its own LayoutShowImageBinding instance.
      id = R.id.leaseImage1;
      View leaseImage1 = ViewBindings.findChildViewById(rootView, id);
      if (leaseImage1 == null) {
        break missingId;
      }
      LayoutShowImageBinding binding_leaseImage1 = LayoutShowImageBinding.bind(leaseImage1);

      id = R.id.leaseImage2;
      View leaseImage2 = ViewBindings.findChildViewById(rootView, id);
      if (leaseImage2 == null) {
        break missingId;
      }
      LayoutShowImageBinding binding_leaseImage2 = LayoutShowImageBinding.bind(leaseImage2);

      id = R.id.leaseImage3;
      View leaseImage3 = ViewBindings.findChildViewById(rootView, id);
      if (leaseImage3 == null) {
        break missingId;
      }
      LayoutShowImageBinding binding_leaseImage3 = LayoutShowImageBinding.bind(leaseImage3);

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // The root is its own main view, so no lookup or null check is needed. id is not updated
      // here, and a root that is not a ConstraintLayout fails this cast with ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.roadImg;
      View roadImg = ViewBindings.findChildViewById(rootView, id);
      if (roadImg == null) {
        break missingId;
      }
      LayoutShowImageBinding binding_roadImg = LayoutShowImageBinding.bind(roadImg);

      id = R.id.roadNum;
      View roadNum = ViewBindings.findChildViewById(rootView, id);
      if (roadNum == null) {
        break missingId;
      }
      // Same wrap-after-null-check pattern as the image includes, but with the horizontal item
      // binding type.
      LayoutHorizontalShowItemBinding binding_roadNum = LayoutHorizontalShowItemBinding.bind(roadNum);

      id = R.id.saveTv;
      TextView saveTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.selectCarLengthLayout;
      ConstraintLayout selectCarLengthLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectCarLengthLayout == null) {
        break missingId;
      }

      id = R.id.selectCarModelLayout;
      ConstraintLayout selectCarModelLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectCarModelLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Toolbar is the last lookup; if it succeeds, every required view has been found and the
      // instance can be built.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      // rootView is cast again for the root field, while main carries the cast from above, so both
      // fields hold the same view. Nested bindings are passed in place of the raw include views
      // found above.
      return new ActivityCarDetailsBinding((ConstraintLayout) rootView, allQuality, allQualityTv,
          bottomView, cancelTv, carCertificatesInfo, carCertificatesInfoTitle, carInfoCl,
          carLength, carLengthRightImg, carLengthSelectTv, carLengthTv, carModel,
          carModelRightImg, carModelSelectTv, carModelTv, carNum, carNumTv, carVehicleType,
          carVehicleTypeTv, confirm, detailsLayout, binding_drivingLicenseBackImg,
          binding_drivingLicenseFontImg, editLayout, editorTv, energyType, energyTypeTv,
          hangPlateNum, hangPlateNumTv, leaseCl, leaseDes, binding_leaseImage1, binding_leaseImage2,
          binding_leaseImage3, lineView, main, nsv, binding_roadImg, binding_roadNum, saveTv,
          selectCarLengthLayout, selectCarModelLayout, binding_toolbar);
    }
    // Turns the numeric ID into its full resource name in package:type/entry form, so if the
    // carNum lookup fails the message ends in id/carNum.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException with the resource name appended, not as a
    // null field on a returned binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
