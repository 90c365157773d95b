/*
 * Holds typed references to every view of the add-bank screen layout, so an activity can reach its
 * inputs without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind resolves each child id under the root and wraps the toolbar and upload areas in their own
 * nested binding objects. It then hands everything to the private constructor, so a returned
 * instance has every field filled. If any required child is absent, bind throws instead of
 * returning a partial object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

/**
 * Instances cannot change after construction: every field is final, and the only way to get one is
 * through bind, called directly or via inflate.
 */
public final class ActivityAddBankBinding implements ViewBinding {
  /**
   * The inflated root; the same object is also exposed as main, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bankNameIv;

  @NonNull
  public final ConstraintLayout bankNameLayout;

  @NonNull
  public final TextView bankNameTextTv;

  @NonNull
  public final TextView bankNameTv;

  @NonNull
  public final ImageView bankNumberCameraIv;

  @NonNull
  public final ConstraintLayout bankNumberLayout;

  @NonNull
  public final View bankNumberLine;

  /**
   * One of the two EditText fields in the layout, the other being enterpriseBankNumberTextEt;
   * every other field here is a TextView, ImageView, plain View, ConstraintLayout or nested
   * binding.
   */
  @NonNull
  public final EditText bankNumberTextEt;

  @NonNull
  public final TextView bankNumberTv;

  @NonNull
  public final ImageView enterpriseBankNameIv;

  @NonNull
  public final ConstraintLayout enterpriseBankNameLayout;

  @NonNull
  public final View enterpriseBankNameLine;

  @NonNull
  public final TextView enterpriseBankNameTextTv;

  @NonNull
  public final TextView enterpriseBankNameTv;

  @NonNull
  public final ImageView enterpriseBankNumberCameraIv;

  @NonNull
  public final ConstraintLayout enterpriseBankNumberLayout;

  @NonNull
  public final EditText enterpriseBankNumberTextEt;

  @NonNull
  public final TextView enterpriseBankNumberTv;

  /**
   * Both this group and personInfoLayout are always bound; nothing in this class shows or hides
   * either, so any switching between them is left to the caller.
   */
  @NonNull
  public final ConstraintLayout enterpriseInfoLayout;

  @NonNull
  public final ConstraintLayout identificationNumberLayout;

  @NonNull
  public final View identificationNumberLine;

  @NonNull
  public final TextView identificationNumberTextTv;

  @NonNull
  public final TextView identificationNumberTv;

  /**
   * Same reference as rootView: bind casts the root to fill this field rather than searching for
   * it.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ConstraintLayout nameLayout;

  @NonNull
  public final View nameLine;

  @NonNull
  public final TextView nameTextTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ConstraintLayout personInfoLayout;

  @NonNull
  public final ConstraintLayout phoneLayout;

  @NonNull
  public final View phoneLine;

  @NonNull
  public final TextView phoneTextTv;

  @NonNull
  public final TextView phoneTv;

  /**
   * A TextView, not a Button; any click handling has to be set by the caller on this reference.
   */
  @NonNull
  public final TextView saveTv;

