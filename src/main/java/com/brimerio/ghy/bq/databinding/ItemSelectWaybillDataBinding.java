/*
 * Wraps the item_select_waybill_data row, a ConstraintLayout with 26 required children, and
 * exposes each as a public final field. The children are text views, image views, nested layouts
 * and one plain View. inflate creates the row without attaching it, adds it to a parent when
 * asked, and passes it to bind. bind finds every child beneath the root and hands all references
 * to the private constructor. If any child is absent, it throws NullPointerException naming the
 * first absent id. getRoot then returns the row for use as an item view.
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

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSelectWaybillDataBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Fields appear in the same order as bind's lookups and the constructor's parameters; each is
     * non-null once bind returns.
     */
    @NonNull
    public final TextView amountInfoTv;

    @NonNull
    public final ImageView carInfoIv;

    @NonNull
    public final LinearLayout carInfoLayout;

    @NonNull
    public final TextView carInfoTv;

    @NonNull
    public final TextView companyTv;

    @NonNull
    public final TextView detailsTv;

    @NonNull
    public final TextView fromTitleTv;

    @NonNull
    public final TextView fromTv;

    @NonNull
    public final LinearLayout goodsInfoLayout;

    @NonNull
    public final TextView goodsInfoTv;

    @NonNull
    public final ConstraintLayout infoLayout;

    /**
     * Typed as plain View, so a widget of any class with id line_view satisfies bind; the other
     * fields need their declared class.
     */
    @NonNull
    public final View lineView;

    @NonNull
    public final LinearLayout mileageLayout;

    @NonNull
    public final TextView mileageNumberTv;

    @NonNull
    public final TextView okTv;

    @NonNull
    public final ImageView payeeIv;

    @NonNull
    public final TextView payeeTv;

    @NonNull
    public final TextView toTitleTv;

    @NonNull
    public final TextView toTv;

    @NonNull
    public final ConstraintLayout wayInfoLayout;

    @NonNull
    public final ConstraintLayout waybillAmountLayout;

    @NonNull
    public final TextView waybillAmountTv;

    @NonNull
    public final ConstraintLayout waybillOrderLayout;

    @NonNull
    public final TextView waybillOrderTextTv;

    @NonNull
    public final TextView waybillOrderTitleTv;

    @NonNull
    public final TextView yuanTv;

    /**
     * Private: instances come only from bind, which has already null-checked every argument, so no
     * checks are repeated here. The argument order must match the call in bind exactly. Many
     * neighbours share the type TextView, so a swap would compile but wire fields to the wrong
     * views.
     */
    private ItemSelectWaybillDataBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView amountInfoTv,
            @NonNull ImageView carInfoIv,
            @NonNull LinearLayout carInfoLayout,
            @NonNull TextView carInfoTv,
            @NonNull TextView companyTv,
            @NonNull TextView detailsTv,
            @NonNull TextView fromTitleTv,
            @NonNull TextView fromTv,
            @NonNull LinearLayout goodsInfoLayout,
            @NonNull TextView goodsInfoTv,
            @NonNull ConstraintLayout infoLayout,
            @NonNull View lineView,
            @NonNull LinearLayout mileageLayout,
            @NonNull TextView mileageNumberTv,
            @NonNull TextView okTv,
            @NonNull ImageView payeeIv,
            @NonNull TextView payeeTv,
            @NonNull TextView toTitleTv,
            @NonNull TextView toTv,
            @NonNull ConstraintLayout wayInfoLayout,
            @NonNull ConstraintLayout waybillAmountLayout,
            @NonNull TextView waybillAmountTv,
            @NonNull ConstraintLayout waybillOrderLayout,
            @NonNull TextView waybillOrderTextTv,
            @NonNull TextView waybillOrderTitleTv,
            @NonNull TextView yuanTv) {
        // Plain reference assignments into final fields, so a binding never switches to other
        // views after construction.
        this.rootView = rootView;
        this.amountInfoTv = amountInfoTv;
        this.carInfoIv = carInfoIv;
        this.carInfoLayout = carInfoLayout;
        this.carInfoTv = carInfoTv;
        this.companyTv = companyTv;
        this.detailsTv = detailsTv;
        this.fromTitleTv = fromTitleTv;
        this.fromTv = fromTv;
        this.goodsInfoLayout = goodsInfoLayout;
        this.goodsInfoTv = goodsInfoTv;
        this.infoLayout = infoLayout;
        this.lineView = lineView;
        this.mileageLayout = mileageLayout;
        this.mileageNumberTv = mileageNumberTv;
        this.okTv = okTv;
        this.payeeIv = payeeIv;
        this.payeeTv = payeeTv;
        this.toTitleTv = toTitleTv;
        this.toTv = toTv;
        this.wayInfoLayout = wayInfoLayout;
        this.waybillAmountLayout = waybillAmountLayout;
        this.waybillAmountTv = waybillAmountTv;
        this.waybillOrderLayout = waybillOrderLayout;
        this.waybillOrderTextTv = waybillOrderTextTv;
        this.waybillOrderTitleTv = waybillOrderTitleTv;
        this.yuanTv = yuanTv;
    }

    @NonNull
    public static ItemSelectWaybillDataBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so a break leaves it holding the id that failed.
        // Example: if both payee_tv and to_tv are absent, the lookups stop at payee_tv and to_tv
        // is never searched.
        missingId:
        {
            id = R.id.amount_info_tv;
            // findChildViewById is generic, so assigning the result to TextView casts it
            // implicitly. A view with this id of another class throws ClassCastException rather
            // than reaching the null check.
            TextView amountInfoTv = ViewBindings.findChildViewById(rootView, id);
            if (amountInfoTv == null) {
                break missingId;
            }

            id = R.id.car_info_iv;
            ImageView carInfoIv = ViewBindings.findChildViewById(rootView, id);
            if (carInfoIv == null) {
                break missingId;
            }

            // Id names keep their mixed case (car_info_Layout, goods_info_Layout, payee_Iv) and
            // must match the layout exactly. The field names are camel-cased independently of
            // them.
            id = R.id.car_info_Layout;
            LinearLayout carInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (carInfoLayout == null) {
                break missingId;
            }

            id = R.id.car_info_tv;
            TextView carInfoTv = ViewBindings.findChildViewById(rootView, id);
            if (carInfoTv == null) {
                break missingId;
            }

            id = R.id.company_tv;
            TextView companyTv = ViewBindings.findChildViewById(rootView, id);
            if (companyTv == null) {
                break missingId;
            }

            id = R.id.details_tv;
            TextView detailsTv = ViewBindings.findChildViewById(rootView, id);
            if (detailsTv == null) {
                break missingId;
            }

            id = R.id.from_title_tv;
            TextView fromTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (fromTitleTv == null) {
                break missingId;
            }

            id = R.id.from_tv;
            TextView fromTv = ViewBindings.findChildViewById(rootView, id);
            if (fromTv == null) {
                break missingId;
            }

            id = R.id.goods_info_Layout;
            LinearLayout goodsInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (goodsInfoLayout == null) {
                break missingId;
            }

            id = R.id.goods_info_tv;
            TextView goodsInfoTv = ViewBindings.findChildViewById(rootView, id);
            if (goodsInfoTv == null) {
                break missingId;
            }

            id = R.id.info_layout;
            ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.line_view;
            // The result is kept as View, so only absence can fail this lookup.
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.mileage_layout;
            LinearLayout mileageLayout = ViewBindings.findChildViewById(rootView, id);
            if (mileageLayout == null) {
                break missingId;
            }

            id = R.id.mileage_number_tv;
            TextView mileageNumberTv = ViewBindings.findChildViewById(rootView, id);
            if (mileageNumberTv == null) {
                break missingId;
            }

            id = R.id.ok_tv;
            TextView okTv = ViewBindings.findChildViewById(rootView, id);
            if (okTv == null) {
                break missingId;
            }

            // ImageView accepts any ImageView subclass found under payee_Iv.
            id = R.id.payee_Iv;
            ImageView payeeIv = ViewBindings.findChildViewById(rootView, id);
            if (payeeIv == null) {
                break missingId;
            }

            id = R.id.payee_tv;
            TextView payeeTv = ViewBindings.findChildViewById(rootView, id);
            if (payeeTv == null) {
                break missingId;
            }

            id = R.id.to_title_tv;
            TextView toTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (toTitleTv == null) {
                break missingId;
            }

            id = R.id.to_tv;
            TextView toTv = ViewBindings.findChildViewById(rootView, id);
            if (toTv == null) {
                break missingId;
            }

            id = R.id.way_info_layout;
            ConstraintLayout wayInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (wayInfoLayout == null) {
                break missingId;
            }

            // waybill_amount_layout and waybill_amount_tv are separate ids. The layout is searched
            // first, so if both are missing, the layout is reported.
            id = R.id.waybill_amount_layout;
            ConstraintLayout waybillAmountLayout = ViewBindings.findChildViewById(rootView, id);
            if (waybillAmountLayout == null) {
                break missingId;
            }

            id = R.id.waybill_amount_tv;
            TextView waybillAmountTv = ViewBindings.findChildViewById(rootView, id);
            if (waybillAmountTv == null) {
                break missingId;
            }

            id = R.id.waybill_order_layout;
            ConstraintLayout waybillOrderLayout = ViewBindings.findChildViewById(rootView, id);
            if (waybillOrderLayout == null) {
                break missingId;
            }

            id = R.id.waybill_order_text_tv;
            TextView waybillOrderTextTv = ViewBindings.findChildViewById(rootView, id);
            if (waybillOrderTextTv == null) {
                break missingId;
            }

            id = R.id.waybill_order_title_tv;
            TextView waybillOrderTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (waybillOrderTitleTv == null) {
                break missingId;
            }

            // Last check; reaching the return means all 26 lookups succeeded.
            id = R.id.yuan_tv;
            TextView yuanTv = ViewBindings.findChildViewById(rootView, id);
            if (yuanTv == null) {
                break missingId;
            }

            // The root cast runs only after every child lookup has passed. If the top element is
            // not a ConstraintLayout, it throws ClassCastException here.
            return new ItemSelectWaybillDataBinding((ConstraintLayout) rootView, amountInfoTv, carInfoIv,
                    carInfoLayout, carInfoTv, companyTv, detailsTv, fromTitleTv, fromTv, goodsInfoLayout,
                    goodsInfoTv, infoLayout, lineView, mileageLayout, mileageNumberTv, okTv, payeeIv, payeeTv,
                    toTitleTv, toTv, wayInfoLayout, waybillAmountLayout, waybillAmountTv, waybillOrderLayout,
                    waybillOrderTextTv, waybillOrderTitleTv, yuanTv);
        }
        // Reached only through a break. getResourceName gives the full package:id/name form, so a
        // missing yuan_tv yields a message ending in id/yuan_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemSelectWaybillDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: with no parent, the row gets no layout params from one and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectWaybillDataBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind searches this row and not the parent; a non-null parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.item_select_waybill_data, parent, false);
        // A true value requires a non-null parent. addView runs before bind, so if a child is
        // missing, the row is already in the parent when the exception is thrown.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
