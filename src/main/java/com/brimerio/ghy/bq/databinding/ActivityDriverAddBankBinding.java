/*
 * Holds typed references to every view of the activity_driver_add_bank layout, so callers reach
 * each widget through a field instead of looking it up themselves. Control enters through inflate,
 * which builds the view tree from R.layout.activity_driver_add_bank and passes its root to bind,
 * or through bind directly with a root that is already inflated. bind resolves each required child
 * by id in a fixed order, wraps the three included layouts in their own binding classes, and only
 * then calls the private constructor. As a result, an instance either has every field filled or is
 * never created. The object keeps no state beyond these final references and the root that getRoot
 * returns.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the {@code activity_driver_add_bank.xml} layout file.
 */
public final class ActivityDriverAddBankBinding implements ViewBinding {
  /**
   * Same object as the public main field, because bind passes the cast root for both; getRoot
   * returns this one to satisfy ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Represents the root view of the {@code activity_driver_add_bank.xml} layout file.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Resolved from R.id.add_bank_notice_layout and declared as LinearLayout. The view carrying that
   * id in the layout must be a LinearLayout or a subclass, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout addBankNoticeLayout;

  /**
   * bind searches the whole tree under the root for add_bank_notice_tv, so where this view sits in
   * the hierarchy is never checked, only that it exists.
   */
  @NonNull
  public final TextView addBankNoticeTv;

  /**
   * Opens the bank_name_* group: this ImageView, a ConstraintLayout row, a plain View line and two
   * TextViews. Each is resolved separately by its own id rather than through the row layout.
   */
  @NonNull
  public final ImageView bankNameIv;

  @NonNull
  public final ConstraintLayout bankNameLayout;

  /**
   * Typed only as View, so any widget may carry the bank_name_line id, and callers get no
   * widget-specific methods from it.
   */
  @NonNull
  public final View bankNameLine;

  /**
   * Both bank name texts are plain TextViews, while the matching value slot of the bank number row
   * is an EditText.
   */
  @NonNull
  public final TextView bankNameTextTv;

  @NonNull
  public final TextView bankNameTv;

  /**
   * The enterprise_* and other_* groups each have a camera ImageView of the same type, bound from
   * their own ids.
   */
  @NonNull
  public final ImageView bankNumberCameraIv;

  @NonNull
  public final ConstraintLayout bankNumberLayout;

  @NonNull
  public final View bankNumberLine;

  /**
   * First of the EditText fields; its text can be edited in place, and getText returns an
   * Editable.
   */
  @NonNull
  public final EditText bankNumberTextEt;

  @NonNull
  public final TextView bankNumberTv;

  /**
   * Opens the enterprise_* group, which repeats the bank name and bank number rows under
   * enterprise_ ids with the same widget types.
   */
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

  /**
   * EditText, like bankNumberTextEt and otherBankNumberTextEt; all three number inputs share this
   * type.
   */
  @NonNull
  public final EditText enterpriseBankNumberTextEt;

  @NonNull
  public final TextView enterpriseBankNumberTv;

  /**
   * Container typed as ConstraintLayout. Its children are still looked up from the root, not from
   * this layout.
   */
  @NonNull
  public final ConstraintLayout enterpriseInfoLayout;

  /**
   * Not a view but the binding of an included layout. bind finds the view with id idCarBack and
   * hands it to LayoutUploadImageBinding.bind, so the children of that view are reached through
   * this object.
   */
  @NonNull
  public final LayoutUploadImageBinding idCarBack;

  /**
   * Built the same way as idCarBack but from the idCarFront id. The two fields share a binding
   * type but are bound from different views.
   */
  @NonNull
  public final LayoutUploadImageBinding idCarFront;

  /**
   * Every identification_number_* field is a read-only type: the value slot is a TextView. The
   * other_identification_number row uses an EditText instead.
   */
  @NonNull
  public final ConstraintLayout identificationNumberLayout;

  @NonNull
  public final View identificationNumberLine;

  @NonNull
  public final TextView identificationNumberTextTv;

  @NonNull
  public final TextView identificationNumberTv;

  /**
   * mine_* views are plain layouts and TextViews. Nothing in this class links them to the other_*
   * views beyond sharing the root.
   */
  @NonNull
  public final ConstraintLayout mineBankLayout;

  @NonNull
  public final TextView mineBankTv;

