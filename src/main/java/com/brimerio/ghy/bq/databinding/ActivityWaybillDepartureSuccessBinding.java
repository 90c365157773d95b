/*
 * Gives typed access to the views of one screen layout. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up each required child by resource ID,
 * and wraps the two included sub-layouts (toolbar and oil station info) in their own binding
 * objects. It stores every reference in a final field, so the object stays fixed once it is
 * created. Binding stops at the first child it cannot find, with a NullPointerException that names
 * the resource.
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

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind or inflate, because the constructor is private, and so every field
 * is set and non-null.
 */
public final class ActivityWaybillDepartureSuccessBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot. It is the same object as main.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView departureSuccessIv;

    @NonNull
    public final TextView departureSuccessTv;

    @NonNull
    public final ConstraintLayout goodsGuaranteeLayout;

    @NonNull
    public final TextView goodsGuaranteeTitleTv;

    @NonNull
    public final TextView goodsGuaranteeTv;

    @NonNull
    public final TextView lookWaybillDetailsTv;

    /**
     * bind passes rootView for this argument as well, so main and getRoot() refer to one
     * ConstraintLayout and no separate lookup is done for it.
     */
    @NonNull
    public final ConstraintLayout main;

    /**
     * A nested binding over an included layout rather than a raw view. Its inner views are reached
     * through this object.
     */
    @NonNull
    public final LayoutOilStationInfoViewBinding oilStationInfoView;

    @NonNull
    public final ConstraintLayout platformPrepaymentLayout;

    @NonNull
    public final TextView platformPrepaymentTitleTv;

    @NonNull
    public final TextView platformPrepaymentTv;

    /**
     * Nested binding for the included toolbar layout, built the same way as oilStationInfoView.
     */
    @NonNull
    public final UiToolbarLayoutBinding toolbar;

    /**
     * Typed as plain View, so bind does no cast here and any view class with this ID is accepted.
     */
    @NonNull
    public final View topBgView;

    @NonNull
    public final ConstraintLayout topView;

    @NonNull
    public final ConstraintLayout waybillNumberLayout;

    @NonNull
    public final TextView waybillNumberTitleTv;

    @NonNull
    public final TextView waybillNumberTv;

    /**
     * The argument order must match the field list exactly. Swapping two same-typed parameters,
     * such as the TextViews, would compile but bind the wrong views.
     */
    private ActivityWaybillDepartureSuccessBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView departureSuccessIv,
            @NonNull TextView departureSuccessTv,
            @NonNull ConstraintLayout goodsGuaranteeLayout,
            @NonNull TextView goodsGuaranteeTitleTv,
            @NonNull TextView goodsGuaranteeTv,
            @NonNull TextView lookWaybillDetailsTv,
            @NonNull ConstraintLayout main,
            @NonNull LayoutOilStationInfoViewBinding oilStationInfoView,
            @NonNull ConstraintLayout platformPrepaymentLayout,
            @NonNull TextView platformPrepaymentTitleTv,
            @NonNull TextView platformPrepaymentTv,
            @NonNull UiToolbarLayoutBinding toolbar,
            @NonNull View topBgView,
            @NonNull ConstraintLayout topView,
            @NonNull ConstraintLayout waybillNumberLayout,
            @NonNull TextView waybillNumberTitleTv,
            @NonNull TextView waybillNumberTv) {
        this.rootView = rootView;
        this.departureSuccessIv = departureSuccessIv;
        this.departureSuccessTv = departureSuccessTv;
        this.goodsGuaranteeLayout = goodsGuaranteeLayout;
        this.goodsGuaranteeTitleTv = goodsGuaranteeTitleTv;
        this.goodsGuaranteeTv = goodsGuaranteeTv;
        this.lookWaybillDetailsTv = lookWaybillDetailsTv;
        this.main = main;
        this.oilStationInfoView = oilStationInfoView;
        this.platformPrepaymentLayout = platformPrepaymentLayout;
        this.platformPrepaymentTitleTv = platformPrepaymentTitleTv;
        this.platformPrepaymentTv = platformPrepaymentTv;
        this.toolbar = toolbar;
        this.topBgView = topBgView;
        this.topView = topView;
        this.waybillNumberLayout = waybillNumberLayout;
        this.waybillNumberTitleTv = waybillNumberTitleTv;
        this.waybillNumberTv = waybillNumberTv;
    }

    /**
     * Resolves each child in a fixed order and fails on the first one missing. For example, if
     * only goods_guarantee_tv is absent, the two departure_success lookups succeed and the
     * exception then names goods_guarantee_tv. A child whose ID matches but whose class differs
     * from the cast type causes a ClassCastException rather than the missing-view error.
     */
    @NonNull
    public static ActivityWaybillDepartureSuccessBinding bind(@NonNull View view) {
        // The single id variable is reassigned before each lookup, so missing() always reports the
        // ID that just failed.
        int id = R.id.departure_success_iv;
        ImageView departureSuccessIv = (ImageView) ViewBindings.findChildViewById(view, id);
        if (departureSuccessIv == null) {
            throw missing(view, id);
        }

        id = R.id.departure_success_tv;
        TextView departureSuccessTv = (TextView) ViewBindings.findChildViewById(view, id);
        if (departureSuccessTv == null) {
            throw missing(view, id);
        }

        id = R.id.goods_guarantee_layout;
        ConstraintLayout goodsGuaranteeLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (goodsGuaranteeLayout == null) {
            throw missing(view, id);
        }

        id = R.id.goods_guarantee_title_tv;
        TextView goodsGuaranteeTitleTv = (TextView) ViewBindings.findChildViewById(view, id);
        if (goodsGuaranteeTitleTv == null) {
            throw missing(view, id);
        }

        id = R.id.goods_guarantee_tv;
        TextView goodsGuaranteeTv = (TextView) ViewBindings.findChildViewById(view, id);
        if (goodsGuaranteeTv == null) {
            throw missing(view, id);
        }

        id = R.id.look_waybill_details_tv;
        TextView lookWaybillDetailsTv = (TextView) ViewBindings.findChildViewById(view, id);
        if (lookWaybillDetailsTv == null) {
            throw missing(view, id);
        }

        // The root itself must be a ConstraintLayout or this cast throws. It is not null-checked
        // because the view parameter is the tree being bound. It comes after the first six
        // lookups, so a missing earlier child is reported before a wrong root type.
        ConstraintLayout rootView = (ConstraintLayout) view;

        id = R.id.oil_station_info_view;
        // Fetched as a plain View because the lookups inside the included layout are left to
        // LayoutOilStationInfoViewBinding.bind.
        View oilStationInfoView = ViewBindings.findChildViewById(view, id);
        if (oilStationInfoView == null) {
            throw missing(view, id);
        }
        LayoutOilStationInfoViewBinding oilStationInfoViewBinding = LayoutOilStationInfoViewBinding.bind(oilStationInfoView);

        id = R.id.platform_prepayment_layout;
        ConstraintLayout platformPrepaymentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (platformPrepaymentLayout == null) {
            throw missing(view, id);
        }

        id = R.id.platform_prepayment_title_tv;
        TextView platformPrepaymentTitleTv = (TextView) ViewBindings.findChildViewById(view, id);
        if (platformPrepaymentTitleTv == null) {
            throw missing(view, id);
        }

        id = R.id.platform_prepayment_tv;
        TextView platformPrepaymentTv = (TextView) ViewBindings.findChildViewById(view, id);
        if (platformPrepaymentTv == null) {
            throw missing(view, id);
        }

        id = R.id.toolbar;
        View toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar == null) {
            throw missing(view, id);
        }
        // The toolbar's own child lookups are handed off in the same way to
        // UiToolbarLayoutBinding.bind.
        UiToolbarLayoutBinding toolbarBinding = UiToolbarLayoutBinding.bind(toolbar);

        id = R.id.top_bg_view;
        View topBgView = ViewBindings.findChildViewById(view, id);
        if (topBgView == null) {
            throw missing(view, id);
        }

        id = R.id.top_view;
        ConstraintLayout topView = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (topView == null) {
            throw missing(view, id);
        }

        id = R.id.waybill_number_layout;
        ConstraintLayout waybillNumberLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (waybillNumberLayout == null) {
            throw missing(view, id);
        }

        id = R.id.waybill_number_title_tv;
        TextView waybillNumberTitleTv = (TextView) ViewBindings.findChildViewById(view, id);
        if (waybillNumberTitleTv == null) {
            throw missing(view, id);
        }

        id = R.id.waybill_number_tv;
        TextView waybillNumberTv = (TextView) ViewBindings.findChildViewById(view, id);
        if (waybillNumberTv == null) {
            throw missing(view, id);
        }

        // rootView appears twice in this list: first as the binding root and again in the slot for
        // the main field.
        return new ActivityWaybillDepartureSuccessBinding(
                rootView,
                departureSuccessIv,
                departureSuccessTv,
                goodsGuaranteeLayout,
                goodsGuaranteeTitleTv,
                goodsGuaranteeTv,
                lookWaybillDetailsTv,
                rootView,
                oilStationInfoViewBinding,
                platformPrepaymentLayout,
                platformPrepaymentTitleTv,
                platformPrepaymentTv,
                toolbarBinding,
                topBgView,
                topView,
                waybillNumberLayout,
                waybillNumberTitleTv,
                waybillNumberTv
        );
    }

    /**
     * Builds the exception instead of throwing it, so each caller writes throw missing(...) and
     * the compiler treats that branch as ending. getResourceName turns the integer ID into its
     * readable package:type/entry name for the message.
     */
    private static NullPointerException missing(@NonNull View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull
    public static ActivityWaybillDepartureSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // container itself or pass it to setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWaybillDepartureSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, because inflating with attach set returns the
        // parent instead of the layout's root, and bind needs the root. Passing parent still lets
        // the inflater build matching layout params. The view is then added by hand, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_waybill_departure_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout stored by bind, which is the top of the inflated or
        // supplied tree.
        return rootView;
    }
}
