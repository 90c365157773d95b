/*
 * Holds typed references to the views of the activity_car_captain_manage layout: a RecyclerView, a
 * SmartRefreshLayout with ClassicsHeader and ClassicsFooter fields, a title view, a track view, an
 * add-captain area and an included empty-data layout. Both inflate methods end in bind, which
 * looks up each required child by ID in a fixed order. It builds the instance through the private
 * constructor, or throws a NullPointerException naming the first ID it could not find.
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

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.utils.TrackView;
import com.brimerio.ghy.bq.widget.BqTitleView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 车长管理
 */
public final class ActivityCarCaptainManageBinding implements ViewBinding {
  /**
   * Same object as main; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addCaptain;

  @NonNull
  public final ConstraintLayout addCaptainCl;

  /**
   * Holds the LayoutNoDataBinding of the included layout found under ID data_empty_tv, not a
   * TextView.
   */
  @NonNull
  public final LayoutNoDataBinding dataEmptyTv;

  @NonNull
  public final RecyclerView dataRv;

  /**
   * footerRv and headerRv come from IDs footer_rv and header_rv, and smrLayout and trackView from
   * smr_layout and track_view; the snake_case IDs map to these camelCase names.
   */
  @NonNull
  public final ClassicsFooter footerRv;

  @NonNull
  public final ClassicsHeader headerRv;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final SmartRefreshLayout smrLayout;

  @NonNull
  public final BqTitleView titleView;

  @NonNull
  public final TrackView trackView;

  /**
   * Private, so only bind creates instances, after checking every argument.
   */
  private ActivityCarCaptainManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addCaptain, @NonNull ConstraintLayout addCaptainCl,
      @NonNull LayoutNoDataBinding dataEmptyTv, @NonNull RecyclerView dataRv,
      @NonNull ClassicsFooter footerRv, @NonNull ClassicsHeader headerRv,
      @NonNull ConstraintLayout main, @NonNull SmartRefreshLayout smrLayout,
      @NonNull BqTitleView titleView, @NonNull TrackView trackView) {
    this.rootView = rootView;
    this.addCaptain = addCaptain;
    this.addCaptainCl = addCaptainCl;
    this.dataEmptyTv = dataEmptyTv;
    this.dataRv = dataRv;
    this.footerRv = footerRv;
    this.headerRv = headerRv;
    this.main = main;
    this.smrLayout = smrLayout;
    this.titleView = titleView;
    this.trackView = trackView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarCaptainManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, so the caller must place getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarCaptainManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is left to the check below, so
    // root stays the layout's own root.
    View root = inflater.inflate(R.layout.activity_car_captain_manage, parent, false);
    // attachToParent true with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarCaptainManageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out with id naming the missing child; only a full pass reaches the
    // return.
    missingId: {
      id = R.id.addCaptain;
      TextView addCaptain = ViewBindings.findChildViewById(rootView, id);
      if (addCaptain == null) {
        break missingId;
      }

      id = R.id.addCaptainCl;
      ConstraintLayout addCaptainCl = ViewBindings.findChildViewById(rootView, id);
      if (addCaptainCl == null) {
        break missingId;
      }

      id = R.id.data_empty_tv;
      // The empty-data child is fetched as View and wrapped by LayoutNoDataBinding.bind.
      View dataEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (dataEmptyTv == null) {
        break missingId;
      }
      LayoutNoDataBinding binding_dataEmptyTv = LayoutNoDataBinding.bind(dataEmptyTv);

      id = R.id.dataRv;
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

      // Cast, not searched: a root that is not a ConstraintLayout throws ClassCastException here
      // instead of the missing-ID exception.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.smr_layout;
      SmartRefreshLayout smrLayout = ViewBindings.findChildViewById(rootView, id);
      if (smrLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      BqTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.track_view;
      TrackView trackView = ViewBindings.findChildViewById(rootView, id);
      if (trackView == null) {
        break missingId;
      }

      // Reached after nine successful lookups; rootView and main receive the same root.
      return new ActivityCarCaptainManageBinding((ConstraintLayout) rootView, addCaptain,
          addCaptainCl, binding_dataEmptyTv, dataRv, footerRv, headerRv, main, smrLayout,
          titleView, trackView);
    }
    // Converts the saved numeric ID into its package:id/entry name, for example one ending in
    // id/smr_layout when the refresh layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
