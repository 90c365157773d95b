package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

/** Binding for layout_person_vehicle_photo: the views the documents screen looks up. */
public final class LayoutPersonVehiclePhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutNoDataBinding dataEmptyTv;

  @NonNull
  public final RecyclerView imgDataRv;

  @NonNull
  public final View titleBgView;

  private LayoutPersonVehiclePhotoBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutNoDataBinding dataEmptyTv,
      @NonNull RecyclerView imgDataRv, @NonNull View titleBgView) {
    this.rootView = rootView;
    this.dataEmptyTv = dataEmptyTv;
    this.imgDataRv = imgDataRv;
    this.titleBgView = titleBgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonVehiclePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_person_vehicle_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonVehiclePhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.data_empty_tv;
      View dataEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (dataEmptyTv == null) {
        break missingId;
      }
      LayoutNoDataBinding binding_dataEmptyTv = LayoutNoDataBinding.bind(dataEmptyTv);
      id = R.id.img_data_rv;
      RecyclerView imgDataRv = ViewBindings.findChildViewById(rootView, id);
      if (imgDataRv == null) {
        break missingId;
      }
      id = R.id.title_bg_view;
      View titleBgView = ViewBindings.findChildViewById(rootView, id);
      if (titleBgView == null) {
        break missingId;
      }
      return new LayoutPersonVehiclePhotoBinding((ConstraintLayout) rootView, binding_dataEmptyTv, imgDataRv, titleBgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
