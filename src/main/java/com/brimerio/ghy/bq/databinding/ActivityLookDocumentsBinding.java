/*
 * Gives a document-viewing screen typed handles to its parts. Six included sections (address,
 * delivery documents, person and vehicle photo, receipt attachment, vehicle and goods photo, and
 * VIN info) and the toolbar are each wrapped in their own binding type, while topLine stays a
 * plain View. bind looks these up in field-name order and wraps each one right after finding it.
 * It returns only when all of them are present; otherwise it throws, naming the first missing ID.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityLookDocumentsBinding implements ViewBinding {
  /**
   * The same object as main; getRoot hands it out for attaching or showing the whole screen.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, like the other Layout…Binding fields here; each section's own views are its
   * fields, not fields of this class.
   */
  @NonNull
  public final LayoutReceiptAddressBinding addressView;

  @NonNull
  public final LayoutDeliveryDocumentsBinding deliveryDocumentsView;

  /**
   * Filled by casting the root in bind with no lookup, so it is the same view as rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LayoutPersonVehiclePhotoBinding personVehiclePhotoView;

  @NonNull
  public final LayoutReceiptAttachmentBinding receiptAttachmentView;

  @NonNull
  public final UiToolbarLayoutBinding toolbar;

  /**
   * The only child kept as a plain View, with nothing wrapped around it.
   */
  @NonNull
  public final View topLine;

  @NonNull
  public final LayoutVehicleGoodsPhotoBinding vehicleGoodsPhotoView;

  @NonNull
  public final LayoutVinInfoBinding vinView;

  private ActivityLookDocumentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutReceiptAddressBinding addressView,
      @NonNull LayoutDeliveryDocumentsBinding deliveryDocumentsView,
      @NonNull ConstraintLayout main,
      @NonNull LayoutPersonVehiclePhotoBinding personVehiclePhotoView,
      @NonNull LayoutReceiptAttachmentBinding receiptAttachmentView,
      @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topLine,
      @NonNull LayoutVehicleGoodsPhotoBinding vehicleGoodsPhotoView,
      @NonNull LayoutVinInfoBinding vinView) {
    this.rootView = rootView;
    this.addressView = addressView;
    this.deliveryDocumentsView = deliveryDocumentsView;
    this.main = main;
    this.personVehiclePhotoView = personVehiclePhotoView;
    this.receiptAttachmentView = receiptAttachmentView;
    this.toolbar = toolbar;
    this.topLine = topLine;
    this.vehicleGoodsPhotoView = vehicleGoodsPhotoView;
    this.vinView = vinView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLookDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached and without parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLookDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false so parent only supplies layout parameters; the manual add below
    // runs on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_look_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLookDocumentsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; stops at the first one that is missing.
    int id;
    // id is overwritten before each lookup so that a break reports the one that failed; sections
    // are wrapped as soon as they are found, so if vin_view is missing, six nested bindings have
    // already been built and are discarded when the exception is thrown.
    missingId: {
      id = R.id.address_view;
      View addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }
      // Called only after the null check, so it never receives null; an exception from a nested
      // bind propagates directly and is not turned into the missing-view message below.
      LayoutReceiptAddressBinding binding_addressView = LayoutReceiptAddressBinding.bind(addressView);

      id = R.id.delivery_documents_view;
      View deliveryDocumentsView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDocumentsView == null) {
        break missingId;
      }
      LayoutDeliveryDocumentsBinding binding_deliveryDocumentsView = LayoutDeliveryDocumentsBinding.bind(deliveryDocumentsView);

      // If the root is not a ConstraintLayout, this throws ClassCastException before any later
      // section is looked up.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.person_vehicle_photo_view;
      View personVehiclePhotoView = ViewBindings.findChildViewById(rootView, id);
      if (personVehiclePhotoView == null) {
        break missingId;
      }
      LayoutPersonVehiclePhotoBinding binding_personVehiclePhotoView = LayoutPersonVehiclePhotoBinding.bind(personVehiclePhotoView);

      id = R.id.receipt_attachment_view;
      View receiptAttachmentView = ViewBindings.findChildViewById(rootView, id);
      if (receiptAttachmentView == null) {
        break missingId;
      }
      LayoutReceiptAttachmentBinding binding_receiptAttachmentView = LayoutReceiptAttachmentBinding.bind(receiptAttachmentView);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // R.id.toolbar is shared across layouts, but the search covers only views under rootView, so
      // it cannot pick up another screen's toolbar.
      UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.vehicle_goods_photo_view;
      View vehicleGoodsPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleGoodsPhotoView == null) {
        break missingId;
      }
      LayoutVehicleGoodsPhotoBinding binding_vehicleGoodsPhotoView = LayoutVehicleGoodsPhotoBinding.bind(vehicleGoodsPhotoView);

      id = R.id.vin_view;
      View vinView = ViewBindings.findChildViewById(rootView, id);
      if (vinView == null) {
        break missingId;
      }
      LayoutVinInfoBinding binding_vinView = LayoutVinInfoBinding.bind(vinView);

      // Passes the nested bindings, not the raw views that were found, so callers reach section
      // contents through typed fields.
      return new ActivityLookDocumentsBinding((ConstraintLayout) rootView, binding_addressView,
          binding_deliveryDocumentsView, main, binding_personVehiclePhotoView,
          binding_receiptAttachmentView, binding_toolbar, topLine, binding_vehicleGoodsPhotoView,
          binding_vinView);
    }
    // Only a break reaches this line; the stored id becomes a readable resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