  @NonNull
  public final TextView mineBindTipTv;

  /**
   * mine_save_tv and other_save_tv are separate TextViews with separate ids, each bound on its
   * own.
   */
  @NonNull
  public final TextView mineSaveTv;

  @NonNull
  public final ConstraintLayout nameLayout;

  @NonNull
  public final View nameLine;

  @NonNull
  public final TextView nameTextTv;

  @NonNull
  public final TextView nameTv;

  /**
   * Opens the other_* group. Its bank rows mirror the unprefixed bank rows field for field,
   * including the camera ImageView and the EditText for the number.
   */
  @NonNull
  public final ConstraintLayout otherBankLayout;

  @NonNull
  public final ImageView otherBankNameIv;

  @NonNull
  public final ConstraintLayout otherBankNameLayout;

  @NonNull
  public final View otherBankNameLine;

  @NonNull
  public final TextView otherBankNameTextTv;

  @NonNull
  public final TextView otherBankNameTv;

  @NonNull
  public final ImageView otherBankNumberCameraIv;

  @NonNull
  public final ConstraintLayout otherBankNumberLayout;

  @NonNull
  public final View otherBankNumberLine;

  /**
   * EditText for the other_ bank number, matching the type of the unprefixed bank number input.
   */
  @NonNull
  public final EditText otherBankNumberTextEt;

  @NonNull
  public final TextView otherBankNumberTv;

  @NonNull
  public final TextView otherBankTv;

  /**
   * Image container for the other_ identification section, typed as ConstraintLayout with no
   * nested binding.
   */
  @NonNull
  public final ConstraintLayout otherIdentificationImgLayout;

  @NonNull
  public final ConstraintLayout otherIdentificationNumberLayout;

  @NonNull
  public final View otherIdentificationNumberLine;

  /**
   * An EditText despite the Tv suffix. Code that treats it as a TextView still compiles, because
   * EditText extends TextView, but getText returns an Editable here.
   */
  @NonNull
  public final EditText otherIdentificationNumberTextTv;

  @NonNull
  public final TextView otherIdentificationNumberTv;

  @NonNull
  public final ConstraintLayout otherIdentificationPhoneLayout;

  @NonNull
  public final View otherIdentificationPhoneLine;

  /**
   * Also an EditText despite its Tv suffix, like otherIdentificationNumberTextTv.
   */
  @NonNull
  public final EditText otherIdentificationPhoneTextTv;

  @NonNull
  public final TextView otherIdentificationPhoneTv;

  @NonNull
  public final ConstraintLayout otherNameLayout;

  @NonNull
  public final View otherNameLine;

  /**
   * Third EditText with a Tv suffix in the other_ section.
   */
  @NonNull
  public final EditText otherNameTextTv;

  @NonNull
  public final TextView otherNameTv;

  @NonNull
  public final ConstraintLayout otherPersonInfoLayout;

  @NonNull
  public final ConstraintLayout otherPhoneLayout;

  @NonNull
  public final View otherPhoneLine;

  /**
   * A plain TextView, unlike otherIdentificationPhoneTextTv, which is an EditText; the two phone
   * value slots therefore differ in type.
   */
  @NonNull
  public final TextView otherPhoneTextTv;

  @NonNull
  public final TextView otherPhoneTv;

  @NonNull
  public final TextView otherSaveTv;

  /**
   * person_info_layout and other_person_info_layout are distinct containers, bound from separate
   * ids.
   */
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
   * The picErrorHint* ids use camelCase, unlike most ids in this layout, and their R.id names keep
   * that form.
   */
  @NonNull
  public final ConstraintLayout picErrorHintCl;

  /**
   * Typed as AppCompatImageView; it is the only field here declared with an AppCompat widget
   * class.
   */
  @NonNull
  public final AppCompatImageView picErrorHintIcon;

  @NonNull
  public final TextView picErrorHintTv;

  /**
   * A ConstraintLayout despite its name, so no tab widget methods are available through it.
   */
  @NonNull
  public final ConstraintLayout tabLayout;

  /**
   * Binding of an included layout found by R.id.toolbar, built in the same way as idCarBack and
   * idCarFront.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  /**
   * Last field in bind's lookup order; a bare View, like the other *_line fields.
   */
  @NonNull
  public final View topLine;

