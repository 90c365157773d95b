/*
 * Binds the recipient address screen's layout to typed references to its views. Both inflate
 * overloads inflate the layout and pass the result to bind. bind looks up each required child by
 * id in a fixed order and builds one instance holding them all. The toolbar child gets its own
 * nested binding instead of a raw view. If any required view is absent, bind throws before any
 * instance exists, and the message names the first missing id. Every field is final and set once
 * in the private constructor, so a binding reflects the view tree as it was at bind time.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityRecipentAddressBinding implements ViewBinding {
  /**
   * Kept for getRoot; bind fills it from the same cast root as main, so the two fields always
   * refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText addressEdit;

  @NonNull
  public final ConstraintLayout addressInfoLayout;

  @NonNull
  public final TextView addressListTitleTv;

  @NonNull
  public final ConstraintLayout addressTopLayout;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final ImageView currentLocationIv;

  @NonNull
  public final TextView currentLocationTv;

  @NonNull
  public final RecyclerView dataRv;

  @NonNull
  public final ClassicsFooter footerRv;

  @NonNull
  public final ClassicsHeader headerRv;

  @NonNull
  public final View lineOneView;

  @NonNull
  public final View lineThreeView;

  @NonNull
  public final View lineTwoView;

  @NonNull
  public final View lineView;

  /**
   * Not found by id: bind sets it by casting the root view itself, so it is the same
   * ConstraintLayout that getRoot returns.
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
  public final SmartRefreshLayout smrLayout;

  @NonNull
  public final TextView statusTv;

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

  @NonNull
  public final TextView toTitleTv;

  /**
   * A nested binding rather than a View, so code reaches the toolbar's own children through this
   * object's fields.
   */
  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  @NonNull
  public final View topBgView;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view of
   * the declared type.
   */
  private ActivityRecipentAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText addressEdit, @NonNull ConstraintLayout addressInfoLayout,
      @NonNull TextView addressListTitleTv, @NonNull ConstraintLayout addressTopLayout,
      @NonNull ConstraintLayout bottomView, @NonNull ImageView currentLocationIv,
      @NonNull TextView currentLocationTv, @NonNull RecyclerView dataRv,
      @NonNull ClassicsFooter footerRv, @NonNull ClassicsHeader headerRv, @NonNull View lineOneView,
      @NonNull View lineThreeView, @NonNull View lineTwoView, @NonNull View lineView,
      @NonNull ConstraintLayout main, @NonNull NestedScrollView nsv, @NonNull TextView okTv,
      @NonNull TextView pastedTv, @NonNull EditText searchEt, @NonNull ImageView selectImage,
      @NonNull ConstraintLayout selectImgLayout, @NonNull SmartRefreshLayout smrLayout,
      @NonNull TextView statusTv, @NonNull ImageView toAddressIv,
      @NonNull TextView toAddressTitleTv, @NonNull TextView toAddressTv,
      @NonNull EditText toNameEt, @NonNull TextView toNameTitleTv, @NonNull EditText toPhoneEt,
      @NonNull TextView toPhoneTitleTv, @NonNull TextView toTitleTv,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topBgView) {
    this.rootView = rootView;
    this.addressEdit = addressEdit;
    this.addressInfoLayout = addressInfoLayout;
    this.addressListTitleTv = addressListTitleTv;
    this.addressTopLayout = addressTopLayout;
    this.bottomView = bottomView;
    this.currentLocationIv = currentLocationIv;
    this.currentLocationTv = currentLocationTv;
    this.dataRv = dataRv;
    this.footerRv = footerRv;
    this.headerRv = headerRv;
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
    this.smrLayout = smrLayout;
    this.statusTv = statusTv;
    this.toAddressIv = toAddressIv;
    this.toAddressTitleTv = toAddressTitleTv;
    this.toAddressTv = toAddressTv;
    this.toNameEt = toNameEt;
    this.toNameTitleTv = toNameTitleTv;
    this.toPhoneEt = toPhoneEt;
    this.toPhoneTitleTv = toPhoneTitleTv;
    this.toTitleTv = toTitleTv;
    this.toolbar = toolbar;
    this.topBgView = topBgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, which is the view to hand to the host when this layout is
    // shown.
    return rootView;
  }

  @NonNull
  public static ActivityRecipentAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching. With a null parent, the inflater has no parent to
    // resolve the XML root's layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecipentAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards. Passing the
    // parent still lets the inflater build layout parameters from it. When attachToParent is true,
    // parent must be non-null, or addView below fails.
    View root = inflater.inflate(R.layout.activity_recipent_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so every path through inflate gets the same missing-view check that
    // bind performs.
    return bind(root);
  }

  @NonNull
  public static ActivityRecipentAddressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    // Each step stores the id before searching, so after any break the id holds the lookup that
    // failed. For example, if address_edit is found but address_info_layout is not, id equals
    // R.id.address_info_layout when control leaves the block, and the exception names that
    // resource.
    missingId: {
      id = R.id.address_edit;
      // The generic result type is inferred from the local variable, so a view that exists but has
      // the wrong class fails with ClassCastException at this assignment rather than taking the
      // missing-id path.
      EditText addressEdit = ViewBindings.findChildViewById(rootView, id);
      if (addressEdit == null) {
        break missingId;
      }

      id = R.id.address_info_layout;
      ConstraintLayout addressInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressInfoLayout == null) {
        break missingId;
      }

      id = R.id.address_list_title_tv;
      TextView addressListTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (addressListTitleTv == null) {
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

      id = R.id.data_rv;
      RecyclerView dataRv = ViewBindings.findChildViewById(rootView, id);
      if (dataRv == null) {
        break missingId;
      }

      id = R.id.footer_rv;
      ClassicsFooter footerRv = ViewBindings.findChildViewById(rootView, id);
      if (footerRv == null) {
        break missingId;
      }

      id = R.id.header_rv;
      ClassicsHeader headerRv = ViewBindings.findChildViewById(rootView, id);
      if (headerRv == null) {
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

      // The root is cast directly instead of looked up. A root that is not a ConstraintLayout
      // throws ClassCastException here, outside the missing-id reporting. The cast runs before the
      // later lookups, so it can fail even when a later view is also missing.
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

      id = R.id.smr_layout;
      SmartRefreshLayout smrLayout = ViewBindings.findChildViewById(rootView, id);
      if (smrLayout == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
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

      id = R.id.to_title_tv;
      TextView toTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toTitleTv == null) {
        break missingId;
      }

      // The toolbar is found as a plain View because it is only passed on to its own binding
      // below.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Views inside the toolbar are checked by UiToolbarLayoutBinding.bind, not by this method,
      // so any failure in them comes from that call before the top_bg_view lookup below runs.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_bg_view;
      View topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the rootView
      // parameter, which gives rootView and main the same object.
      return new ActivityRecipentAddressBinding((ConstraintLayout) rootView, addressEdit,
          addressInfoLayout, addressListTitleTv, addressTopLayout, bottomView, currentLocationIv,
          currentLocationTv, dataRv, footerRv, headerRv, lineOneView, lineThreeView, lineTwoView,
          lineView, main, nsv, okTv, pastedTv, searchEt, selectImage, selectImgLayout, smrLayout,
          statusTv, toAddressIv, toAddressTitleTv, toAddressTv, toNameEt, toNameTitleTv, toPhoneEt,
          toPhoneTitleTv, toTitleTv, binding_toolbar, topBgView);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full resource name,
    // so a missing nsv yields a name ending in id/nsv rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning, so callers never receive a binding with null fields; the first
    // missing view stops the whole bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
