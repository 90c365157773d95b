/*
 * Holds direct references to the views of the activity_agent_assign_orders layout, so callers can
 * reach them without repeated id lookups. A caller gets an instance from one of the two inflate
 * methods, which build the view tree and pass its root to bind, or calls bind directly on a tree
 * that already exists. bind looks up each required child by id in a fixed sequence, wraps the
 * toolbar child in its own binding type, and hands everything to the private constructor, which
 * stores it in final fields. If any lookup fails, no instance is made and the exception names the
 * missing id. The root must be a ConstraintLayout, which is exposed both through getRoot and
 * through the main field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

/**
 * Instances are immutable after construction: every field is final and set exactly once, so a
 * binding stays tied to the one view tree it was built from. To use a different tree, for example
 * after inflating the layout again, a new binding must be made.
 */
public final class ActivityAgentAssignOrdersBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which is the accessor the ViewBinding
   * interface requires; it is the same object as the public main field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final LinearLayout contactInformationView;

  /**
   * An input field; the binding only holds the reference, so reading or changing its text is up to
   * the code that owns this binding. The same holds for the other EditText fields.
   */
  @NonNull
  public final EditText dispatchNumberEt;

  @NonNull
  public final View dispatchNumberLine;

  @NonNull
  public final TextView dispatchNumberTv;

  @NonNull
  public final ConstraintLayout driveView;

  @NonNull
  public final View driverLine;

  @NonNull
  public final View driverPhoneLine;

  @NonNull
  public final TextView driverPhoneTagTv;

  @NonNull
  public final TextView driverPhoneTextTv;

  @NonNull
  public final TextView driverPhoneTv;

  @NonNull
  public final TextView driverRemark;

  @NonNull
  public final TextView driverRemarkTv;

  @NonNull
  public final ImageView driverRightIv;

  @NonNull
  public final TextView driverTagTv;

  @NonNull
  public final TextView driverTextTv;

  @NonNull
  public final TextView driverTv;

  @NonNull
  public final TextView freightAddAgentTv;

  @NonNull
  public final TextView freightAddDriverTv;

  @NonNull
  public final LinearLayout freightAddView;

  @NonNull
  public final TextView freightMinusAgentTv;

  @NonNull
  public final TextView freightMinusDriverTv;

  @NonNull
  public final LinearLayout freightMinusView;

  @NonNull
  public final LinearLayout isNeedSpiltView;

  @NonNull
  public final View lineOneView;

  @NonNull
  public final View lineTwoView;

  @NonNull
  public final View lineView;

  /**
   * Not looked up by id: bind casts the root itself, so main and getRoot() return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final EditText remarkEdit;

  @NonNull
  public final TextView remarkTitleTv;

  @NonNull
  public final EditText salesmanEt;

  @NonNull
  public final View salesmanLine;

  @NonNull
  public final TextView salesmanTv;

  @NonNull
  public final ImageView selectAgentIv;

  @NonNull
  public final LinearLayout selectAgentView;

  @NonNull
  public final ImageView selectDriveIv;

  @NonNull
  public final LinearLayout selectDriveView;

  @NonNull
  public final ImageView selectGoodsOwnerIv;

  @NonNull
  public final LinearLayout selectGoodsOwnerView;

  @NonNull
  public final ImageView selectNeedSpiltIv;

  @NonNull
  public final LinearLayout selectNeedSpiltView;

  @NonNull
  public final ImageView selectNoNeedSpiltIv;

  @NonNull
  public final LinearLayout selectNoNeedSpiltView;

  @NonNull
  public final ImageView selectQrcodeIv;

  @NonNull
  public final LinearLayout selectQrcodeView;

  @NonNull
  public final ImageView selectSpiltFreightIv;

  @NonNull
  public final LinearLayout selectSpiltFreightView;

  @NonNull
  public final LinearLayout selectTypeView;

  @NonNull
  public final ImageView selectUnitPriceIv;

  @NonNull
  public final LinearLayout selectUnitPriceView;

  @NonNull
  public final TextView spiltInfoTv;

  @NonNull
  public final LinearLayout spiltTypeView;

  /**
   * A nested binding rather than a View. Its views are reached through this object's own fields,
   * and its root is the child that bind found under R.id.toolbar.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final EditText transportationNumberEt;

  @NonNull
  public final View transportationNumberLine;

  @NonNull
  public final TextView transportationNumberTagTv;

  @NonNull
  public final TextView transportationNumberTextTv;

  @NonNull
  public final TextView transportationNumberTv;

  @NonNull
  public final TextView transportationNumberUnitTv;

  /**
   * Private, so bind is the only way to create an instance, and bind supplies only non-null,
   * type-checked views. Many parameters share a type (TextView, View, LinearLayout), so swapping
   * two arguments of the same type in the call from bind would still compile but would bind the
   * wrong views.
   */
  private ActivityAgentAssignOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomView, @NonNull LinearLayout contactInformationView,
      @NonNull EditText dispatchNumberEt, @NonNull View dispatchNumberLine,
      @NonNull TextView dispatchNumberTv, @NonNull ConstraintLayout driveView,
      @NonNull View driverLine, @NonNull View driverPhoneLine, @NonNull TextView driverPhoneTagTv,
      @NonNull TextView driverPhoneTextTv, @NonNull TextView driverPhoneTv,
      @NonNull TextView driverRemark, @NonNull TextView driverRemarkTv,
      @NonNull ImageView driverRightIv, @NonNull TextView driverTagTv,
      @NonNull TextView driverTextTv, @NonNull TextView driverTv,
      @NonNull TextView freightAddAgentTv, @NonNull TextView freightAddDriverTv,
      @NonNull LinearLayout freightAddView, @NonNull TextView freightMinusAgentTv,
      @NonNull TextView freightMinusDriverTv, @NonNull LinearLayout freightMinusView,
      @NonNull LinearLayout isNeedSpiltView, @NonNull View lineOneView, @NonNull View lineTwoView,
      @NonNull View lineView, @NonNull ConstraintLayout main, @NonNull TextView nextTv,
      @NonNull EditText remarkEdit, @NonNull TextView remarkTitleTv, @NonNull EditText salesmanEt,
      @NonNull View salesmanLine, @NonNull TextView salesmanTv, @NonNull ImageView selectAgentIv,
      @NonNull LinearLayout selectAgentView, @NonNull ImageView selectDriveIv,
      @NonNull LinearLayout selectDriveView, @NonNull ImageView selectGoodsOwnerIv,
      @NonNull LinearLayout selectGoodsOwnerView, @NonNull ImageView selectNeedSpiltIv,
      @NonNull LinearLayout selectNeedSpiltView, @NonNull ImageView selectNoNeedSpiltIv,
      @NonNull LinearLayout selectNoNeedSpiltView, @NonNull ImageView selectQrcodeIv,
      @NonNull LinearLayout selectQrcodeView, @NonNull ImageView selectSpiltFreightIv,
      @NonNull LinearLayout selectSpiltFreightView, @NonNull LinearLayout selectTypeView,
      @NonNull ImageView selectUnitPriceIv, @NonNull LinearLayout selectUnitPriceView,
      @NonNull TextView spiltInfoTv, @NonNull LinearLayout spiltTypeView,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topBgView,
      @NonNull ConstraintLayout topLayout, @NonNull EditText transportationNumberEt,
      @NonNull View transportationNumberLine, @NonNull TextView transportationNumberTagTv,
      @NonNull TextView transportationNumberTextTv, @NonNull TextView transportationNumberTv,
      @NonNull TextView transportationNumberUnitTv) {
    // Stores each argument unchanged, with no checks of its own; the checks were already made in
    // bind before this point.
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.contactInformationView = contactInformationView;
    this.dispatchNumberEt = dispatchNumberEt;
    this.dispatchNumberLine = dispatchNumberLine;
    this.dispatchNumberTv = dispatchNumberTv;
    this.driveView = driveView;
    this.driverLine = driverLine;
    this.driverPhoneLine = driverPhoneLine;
    this.driverPhoneTagTv = driverPhoneTagTv;
    this.driverPhoneTextTv = driverPhoneTextTv;
    this.driverPhoneTv = driverPhoneTv;
    this.driverRemark = driverRemark;
    this.driverRemarkTv = driverRemarkTv;
    this.driverRightIv = driverRightIv;
    this.driverTagTv = driverTagTv;
    this.driverTextTv = driverTextTv;
    this.driverTv = driverTv;
    this.freightAddAgentTv = freightAddAgentTv;
    this.freightAddDriverTv = freightAddDriverTv;
    this.freightAddView = freightAddView;
    this.freightMinusAgentTv = freightMinusAgentTv;
    this.freightMinusDriverTv = freightMinusDriverTv;
    this.freightMinusView = freightMinusView;
    this.isNeedSpiltView = isNeedSpiltView;
    this.lineOneView = lineOneView;
    this.lineTwoView = lineTwoView;
    this.lineView = lineView;
    this.main = main;
    this.nextTv = nextTv;
    this.remarkEdit = remarkEdit;
    this.remarkTitleTv = remarkTitleTv;
    this.salesmanEt = salesmanEt;
    this.salesmanLine = salesmanLine;
    this.salesmanTv = salesmanTv;
    this.selectAgentIv = selectAgentIv;
    this.selectAgentView = selectAgentView;
    this.selectDriveIv = selectDriveIv;
    this.selectDriveView = selectDriveView;
    this.selectGoodsOwnerIv = selectGoodsOwnerIv;
    this.selectGoodsOwnerView = selectGoodsOwnerView;
    this.selectNeedSpiltIv = selectNeedSpiltIv;
    this.selectNeedSpiltView = selectNeedSpiltView;
    this.selectNoNeedSpiltIv = selectNoNeedSpiltIv;
    this.selectNoNeedSpiltView = selectNoNeedSpiltView;
    this.selectQrcodeIv = selectQrcodeIv;
    this.selectQrcodeView = selectQrcodeView;
    this.selectSpiltFreightIv = selectSpiltFreightIv;
    this.selectSpiltFreightView = selectSpiltFreightView;
    this.selectTypeView = selectTypeView;
    this.selectUnitPriceIv = selectUnitPriceIv;
    this.selectUnitPriceView = selectUnitPriceView;
    this.spiltInfoTv = spiltInfoTv;
    this.spiltTypeView = spiltTypeView;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
    this.topLayout = topLayout;
    this.transportationNumberEt = transportationNumberEt;
    this.transportationNumberLine = transportationNumberLine;
    this.transportationNumberTagTv = transportationNumberTagTv;
    this.transportationNumberTextTv = transportationNumberTextTv;
    this.transportationNumberTv = transportationNumberTv;
    this.transportationNumberUnitTv = transportationNumberUnitTv;
  }

  /**
   * Returns the view that was passed to bind. With inflate, that is the newly inflated root,
   * whether or not it was added to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attaching. Without a parent, LayoutInflater does
   * not create layout params from the root element's layout attributes, so the caller must supply
   * them when adding the view elsewhere.
   */
  @NonNull
  public static ActivityAgentAssignOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgentAssignOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach. With true,
    // LayoutInflater.inflate returns the parent rather than the layout's root, and bind would then
    // search and cast the wrong view. When a parent is given, it still supplies layout params for
    // the root.
    View root = inflater.inflate(R.layout.activity_agent_assign_orders, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes this throw after the view may already have been added to parent, so
    // an attached view is not removed on failure.
    return bind(root);
  }

  /**
   * Works on any existing view tree whose root is a ConstraintLayout and which contains every
   * required id beneath it. It returns a new binding on each call rather than reusing an earlier
   * one for the same tree.
   */
  @NonNull
  public static ActivityAgentAssignOrdersBinding bind(@NonNull View rootView) {
    // Every child is required; the first one missing is reported by its resource name.
    int id;
    // A labeled block instead of nested ifs: every failed lookup does break missingId with id
    // still holding the id that failed. Control reaches the code after the block only through such
    // a break, because full success returns from inside it.
    missingId: {
      id = R.id.bottom_view;
      // findChildViewById searches the children of rootView for the id. The result is cast to the
      // declared type at the assignment, so a child with the right id but the wrong class throws
      // ClassCastException rather than the missing-view message.
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.contact_information_view;
      LinearLayout contactInformationView = ViewBindings.findChildViewById(rootView, id);
      if (contactInformationView == null) {
        break missingId;
      }

      id = R.id.dispatch_number_et;
      EditText dispatchNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (dispatchNumberEt == null) {
        break missingId;
      }

      id = R.id.dispatch_number_line;
      View dispatchNumberLine = ViewBindings.findChildViewById(rootView, id);
      if (dispatchNumberLine == null) {
        break missingId;
      }

      id = R.id.dispatch_number_tv;
      TextView dispatchNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (dispatchNumberTv == null) {
        break missingId;
      }

      id = R.id.drive_view;
      ConstraintLayout driveView = ViewBindings.findChildViewById(rootView, id);
      if (driveView == null) {
        break missingId;
      }

      id = R.id.driver_line;
      View driverLine = ViewBindings.findChildViewById(rootView, id);
      if (driverLine == null) {
        break missingId;
      }

      id = R.id.driver_phone_line;
      View driverPhoneLine = ViewBindings.findChildViewById(rootView, id);
      if (driverPhoneLine == null) {
        break missingId;
      }

      id = R.id.driver_phone_tag_tv;
      TextView driverPhoneTagTv = ViewBindings.findChildViewById(rootView, id);
      if (driverPhoneTagTv == null) {
        break missingId;
      }

      id = R.id.driver_phone_text_tv;
      TextView driverPhoneTextTv = ViewBindings.findChildViewById(rootView, id);
      if (driverPhoneTextTv == null) {
        break missingId;
      }

      id = R.id.driver_phone_tv;
      TextView driverPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (driverPhoneTv == null) {
        break missingId;
      }

      id = R.id.driver_remark;
      TextView driverRemark = ViewBindings.findChildViewById(rootView, id);
      if (driverRemark == null) {
        break missingId;
      }

      id = R.id.driver_remark_tv;
      TextView driverRemarkTv = ViewBindings.findChildViewById(rootView, id);
      if (driverRemarkTv == null) {
        break missingId;
      }

      id = R.id.driver_right_iv;
      ImageView driverRightIv = ViewBindings.findChildViewById(rootView, id);
      if (driverRightIv == null) {
        break missingId;
      }

      id = R.id.driver_tag_tv;
      TextView driverTagTv = ViewBindings.findChildViewById(rootView, id);
      if (driverTagTv == null) {
        break missingId;
      }

      id = R.id.driver_text_tv;
      TextView driverTextTv = ViewBindings.findChildViewById(rootView, id);
      if (driverTextTv == null) {
        break missingId;
      }

      id = R.id.driver_tv;
      TextView driverTv = ViewBindings.findChildViewById(rootView, id);
      if (driverTv == null) {
        break missingId;
      }

      id = R.id.freight_add_agent_tv;
      TextView freightAddAgentTv = ViewBindings.findChildViewById(rootView, id);
      if (freightAddAgentTv == null) {
        break missingId;
      }

      id = R.id.freight_add_driver_tv;
      TextView freightAddDriverTv = ViewBindings.findChildViewById(rootView, id);
      if (freightAddDriverTv == null) {
        break missingId;
      }

      id = R.id.freight_add_view;
      LinearLayout freightAddView = ViewBindings.findChildViewById(rootView, id);
      if (freightAddView == null) {
        break missingId;
      }

      id = R.id.freight_minus_agent_tv;
      TextView freightMinusAgentTv = ViewBindings.findChildViewById(rootView, id);
      if (freightMinusAgentTv == null) {
        break missingId;
      }

      id = R.id.freight_minus_driver_tv;
      TextView freightMinusDriverTv = ViewBindings.findChildViewById(rootView, id);
      if (freightMinusDriverTv == null) {
        break missingId;
      }

      id = R.id.freight_minus_view;
      LinearLayout freightMinusView = ViewBindings.findChildViewById(rootView, id);
      if (freightMinusView == null) {
        break missingId;
      }

      id = R.id.is_need_spilt_view;
      LinearLayout isNeedSpiltView = ViewBindings.findChildViewById(rootView, id);
      if (isNeedSpiltView == null) {
        break missingId;
      }

      id = R.id.line_one_view;
      View lineOneView = ViewBindings.findChildViewById(rootView, id);
      if (lineOneView == null) {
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

      // The root is cast, not searched for, so it has no null check. If rootView is not a
      // ConstraintLayout, this throws ClassCastException after the earlier lookups have succeeded,
      // and the constructor call below repeats the same cast.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.next_tv;
      TextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.remark_edit;
      EditText remarkEdit = ViewBindings.findChildViewById(rootView, id);
      if (remarkEdit == null) {
        break missingId;
      }

      id = R.id.remark_title_tv;
      TextView remarkTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (remarkTitleTv == null) {
        break missingId;
      }

      id = R.id.salesman_et;
      EditText salesmanEt = ViewBindings.findChildViewById(rootView, id);
      if (salesmanEt == null) {
        break missingId;
      }

      id = R.id.salesman_line;
      View salesmanLine = ViewBindings.findChildViewById(rootView, id);
      if (salesmanLine == null) {
        break missingId;
      }

      id = R.id.salesman_tv;
      TextView salesmanTv = ViewBindings.findChildViewById(rootView, id);
      if (salesmanTv == null) {
        break missingId;
      }

      id = R.id.select_agent_iv;
      ImageView selectAgentIv = ViewBindings.findChildViewById(rootView, id);
      if (selectAgentIv == null) {
        break missingId;
      }

      id = R.id.select_agent_view;
      LinearLayout selectAgentView = ViewBindings.findChildViewById(rootView, id);
      if (selectAgentView == null) {
        break missingId;
      }

      id = R.id.select_drive_iv;
      ImageView selectDriveIv = ViewBindings.findChildViewById(rootView, id);
      if (selectDriveIv == null) {
        break missingId;
      }

      id = R.id.select_drive_view;
      LinearLayout selectDriveView = ViewBindings.findChildViewById(rootView, id);
      if (selectDriveView == null) {
        break missingId;
      }

      id = R.id.select_goods_owner_iv;
      ImageView selectGoodsOwnerIv = ViewBindings.findChildViewById(rootView, id);
      if (selectGoodsOwnerIv == null) {
        break missingId;
      }

      id = R.id.select_goods_owner_view;
      LinearLayout selectGoodsOwnerView = ViewBindings.findChildViewById(rootView, id);
      if (selectGoodsOwnerView == null) {
        break missingId;
      }

      id = R.id.select_need_spilt_iv;
      ImageView selectNeedSpiltIv = ViewBindings.findChildViewById(rootView, id);
      if (selectNeedSpiltIv == null) {
        break missingId;
      }

      id = R.id.select_need_spilt_view;
      LinearLayout selectNeedSpiltView = ViewBindings.findChildViewById(rootView, id);
      if (selectNeedSpiltView == null) {
        break missingId;
      }

      id = R.id.select_no_need_spilt_iv;
      ImageView selectNoNeedSpiltIv = ViewBindings.findChildViewById(rootView, id);
      if (selectNoNeedSpiltIv == null) {
        break missingId;
      }

      id = R.id.select_no_need_spilt_view;
      LinearLayout selectNoNeedSpiltView = ViewBindings.findChildViewById(rootView, id);
      if (selectNoNeedSpiltView == null) {
        break missingId;
      }

      id = R.id.select_qrcode_iv;
      ImageView selectQrcodeIv = ViewBindings.findChildViewById(rootView, id);
      if (selectQrcodeIv == null) {
        break missingId;
      }

      id = R.id.select_qrcode_view;
      LinearLayout selectQrcodeView = ViewBindings.findChildViewById(rootView, id);
      if (selectQrcodeView == null) {
        break missingId;
      }

      id = R.id.select_spilt_freight_iv;
      ImageView selectSpiltFreightIv = ViewBindings.findChildViewById(rootView, id);
      if (selectSpiltFreightIv == null) {
        break missingId;
      }

      id = R.id.select_spilt_freight_view;
      LinearLayout selectSpiltFreightView = ViewBindings.findChildViewById(rootView, id);
      if (selectSpiltFreightView == null) {
        break missingId;
      }

      id = R.id.select_type_view;
      LinearLayout selectTypeView = ViewBindings.findChildViewById(rootView, id);
      if (selectTypeView == null) {
        break missingId;
      }

      id = R.id.select_unit_price_iv;
      ImageView selectUnitPriceIv = ViewBindings.findChildViewById(rootView, id);
      if (selectUnitPriceIv == null) {
        break missingId;
      }

      id = R.id.select_unit_price_view;
      LinearLayout selectUnitPriceView = ViewBindings.findChildViewById(rootView, id);
      if (selectUnitPriceView == null) {
        break missingId;
      }

      id = R.id.spilt_info_tv;
      TextView spiltInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (spiltInfoTv == null) {
        break missingId;
      }

      id = R.id.spilt_type_view;
      LinearLayout spiltTypeView = ViewBindings.findChildViewById(rootView, id);
      if (spiltTypeView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View, because the field holds the toolbar layout's binding, not the
      // view itself.
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // Only runs after the null check above, so the toolbar binding is built from a child known
      // to exist. Any failure inside that binding's bind surfaces from this call and ends this
      // method before the remaining lookups.
      UiToolbarLayoutBinding toolbar = UiToolbarLayoutBinding.bind(toolbarView);

      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.transportation_number_et;
      EditText transportationNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (transportationNumberEt == null) {
        break missingId;
      }

      id = R.id.transportation_number_line;
      View transportationNumberLine = ViewBindings.findChildViewById(rootView, id);
      if (transportationNumberLine == null) {
        break missingId;
      }

      id = R.id.transportation_number_tag_tv;
      TextView transportationNumberTagTv = ViewBindings.findChildViewById(rootView, id);
      if (transportationNumberTagTv == null) {
        break missingId;
      }

      id = R.id.transportation_number_text_tv;
      TextView transportationNumberTextTv = ViewBindings.findChildViewById(rootView, id);
      if (transportationNumberTextTv == null) {
        break missingId;
      }

      id = R.id.transportation_number_tv;
      TextView transportationNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (transportationNumberTv == null) {
        break missingId;
      }

      id = R.id.transportation_number_unit_tv;
      TextView transportationNumberUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (transportationNumberUnitTv == null) {
        break missingId;
      }

      // Reached only when all the lookups above have succeeded. The order of the arguments must
      // match the constructor's parameter order exactly, since the compiler cannot catch a swap
      // between two arguments of the same type.
      return new ActivityAgentAssignOrdersBinding((ConstraintLayout) rootView, bottomView,
          contactInformationView, dispatchNumberEt, dispatchNumberLine, dispatchNumberTv, driveView,
          driverLine, driverPhoneLine, driverPhoneTagTv, driverPhoneTextTv, driverPhoneTv,
          driverRemark, driverRemarkTv, driverRightIv, driverTagTv, driverTextTv, driverTv,
          freightAddAgentTv, freightAddDriverTv, freightAddView, freightMinusAgentTv,
          freightMinusDriverTv, freightMinusView, isNeedSpiltView, lineOneView, lineTwoView,
          lineView, main, nextTv, remarkEdit, remarkTitleTv, salesmanEt, salesmanLine, salesmanTv,
          selectAgentIv, selectAgentView, selectDriveIv, selectDriveView, selectGoodsOwnerIv,
          selectGoodsOwnerView, selectNeedSpiltIv, selectNeedSpiltView, selectNoNeedSpiltIv,
          selectNoNeedSpiltView, selectQrcodeIv, selectQrcodeView, selectSpiltFreightIv,
          selectSpiltFreightView, selectTypeView, selectUnitPriceIv, selectUnitPriceView,
          spiltInfoTv, spiltTypeView, toolbar, topBgView, topLayout, transportationNumberEt,
          transportationNumberLine, transportationNumberTagTv, transportationNumberTextTv,
          transportationNumberTv, transportationNumberUnitTv);
    }
    // getResourceName gives a name of the form package:type/entry. For example, if the next_tv
    // child is missing, id equals R.id.next_tv and the message ends with id/next_tv, which is
    // easier to trace in a crash report than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException that carries that name. Because bind stops at the first
    // missing child, only one id is reported per call even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