  /**
   * Private, so bind is the only way to create an instance. Each argument is stored unchanged, and
   * the parameter order must match the call at the end of bind. Many neighbouring parameters share
   * a type, so a swap there would still compile but wire fields to the wrong views.
   */
  private ActivityDriverAddBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull LinearLayout addBankNoticeLayout,
      @NonNull TextView addBankNoticeTv, @NonNull ImageView bankNameIv,
      @NonNull ConstraintLayout bankNameLayout, @NonNull View bankNameLine,
      @NonNull TextView bankNameTextTv, @NonNull TextView bankNameTv,
      @NonNull ImageView bankNumberCameraIv, @NonNull ConstraintLayout bankNumberLayout,
      @NonNull View bankNumberLine, @NonNull EditText bankNumberTextEt,
      @NonNull TextView bankNumberTv, @NonNull ImageView enterpriseBankNameIv,
      @NonNull ConstraintLayout enterpriseBankNameLayout, @NonNull View enterpriseBankNameLine,
      @NonNull TextView enterpriseBankNameTextTv, @NonNull TextView enterpriseBankNameTv,
      @NonNull ImageView enterpriseBankNumberCameraIv,
      @NonNull ConstraintLayout enterpriseBankNumberLayout,
      @NonNull EditText enterpriseBankNumberTextEt, @NonNull TextView enterpriseBankNumberTv,
      @NonNull ConstraintLayout enterpriseInfoLayout, @NonNull LayoutUploadImageBinding idCarBack,
      @NonNull LayoutUploadImageBinding idCarFront,
      @NonNull ConstraintLayout identificationNumberLayout, @NonNull View identificationNumberLine,
      @NonNull TextView identificationNumberTextTv, @NonNull TextView identificationNumberTv,
      @NonNull ConstraintLayout mineBankLayout, @NonNull TextView mineBankTv,
      @NonNull TextView mineBindTipTv, @NonNull TextView mineSaveTv,
      @NonNull ConstraintLayout nameLayout, @NonNull View nameLine,
      @NonNull TextView nameTextTv, @NonNull TextView nameTv,
      @NonNull ConstraintLayout otherBankLayout, @NonNull ImageView otherBankNameIv,
      @NonNull ConstraintLayout otherBankNameLayout, @NonNull View otherBankNameLine,
      @NonNull TextView otherBankNameTextTv, @NonNull TextView otherBankNameTv,
      @NonNull ImageView otherBankNumberCameraIv, @NonNull ConstraintLayout otherBankNumberLayout,
      @NonNull View otherBankNumberLine, @NonNull EditText otherBankNumberTextEt,
      @NonNull TextView otherBankNumberTv, @NonNull TextView otherBankTv,
      @NonNull ConstraintLayout otherIdentificationImgLayout,
      @NonNull ConstraintLayout otherIdentificationNumberLayout,
      @NonNull View otherIdentificationNumberLine,
      @NonNull EditText otherIdentificationNumberTextTv,
      @NonNull TextView otherIdentificationNumberTv,
      @NonNull ConstraintLayout otherIdentificationPhoneLayout,
      @NonNull View otherIdentificationPhoneLine,
      @NonNull EditText otherIdentificationPhoneTextTv,
      @NonNull TextView otherIdentificationPhoneTv, @NonNull ConstraintLayout otherNameLayout,
      @NonNull View otherNameLine, @NonNull EditText otherNameTextTv,
      @NonNull TextView otherNameTv, @NonNull ConstraintLayout otherPersonInfoLayout,
      @NonNull ConstraintLayout otherPhoneLayout, @NonNull View otherPhoneLine,
      @NonNull TextView otherPhoneTextTv, @NonNull TextView otherPhoneTv,
      @NonNull TextView otherSaveTv, @NonNull ConstraintLayout personInfoLayout,
      @NonNull ConstraintLayout phoneLayout, @NonNull View phoneLine,
      @NonNull TextView phoneTextTv, @NonNull TextView phoneTv,
      @NonNull ConstraintLayout picErrorHintCl, @NonNull AppCompatImageView picErrorHintIcon,
      @NonNull TextView picErrorHintTv, @NonNull ConstraintLayout tabLayout,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topLine) {
    // bind passes the same root for rootView and main, so both fields point to one view.
    this.rootView = rootView;
    this.main = main;
    this.addBankNoticeLayout = addBankNoticeLayout;
    this.addBankNoticeTv = addBankNoticeTv;
    this.bankNameIv = bankNameIv;
    this.bankNameLayout = bankNameLayout;
    this.bankNameLine = bankNameLine;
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
    // These two receive binding objects from bind, not raw views.
    this.idCarBack = idCarBack;
    this.idCarFront = idCarFront;
    this.identificationNumberLayout = identificationNumberLayout;
    this.identificationNumberLine = identificationNumberLine;
    this.identificationNumberTextTv = identificationNumberTextTv;
    this.identificationNumberTv = identificationNumberTv;
    this.mineBankLayout = mineBankLayout;
    this.mineBankTv = mineBankTv;
    this.mineBindTipTv = mineBindTipTv;
    this.mineSaveTv = mineSaveTv;
    this.nameLayout = nameLayout;
    this.nameLine = nameLine;
    this.nameTextTv = nameTextTv;
    this.nameTv = nameTv;
    this.otherBankLayout = otherBankLayout;
    this.otherBankNameIv = otherBankNameIv;
    this.otherBankNameLayout = otherBankNameLayout;
    this.otherBankNameLine = otherBankNameLine;
    this.otherBankNameTextTv = otherBankNameTextTv;
    this.otherBankNameTv = otherBankNameTv;
    this.otherBankNumberCameraIv = otherBankNumberCameraIv;
    this.otherBankNumberLayout = otherBankNumberLayout;
    this.otherBankNumberLine = otherBankNumberLine;
    this.otherBankNumberTextEt = otherBankNumberTextEt;
    this.otherBankNumberTv = otherBankNumberTv;
    this.otherBankTv = otherBankTv;
    this.otherIdentificationImgLayout = otherIdentificationImgLayout;
    this.otherIdentificationNumberLayout = otherIdentificationNumberLayout;
    this.otherIdentificationNumberLine = otherIdentificationNumberLine;
    this.otherIdentificationNumberTextTv = otherIdentificationNumberTextTv;
    this.otherIdentificationNumberTv = otherIdentificationNumberTv;
    this.otherIdentificationPhoneLayout = otherIdentificationPhoneLayout;
    this.otherIdentificationPhoneLine = otherIdentificationPhoneLine;
    this.otherIdentificationPhoneTextTv = otherIdentificationPhoneTextTv;
    this.otherIdentificationPhoneTv = otherIdentificationPhoneTv;
    this.otherNameLayout = otherNameLayout;
    this.otherNameLine = otherNameLine;
    this.otherNameTextTv = otherNameTextTv;
    this.otherNameTv = otherNameTv;
    this.otherPersonInfoLayout = otherPersonInfoLayout;
    this.otherPhoneLayout = otherPhoneLayout;
    this.otherPhoneLine = otherPhoneLine;
    this.otherPhoneTextTv = otherPhoneTextTv;
    this.otherPhoneTv = otherPhoneTv;
    this.otherSaveTv = otherSaveTv;
    this.personInfoLayout = personInfoLayout;
    this.phoneLayout = phoneLayout;
    this.phoneLine = phoneLine;
    this.phoneTextTv = phoneTextTv;
    this.phoneTv = phoneTv;
    this.picErrorHintCl = picErrorHintCl;
    this.picErrorHintIcon = picErrorHintIcon;
    this.picErrorHintTv = picErrorHintTv;
    this.tabLayout = tabLayout;
    // Holds the toolbar binding, not the toolbar view itself.
    this.toolbar = toolbar;
    this.topLine = topLine;
  }

  /**
   * Returns the view that bind was given. The covariant return type lets callers use it as a
   * ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach flag, so LayoutInflater cannot build LayoutParams for the root
   * from its layout_ attributes. Whoever later adds the root to a parent decides them.
   */
  @NonNull
  public static ActivityDriverAddBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot always false and attaches by hand. When attaching,
   * LayoutInflater.inflate would return the parent rather than the layout root, and bind needs the
   * layout root. When attachToParent is true, parent must not be null.
   */
  @NonNull
  public static ActivityDriverAddBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attach false still lets the inflater build LayoutParams for the new
    // root from its layout_ attributes.
    View root = inflater.inflate(R.layout.activity_driver_add_bank, parent, false);
    if (attachToParent) {
      // Adding the view after inflation gives the same end state as inflating with attach true,
      // while keeping root as the layout root.
      parent.addView(root);
    }
    // bind does the lookups, so inflate and a direct bind of an existing root both share one
    // validation path.
    return bind(root);
  }

  /**
   * Accepts any inflated tree of this layout. rootView must be a ConstraintLayout, because it is
   * cast for both main and the stored root, and every child looked up below must exist somewhere
   * under it.
   */
  @NonNull
  public static ActivityDriverAddBankBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block
    // and its id is reported in the exception below.
    int id;
    // A labeled block, not a loop: break missingId jumps past the return to the throw. Success
    // returns from inside the block, so the throw runs only after a failed lookup.
    missingId: {
      // id is assigned before each lookup, so when a break happens it still holds the id that
      // failed. Moving an assignment after its lookup would report the previous view's id instead.
      id = R.id.add_bank_notice_layout;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id. The result is assigned to the declared type without a check, so a view of the
      // wrong type throws ClassCastException here instead of the missing-view error.
      LinearLayout addBankNoticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (addBankNoticeLayout == null) {
        break missingId;
      }

      id = R.id.add_bank_notice_tv;
      TextView addBankNoticeTv = ViewBindings.findChildViewById(rootView, id);
      if (addBankNoticeTv == null) {
        break missingId;
      }

      // Lookups follow the alphabetical order of the field names, so when several views are
      // missing, only the first one in that order is reported.
      id = R.id.bank_name_iv;
      ImageView bankNameIv = ViewBindings.findChildViewById(rootView, id);
      if (bankNameIv == null) {
        break missingId;
      }

      id = R.id.bank_name_layout;
      ConstraintLayout bankNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankNameLayout == null) {
        break missingId;
      }

      id = R.id.bank_name_line;
      View bankNameLine = ViewBindings.findChildViewById(rootView, id);
      if (bankNameLine == null) {
        break missingId;
      }

      id = R.id.bank_name_text_tv;
      TextView bankNameTextTv = ViewBindings.findChildViewById(rootView, id);
      if (bankNameTextTv == null) {
        break missingId;
      }

      // Trace: if bank_name_tv were absent, id would equal R.id.bank_name_tv when this break runs,
      // and the exception message would end with id/bank_name_tv.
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

      // Declared as EditText, so the layout must keep bank_number_text_et on an EditText or a
      // subclass.
      id = R.id.bank_number_text_et;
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

      // Declared as View because only the binding built from it is stored, not the view itself.
      View idCarBack;
      id = R.id.idCarBack;
      idCarBack = ViewBindings.findChildViewById(rootView, id);
      if (idCarBack == null) {
        break missingId;
      }
      // Wraps the found view right after its null check. Whatever LayoutUploadImageBinding.bind
      // requires of that view's children is enforced in that class, not by this block.
      LayoutUploadImageBinding binding_idCarBack = LayoutUploadImageBinding.bind(idCarBack);

      View idCarFront;
      id = R.id.idCarFront;
      idCarFront = ViewBindings.findChildViewById(rootView, id);
      if (idCarFront == null) {
        break missingId;
      }
      // Same pattern as idCarBack. The nested bind runs before any later lookup in this method.
      LayoutUploadImageBinding binding_idCarFront = LayoutUploadImageBinding.bind(idCarFront);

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

      // main is not looked up: the root itself is cast. Because the cast sits here in field order,
      // a root of another type throws ClassCastException only if every lookup before it succeeded;
      // an earlier missing view is reported first.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.mine_bank_layout;
      ConstraintLayout mineBankLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineBankLayout == null) {
        break missingId;
      }

      id = R.id.mine_bank_tv;
      TextView mineBankTv = ViewBindings.findChildViewById(rootView, id);
      if (mineBankTv == null) {
        break missingId;
      }

      id = R.id.mine_bind_tip_tv;
      TextView mineBindTipTv = ViewBindings.findChildViewById(rootView, id);
      if (mineBindTipTv == null) {
        break missingId;
      }

      id = R.id.mine_save_tv;
      TextView mineSaveTv = ViewBindings.findChildViewById(rootView, id);
      if (mineSaveTv == null) {
        break missingId;
      }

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

      // Start of the other_* lookups. They resolve the same way as the unprefixed ones, under ids
      // carrying the other_ prefix.
      id = R.id.other_bank_layout;
      ConstraintLayout otherBankLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherBankLayout == null) {
        break missingId;
      }

      id = R.id.other_bank_name_iv;
      ImageView otherBankNameIv = ViewBindings.findChildViewById(rootView, id);
      if (otherBankNameIv == null) {
        break missingId;
      }

      id = R.id.other_bank_name_layout;
      ConstraintLayout otherBankNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherBankNameLayout == null) {
        break missingId;
      }

      id = R.id.other_bank_name_line;
      View otherBankNameLine = ViewBindings.findChildViewById(rootView, id);
      if (otherBankNameLine == null) {
        break missingId;
      }

      id = R.id.other_bank_name_text_tv;
      TextView otherBankNameTextTv = ViewBindings.findChildViewById(rootView, id);
      if (otherBankNameTextTv == null) {
        break missingId;
      }

      id = R.id.other_bank_name_tv;
      TextView otherBankNameTv = ViewBindings.findChildViewById(rootView, id);
      if (otherBankNameTv == null) {
        break missingId;
      }

      id = R.id.other_bank_number_camera_iv;
      ImageView otherBankNumberCameraIv = ViewBindings.findChildViewById(rootView, id);
      if (otherBankNumberCameraIv == null) {
        break missingId;
      }

      id = R.id.other_bank_number_layout;
      ConstraintLayout otherBankNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherBankNumberLayout == null) {
        break missingId;
      }

      id = R.id.other_bank_number_line;
      View otherBankNumberLine = ViewBindings.findChildViewById(rootView, id);
      if (otherBankNumberLine == null) {
        break missingId;
      }

      id = R.id.other_bank_number_text_et;
      EditText otherBankNumberTextEt = ViewBindings.findChildViewById(rootView, id);
      if (otherBankNumberTextEt == null) {
        break missingId;
      }

      id = R.id.other_bank_number_tv;
      TextView otherBankNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (otherBankNumberTv == null) {
        break missingId;
      }

      id = R.id.other_bank_tv;
      TextView otherBankTv = ViewBindings.findChildViewById(rootView, id);
      if (otherBankTv == null) {
        break missingId;
      }

      id = R.id.other_identification_img_layout;
      ConstraintLayout otherIdentificationImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherIdentificationImgLayout == null) {
        break missingId;
      }

      id = R.id.other_identification_number_layout;
      ConstraintLayout otherIdentificationNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherIdentificationNumberLayout == null) {
        break missingId;
      }

      id = R.id.other_identification_number_line;
      View otherIdentificationNumberLine = ViewBindings.findChildViewById(rootView, id);
      if (otherIdentificationNumberLine == null) {
        break missingId;
      }

      // Assigned to an EditText local even though its id and field end in tv, so the layout must
      // hold an EditText or a subclass under this id.
      id = R.id.other_identification_number_text_tv;
      EditText otherIdentificationNumberTextTv = ViewBindings.findChildViewById(rootView, id);
      if (otherIdentificationNumberTextTv == null) {
        break missingId;
      }

      id = R.id.other_identification_number_tv;
      TextView otherIdentificationNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (otherIdentificationNumberTv == null) {
        break missingId;
      }

      id = R.id.other_identification_phone_layout;
      ConstraintLayout otherIdentificationPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherIdentificationPhoneLayout == null) {
        break missingId;
      }

      id = R.id.other_identification_phone_line;
      View otherIdentificationPhoneLine = ViewBindings.findChildViewById(rootView, id);
      if (otherIdentificationPhoneLine == null) {
        break missingId;
      }

      // Also an EditText under a _text_tv id; a plain TextView here would fail the assignment.
      id = R.id.other_identification_phone_text_tv;
      EditText otherIdentificationPhoneTextTv = ViewBindings.findChildViewById(rootView, id);
      if (otherIdentificationPhoneTextTv == null) {
        break missingId;
      }

      id = R.id.other_identification_phone_tv;
      TextView otherIdentificationPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (otherIdentificationPhoneTv == null) {
        break missingId;
      }

      id = R.id.other_name_layout;
      ConstraintLayout otherNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherNameLayout == null) {
        break missingId;
      }

      id = R.id.other_name_line;
      View otherNameLine = ViewBindings.findChildViewById(rootView, id);
      if (otherNameLine == null) {
        break missingId;
      }

      // Third EditText in the other_ section with a _text_tv id.
      id = R.id.other_name_text_tv;
      EditText otherNameTextTv = ViewBindings.findChildViewById(rootView, id);
      if (otherNameTextTv == null) {
        break missingId;
      }

      id = R.id.other_name_tv;
      TextView otherNameTv = ViewBindings.findChildViewById(rootView, id);
      if (otherNameTv == null) {
        break missingId;
      }

      id = R.id.other_person_info_layout;
      ConstraintLayout otherPersonInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherPersonInfoLayout == null) {
        break missingId;
      }

      id = R.id.other_phone_layout;
      ConstraintLayout otherPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherPhoneLayout == null) {
        break missingId;
      }

      id = R.id.other_phone_line;
      View otherPhoneLine = ViewBindings.findChildViewById(rootView, id);
      if (otherPhoneLine == null) {
        break missingId;
      }

      // Unlike other_identification_phone_text_tv, this id resolves to a TextView, so a plain
      // TextView in the layout is enough.
      id = R.id.other_phone_text_tv;
      TextView otherPhoneTextTv = ViewBindings.findChildViewById(rootView, id);
      if (otherPhoneTextTv == null) {
        break missingId;
      }

      id = R.id.other_phone_tv;
      TextView otherPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (otherPhoneTv == null) {
        break missingId;
      }

      id = R.id.other_save_tv;
      TextView otherSaveTv = ViewBindings.findChildViewById(rootView, id);
      if (otherSaveTv == null) {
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

      // The camelCase ids start here. R.id fields mirror the XML ids exactly, so they are
      // referenced in that form.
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

      id = R.id.tab_layout;
      ConstraintLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Same pattern as idCarBack: found as a View and then wrapped, this time by
      // UiToolbarLayoutBinding.
      View toolbar;
      id = R.id.toolbar;
      toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      // Last lookup. Passing this check means every id resolved and the return below runs.
      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly. The root goes in twice: once cast for
      // the private rootView field and once as main, which was cast earlier.
      return new ActivityDriverAddBankBinding((ConstraintLayout) rootView, main, addBankNoticeLayout,
          addBankNoticeTv, bankNameIv, bankNameLayout, bankNameLine, bankNameTextTv, bankNameTv,
          bankNumberCameraIv, bankNumberLayout, bankNumberLine, bankNumberTextEt, bankNumberTv,
          enterpriseBankNameIv, enterpriseBankNameLayout, enterpriseBankNameLine,
          enterpriseBankNameTextTv, enterpriseBankNameTv, enterpriseBankNumberCameraIv,
          enterpriseBankNumberLayout, enterpriseBankNumberTextEt, enterpriseBankNumberTv,
          enterpriseInfoLayout, binding_idCarBack, binding_idCarFront, identificationNumberLayout,
          identificationNumberLine, identificationNumberTextTv, identificationNumberTv,
          mineBankLayout, mineBankTv, mineBindTipTv, mineSaveTv, nameLayout, nameLine, nameTextTv,
          nameTv, otherBankLayout, otherBankNameIv, otherBankNameLayout, otherBankNameLine,
          otherBankNameTextTv, otherBankNameTv, otherBankNumberCameraIv, otherBankNumberLayout,
          otherBankNumberLine, otherBankNumberTextEt, otherBankNumberTv, otherBankTv,
          otherIdentificationImgLayout, otherIdentificationNumberLayout,
          otherIdentificationNumberLine, otherIdentificationNumberTextTv,
          otherIdentificationNumberTv, otherIdentificationPhoneLayout, otherIdentificationPhoneLine,
          otherIdentificationPhoneTextTv, otherIdentificationPhoneTv, otherNameLayout,
          otherNameLine, otherNameTextTv, otherNameTv, otherPersonInfoLayout, otherPhoneLayout,
          otherPhoneLine, otherPhoneTextTv, otherPhoneTv, otherSaveTv, personInfoLayout,
          phoneLayout, phoneLine, phoneTextTv, phoneTv, picErrorHintCl, picErrorHintIcon,
          picErrorHintTv, tabLayout, binding_toolbar, topLine);
    }
    // Reached only through a break. getResourceName turns the numeric id into package:type/entry
    // form, so for a missing top_line the message ends with id/top_line.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps bind's @NonNull promise. A layout lacking any
    // required id therefore fails here at bind time rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
