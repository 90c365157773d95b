/*
 * Binds the views of the withdrawal screen's layout to typed, public final fields so callers avoid
 * their own findViewById calls and casts. Callers either inflate the layout through one of the
 * inflate methods, which hand the new root to bind, or call bind directly on a view tree they
 * already have. bind looks up twenty required children under the root in a fixed order and stops
 * at the first one it cannot find, throwing an exception that names that view's resource id. Two
 * entries, the empty-data view and the toolbar, are nested bindings built from included layouts
 * rather than plain views.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brimerio.ghy.bq.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityWithdrawalBinding implements ViewBinding {
    /**
     * The root of the bound tree, returned by getRoot; it is the same object as the main field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView amountTotalMoneyTv;

    @NonNull
    public final TextView amountTotalTitleTv;

    @NonNull
    public final ConstraintLayout bottomView;

    /**
     * This field holds a LayoutNoDataBinding wrapped around the included view, not the view
     * itself, so its inner views are reached through that binding.
     */
    @NonNull
    public final LayoutNoDataBinding dataEmptyTv;

    @NonNull
    public final RecyclerView dataRv;

    @NonNull
    public final ClassicsFooter footerRv;

    @NonNull
    public final TextView gotoOilBtn;

    @NonNull
    public final ImageView headerClose;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final ConstraintLayout headerOilLayout;

    @NonNull
    public final ClassicsHeader headerRv;

    /**
     * This field is not looked up by id; bind casts the root to fill it, so it always equals
     * getRoot().
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final TextView oilFrozenAmountInfo;

    @NonNull
    public final TextView oilFrozenAmountMoney;

    @NonNull
    public final TextView oilFrozenAmountTitle;

    @NonNull
    public final TextView oilHintTv;

    @NonNull
    public final ImageView selectImg;

    @NonNull
    public final SmartRefreshLayout smrLayout;

    /**
     * This field is a nested binding for the included toolbar layout, built the same way as
     * dataEmptyTv.
     */
    @NonNull
    public final UiToolbarLayoutBinding toolbar;

    @NonNull
    public final TextView withdrawalTv;

    /**
     * The constructor is private, so bind is the only caller, and it runs only after every lookup
     * has succeeded; no field of an instance is ever null.
     */
    private ActivityWithdrawalBinding(@NonNull ConstraintLayout rootView,
        @NonNull TextView amountTotalMoneyTv, @NonNull TextView amountTotalTitleTv,
        @NonNull ConstraintLayout bottomView, @NonNull LayoutNoDataBinding dataEmptyTv,
        @NonNull RecyclerView dataRv, @NonNull ClassicsFooter footerRv,
        @NonNull TextView gotoOilBtn, @NonNull ImageView headerClose,
        @NonNull LinearLayout headerLayout, @NonNull ConstraintLayout headerOilLayout,
        @NonNull ClassicsHeader headerRv, @NonNull ConstraintLayout main,
        @NonNull TextView oilFrozenAmountInfo, @NonNull TextView oilFrozenAmountMoney,
        @NonNull TextView oilFrozenAmountTitle, @NonNull TextView oilHintTv,
        @NonNull ImageView selectImg, @NonNull SmartRefreshLayout smrLayout,
        @NonNull UiToolbarLayoutBinding toolbar, @NonNull TextView withdrawalTv) {
        this.rootView = rootView;
        this.amountTotalMoneyTv = amountTotalMoneyTv;
        this.amountTotalTitleTv = amountTotalTitleTv;
        this.bottomView = bottomView;
        this.dataEmptyTv = dataEmptyTv;
        this.dataRv = dataRv;
        this.footerRv = footerRv;
        this.gotoOilBtn = gotoOilBtn;
        this.headerClose = headerClose;
        this.headerLayout = headerLayout;
        this.headerOilLayout = headerOilLayout;
        this.headerRv = headerRv;
        this.main = main;
        this.oilFrozenAmountInfo = oilFrozenAmountInfo;
        this.oilFrozenAmountMoney = oilFrozenAmountMoney;
        this.oilFrozenAmountTitle = oilFrozenAmountTitle;
        this.oilHintTv = oilHintTv;
        this.selectImg = selectImg;
        this.smrLayout = smrLayout;
        this.toolbar = toolbar;
        this.withdrawalTv = withdrawalTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root, but
        // attachToRoot is false so that attaching stays under this method's control.
        View root = inflater.inflate(R.layout.activity_withdrawal, parent, false);
        if (attachToParent) {
            // If attachToParent is true while parent is null, this line throws a
            // NullPointerException, so callers must pass a parent whenever they ask to attach.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWithdrawalBinding bind(@NonNull View rootView) {
        // Before each lookup, id is set to the id being searched for, so after a failed lookup it
        // still names that view for the error message.
        int id;
        // Each failed lookup breaks out of this labeled block and skips the return, so control
        // reaches the throw below only when a view is missing.
        missingId: {
            id = R.id.amount_total_money_tv;
            TextView amountTotalMoneyTv = ViewBindings.findChildViewById(rootView, id);
            if (amountTotalMoneyTv == null) {
                break missingId;
            }

            id = R.id.amount_total_title_tv;
            TextView amountTotalTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (amountTotalTitleTv == null) {
                break missingId;
            }

            id = R.id.bottom_View;
            ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.data_empty_tv;
            // The included layout's root is fetched as a plain View and then wrapped;
            // LayoutNoDataBinding.bind runs its own lookups and can throw for its own missing
            // children.
            View dataEmptyTv = ViewBindings.findChildViewById(rootView, id);
            if (dataEmptyTv == null) {
                break missingId;
            }
            LayoutNoDataBinding binding_dataEmptyTv = LayoutNoDataBinding.bind(dataEmptyTv);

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

            id = R.id.goto_oil_btn;
            TextView gotoOilBtn = ViewBindings.findChildViewById(rootView, id);
            if (gotoOilBtn == null) {
                break missingId;
            }

            id = R.id.header_close;
            ImageView headerClose = ViewBindings.findChildViewById(rootView, id);
            if (headerClose == null) {
                break missingId;
            }

            id = R.id.header_layout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.header_oil_layout;
            ConstraintLayout headerOilLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerOilLayout == null) {
                break missingId;
            }

            id = R.id.header_rv;
            ClassicsHeader headerRv = ViewBindings.findChildViewById(rootView, id);
            if (headerRv == null) {
                break missingId;
            }

            // The root is cast rather than searched for, so a root that is not a ConstraintLayout
            // fails here with a ClassCastException, after the eleven lookups above have already
            // run.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.oil_frozen_amount_info;
            TextView oilFrozenAmountInfo = ViewBindings.findChildViewById(rootView, id);
            if (oilFrozenAmountInfo == null) {
                break missingId;
            }

            id = R.id.oil_frozen_amount_money;
            TextView oilFrozenAmountMoney = ViewBindings.findChildViewById(rootView, id);
            if (oilFrozenAmountMoney == null) {
                break missingId;
            }

            id = R.id.oil_frozen_amount_title;
            TextView oilFrozenAmountTitle = ViewBindings.findChildViewById(rootView, id);
            if (oilFrozenAmountTitle == null) {
                break missingId;
            }

            id = R.id.oilHintTv;
            TextView oilHintTv = ViewBindings.findChildViewById(rootView, id);
            if (oilHintTv == null) {
                break missingId;
            }

            id = R.id.select_img;
            ImageView selectImg = ViewBindings.findChildViewById(rootView, id);
            if (selectImg == null) {
                break missingId;
            }

            id = R.id.smr_layout;
            SmartRefreshLayout smrLayout = ViewBindings.findChildViewById(rootView, id);
            if (smrLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

            id = R.id.withdrawal_tv;
            TextView withdrawalTv = ViewBindings.findChildViewById(rootView, id);
            if (withdrawalTv == null) {
                break missingId;
            }

            // Lookups run in field-name order, so only the first missing view is reported: if both
            // goto_oil_btn and header_close were absent, the error would name goto_oil_btn.
            return new ActivityWithdrawalBinding((ConstraintLayout) rootView, amountTotalMoneyTv,
                amountTotalTitleTv, bottomView, binding_dataEmptyTv, dataRv, footerRv, gotoOilBtn,
                headerClose, headerLayout, headerOilLayout, headerRv, main, oilFrozenAmountInfo,
                oilFrozenAmountMoney, oilFrozenAmountTitle, oilHintTv, selectImg, smrLayout,
                binding_toolbar, withdrawalTv);
        }
        // getResourceName returns the full name in the form package:id/entry, for example the
        // package name followed by :id/withdrawal_tv when the last lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
