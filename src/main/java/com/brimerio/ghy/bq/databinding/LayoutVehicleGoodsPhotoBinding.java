/*
 * Wraps layout_vehicle_goods_photo: inflate builds the tree and bind collects four required
 * children. One of these children is an included layout, which is wrapped through
 * LayoutNoDataBinding.bind before the other lookups run. A missing child makes bind throw a
 * NullPointerException naming its id.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class LayoutVehicleGoodsPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the object returned by LayoutNoDataBinding.bind for the included view, not the view
   * itself.
   */
  @NonNull
  public final LayoutNoDataBinding dataEmptyTv;

  @NonNull
  public final RecyclerView imgDataRv;

  @NonNull
  public final View titleBgView;

  @NonNull
  public final TextView vehicleGoodsPhotoTv;

  private LayoutVehicleGoodsPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNoDataBinding dataEmptyTv, @NonNull RecyclerView imgDataRv,
      @NonNull View titleBgView, @NonNull TextView vehicleGoodsPhotoTv) {
    this.rootView = rootView;
    this.dataEmptyTv = dataEmptyTv;
    this.imgDataRv = imgDataRv;
    this.titleBgView = titleBgView;
    this.vehicleGoodsPhotoTv = vehicleGoodsPhotoTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVehicleGoodsPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVehicleGoodsPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the parent only contributes layout params. It is
    // attached afterwards only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_vehicle_goods_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVehicleGoodsPhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.data_empty_tv;
      View dataEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (dataEmptyTv == null) {
        break missingId;
      }
      // The included view is wrapped right after it is found, so any exception from
      // LayoutNoDataBinding.bind surfaces before the remaining three lookups.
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

      id = R.id.vehicle_goods_photo_tv;
      TextView vehicleGoodsPhotoTv = ViewBindings.findChildViewById(rootView, id);
      if (vehicleGoodsPhotoTv == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException only when all children were found.
      return new LayoutVehicleGoodsPhotoBinding((ConstraintLayout) rootView, binding_dataEmptyTv,
          imgDataRv, titleBgView, vehicleGoodsPhotoTv);
    }
    // Names the id left in id by the break, e.g. title_bg_view if that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