  /**
   * Nested binding for the toolbar area, built by UiToolbarLayoutBinding.bind on the view found
   * under R.id.toolbar; that view itself is not kept as a field.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topLine;

  /**
   * Nested binding for the upload area, built by UploadImgBinding.bind on the view found under
   * R.id.upload_view.
   */
  @NonNull
  public final UploadImgBinding uploadView;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * many parameters share a type, so the order here must match bind's return statement exactly,
   * because a swap would still compile.
   */
  private ActivityAddBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bankNameIv, @NonNull ConstraintLayout bankNameLayout,
      @NonNull TextView bankNameTextTv, @NonNull TextView bankNameTv,
      @NonNull ImageView bankNumberCameraIv, @NonNull ConstraintLayout bankNumberLayout,
      @NonNull View bankNumberLine, @NonNull EditText bankNumberTextEt,
      @NonNull TextView bankNumberTv, @NonNull ImageView enterpriseBankNameIv,
      @NonNull ConstraintLayout enterpriseBankNameLayout, @NonNull View enterpriseBankNameLine,
      @NonNull TextView enterpriseBankNameTextTv, @NonNull TextView enterpriseBankNameTv,
      @NonNull ImageView enterpriseBankNumberCameraIv,
      @NonNull ConstraintLayout enterpriseBankNumberLayout,
      @NonNull EditText enterpriseBankNumberTextEt, @NonNull TextView enterpriseBankNumberTv,
      @NonNull ConstraintLayout enterpriseInfoLayout,
      @NonNull ConstraintLayout identificationNumberLayout, @NonNull View identificationNumberLine,
      @NonNull TextView identificationNumberTextTv, @NonNull TextView identificationNumberTv,
      @NonNull ConstraintLayout main, @NonNull ConstraintLayout nameLayout,
      @NonNull View nameLine, @NonNull TextView nameTextTv, @NonNull TextView nameTv,
      @NonNull ConstraintLayout personInfoLayout, @NonNull ConstraintLayout phoneLayout,
      @NonNull View phoneLine, @NonNull TextView phoneTextTv, @NonNull TextView phoneTv,
      @NonNull TextView saveTv, @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topLine,
      @NonNull UploadImgBinding uploadView) {
    // Plain assignments only; no view is modified, measured or re-parented here.
    this.rootView = rootView;
    this.bankNameIv = bankNameIv;
    this.bankNameLayout = bankNameLayout;
    this.bankNameTextTv = bankNameTextTv;
    this.bankNameTv = bankNameTv;
    this.bankNumberCameraIv = bankNumberCameraIv;
    this.bankNumberLayout = bankNumberLayout;
    this.bankNumberLine = bankNumberLine;
    this.bankNumberTextEt = bankNumberTextEt;
    this.bankNumberTv = bankNumberTv;
    this.enterpriseBankNameIv = enterpriseBankNameIv;
    this.enterpriseBankNameLayout = enterpriseBankNameLayout;
    this.enterpriseBankNameLine = enterpriseBankNameLine;
    this.enterpriseBankNameTextTv = enterpriseBankNameTextTv;
    this.enterpriseBankNameTv = enterpriseBankNameTv;
    this.enterpriseBankNumberCameraIv = enterpriseBankNumberCameraIv;
    this.enterpriseBankNumberLayout = enterpriseBankNumberLayout;
    this.enterpriseBankNumberTextEt = enterpriseBankNumberTextEt;
    this.enterpriseBankNumberTv = enterpriseBankNumberTv;
    this.enterpriseInfoLayout = enterpriseInfoLayout;
    this.identificationNumberLayout = identificationNumberLayout;
    this.identificationNumberLine = identificationNumberLine;
    this.identificationNumberTextTv = identificationNumberTextTv;
    this.identificationNumberTv = identificationNumberTv;
    this.main = main;
    this.nameLayout = nameLayout;
    this.nameLine = nameLine;
    this.nameTextTv = nameTextTv;
    this.nameTv = nameTv;
    this.personInfoLayout = personInfoLayout;
    this.phoneLayout = phoneLayout;
    this.phoneLine = phoneLine;
    this.phoneTextTv = phoneTextTv;
    this.phoneTv = phoneTv;
    this.saveTv = saveTv;
    this.toolbar = toolbar;
    this.topLine = topLine;
    this.uploadView = uploadView;
  }

  /**
   * Required by ViewBinding; returns the ConstraintLayout root, the view callers attach to a
   * window or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent;
   * fits callers that attach the root themselves.
   */
  @NonNull
  public static ActivityAddBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, because parent.addView is then called
   * on it directly.
   */
  @NonNull
  public static ActivityAddBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets a given parent supply layout params while the returned view stays
    // the layout root; attaching through the inflater would make it return the parent instead.
    View root = inflater.inflate(R.layout.activity_add_bank, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation adds the root as the parent's last child.
      parent.addView(root);
    }
    // bind runs on the fresh root in every case, so an id missing from the layout surfaces here as
    // bind's exception.
    return bind(root);
  }

  /**
   * Works on a root inflated elsewhere too; rootView must be a ConstraintLayout, since the cast
   * for main runs once the lookups through identification_number_tv have passed.
   */
  @NonNull
  public static ActivityAddBankBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first one missing ends the block
    // and its id is reported below.
    int id;
    // The labeled block lets each failed lookup jump past the return straight to the throw; id is
    // reassigned before every lookup so that, after a break, it still holds the id that failed.
    missingId: {
      // Lookups run in alphabetical order of field name, so the reported view is the first missing
      // one in that order: if both bank_number_line and phone_tv were absent, the message would
      // name bank_number_line.
      id = R.id.bank_name_iv;
      // findChildViewById searches the root's descendants, not the root itself, and yields null
      // rather than throwing when the id is absent.
      ImageView bankNameIv = ViewBindings.findChildViewById(rootView, id);
      if (bankNameIv == null) {
        break missingId;
      }

      id = R.id.bank_name_layout;
      ConstraintLayout bankNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankNameLayout == null) {
        break missingId;
      }

      id = R.id.bank_name_text_tv;
      TextView bankNameTextTv = ViewBindings.findChildViewById(rootView, id);
      if (bankNameTextTv == null) {
        break missingId;
      }

      id = R.id.bank_name_tv;
      TextView bankNameTv = ViewBindings.findChildViewById(rootView, id);
      if (bankNameTv == null) {
        break missingId;
      }

      id = R.id.bank_number_camera_iv;
      ImageView bankNumberCameraIv = ViewBindings.findChildViewById(rootView, id);
      if (bankNumberCameraIv == null) {
        break missingId;
      }

      id = R.id.bank_number_layout;
      ConstraintLayout bankNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankNumberLayout == null) {
        break missingId;
      }

      id = R.id.bank_number_line;
      View bankNumberLine = ViewBindings.findChildViewById(rootView, id);
      if (bankNumberLine == null) {
        break missingId;
      }

      id = R.id.bank_number_text_et;
      // The library call's result is cast to the declared variable type, so a view with this id
      // but of another class throws ClassCastException here instead of taking the missing-id path.
      EditText bankNumberTextEt = ViewBindings.findChildViewById(rootView, id);
      if (bankNumberTextEt == null) {
        break missingId;
      }

      id = R.id.bank_number_tv;
      TextView bankNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (bankNumberTv == null) {
        break missingId;
      }

      id = R.id.enterprise_bank_name_iv;
      ImageView enterpriseBankNameIv = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseBankNameIv == null) {
        break missingId;
      }

      id = R.id.enterprise_bank_name_layout;
      ConstraintLayout enterpriseBankNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseBankNameLayout == null) {
        break missingId;
      }

      id = R.id.enterprise_bank_name_line;
      View enterpriseBankNameLine = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseBankNameLine == null) {
        break missingId;
      }

      id = R.id.enterprise_bank_name_text_tv;
      TextView enterpriseBankNameTextTv = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseBankNameTextTv == null) {
        break missingId;
      }

      id = R.id.enterprise_bank_name_tv;
      TextView enterpriseBankNameTv = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseBankNameTv == null) {
        break missingId;
      }

      id = R.id.enterprise_bank_number_camera_iv;
      ImageView enterpriseBankNumberCameraIv = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseBankNumberCameraIv == null) {
        break missingId;
      }

      id = R.id.enterprise_bank_number_layout;
      ConstraintLayout enterpriseBankNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseBankNumberLayout == null) {
        break missingId;
      }

      id = R.id.enterprise_bank_number_text_et;
      EditText enterpriseBankNumberTextEt = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseBankNumberTextEt == null) {
        break missingId;
      }

      id = R.id.enterprise_bank_number_tv;
      TextView enterpriseBankNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseBankNumberTv == null) {
        break missingId;
      }

      id = R.id.enterprise_info_layout;
      ConstraintLayout enterpriseInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseInfoLayout == null) {
        break missingId;
      }

      id = R.id.identification_number_layout;
      ConstraintLayout identificationNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (identificationNumberLayout == null) {
        break missingId;
      }

      id = R.id.identification_number_line;
      View identificationNumberLine = ViewBindings.findChildViewById(rootView, id);
      if (identificationNumberLine == null) {
        break missingId;
      }

      id = R.id.identification_number_text_tv;
      TextView identificationNumberTextTv = ViewBindings.findChildViewById(rootView, id);
      if (identificationNumberTextTv == null) {
        break missingId;
      }

      id = R.id.identification_number_tv;
      TextView identificationNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (identificationNumberTv == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, so it is cast instead; a root of another
      // type fails here with ClassCastException rather than the missing-view exception.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.name_layout;
      ConstraintLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name_line;
      View nameLine = ViewBindings.findChildViewById(rootView, id);
      if (nameLine == null) {
        break missingId;
      }

      id = R.id.name_text_tv;
      TextView nameTextTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTextTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.person_info_layout;
      ConstraintLayout personInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (personInfoLayout == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      ConstraintLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.phone_line;
      View phoneLine = ViewBindings.findChildViewById(rootView, id);
      if (phoneLine == null) {
        break missingId;
      }

      id = R.id.phone_text_tv;
      TextView phoneTextTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextTv == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.save_tv;
      TextView saveTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept only as a plain View long enough to build the nested binding below, which is what the
      // field exposes.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built only after the null check, so the nested bind never receives null; any exception it
      // throws propagates out of this method directly, not through the missingId path.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.upload_view;
      View uploadView = ViewBindings.findChildViewById(rootView, id);
      if (uploadView == null) {
        break missingId;
      }
      // Same pattern as the toolbar: the upload area is exposed only through its nested binding,
      // not as a raw View field.
      UploadImgBinding binding_uploadView = UploadImgBinding.bind(uploadView);

      // Reached only when every lookup has succeeded; the root is passed twice, once as rootView
      // and once as main.
      return new ActivityAddBankBinding((ConstraintLayout) rootView, bankNameIv, bankNameLayout,
          bankNameTextTv, bankNameTv, bankNumberCameraIv, bankNumberLayout, bankNumberLine,
          bankNumberTextEt, bankNumberTv, enterpriseBankNameIv, enterpriseBankNameLayout,
          enterpriseBankNameLine, enterpriseBankNameTextTv, enterpriseBankNameTv,
          enterpriseBankNumberCameraIv, enterpriseBankNumberLayout, enterpriseBankNumberTextEt,
          enterpriseBankNumberTv, enterpriseInfoLayout, identificationNumberLayout,
          identificationNumberLine, identificationNumberTextTv, identificationNumberTv, main,
          nameLayout, nameLine, nameTextTv, nameTv, personInfoLayout, phoneLayout, phoneLine,
          phoneTextTv, phoneTv, saveTv, binding_toolbar, topLine, binding_uploadView);
    }
    // Reached only by a break, so id names the lookup that failed; getResourceName turns it into
    // the readable package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no instance ever holds a null field; a caller that catches it can read
    // the missing resource name from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
