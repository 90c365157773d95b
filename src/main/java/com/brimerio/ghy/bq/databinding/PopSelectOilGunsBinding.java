/*
 * Binds the pop_select_oil_guns layout to typed final fields. The LinearLayout root holds two
 * ConstraintLayout sections, each with its own title text view and RecyclerView, plus a close
 * image, an ok text view and another title text view. Both inflate methods end in bind. bind looks
 * up the nine children in a fixed order and either returns the binding or throws a
 * NullPointerException with the first missing child's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

/**
 * 油枪选择弹出框
 */
public final class PopSelectOilGunsBinding implements ViewBinding {
    /**
     * Unlike the other bindings here, the root is a LinearLayout. bind casts to that type, so the
     * layout file's root element must stay a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final RecyclerView oilGunsRv;

    @NonNull
    public final TextView oilGunsTitleTv;

    @NonNull
    public final ConstraintLayout oilGunsView;

    @NonNull
    public final RecyclerView oilTypeRv;

    @NonNull
    public final TextView oilTypeTitleTv;

    @NonNull
    public final ConstraintLayout oilTypeView;

    @NonNull
    public final TextView okTv;

    @NonNull
    public final TextView sortTitleTv;

    /**
     * Private, so instances come only from bind after every view has been found.
     */
    private PopSelectOilGunsBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIv,
            @NonNull RecyclerView oilGunsRv,
            @NonNull TextView oilGunsTitleTv,
            @NonNull ConstraintLayout oilGunsView, @NonNull RecyclerView oilTypeRv,
            @NonNull TextView oilTypeTitleTv,
            @NonNull ConstraintLayout oilTypeView, @NonNull TextView okTv,
            @NonNull TextView sortTitleTv) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.oilGunsRv = oilGunsRv;
        this.oilGunsTitleTv = oilGunsTitleTv;
        this.oilGunsView = oilGunsView;
        this.oilTypeRv = oilTypeRv;
        this.oilTypeTitleTv = oilTypeTitleTv;
        this.oilTypeView = oilTypeView;
        this.okTv = okTv;
        this.sortTitleTv = sortTitleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopSelectOilGunsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopSelectOilGunsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false to inflate keeps the returned view equal to this layout's root. Attaching
        // happens afterwards, and only when asked. A null parent with attachToParent true throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.pop_select_oil_guns, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopSelectOilGunsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // id is updated before every lookup, so after a break it holds the missing view's id. For
        // example, if oil_type_rv is absent, the first four children are found, id stays
        // R.id.oil_type_rv, and the last four lookups never run.
        missingId: {
            id = R.id.close_iv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.oil_guns_rv;
            RecyclerView oilGunsRv = ViewBindings.findChildViewById(rootView, id);
            if (oilGunsRv == null) {
                break missingId;
            }

            id = R.id.oil_guns_title_tv;
            TextView oilGunsTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (oilGunsTitleTv == null) {
                break missingId;
            }

            id = R.id.oil_guns_view;
            ConstraintLayout oilGunsView = ViewBindings.findChildViewById(rootView, id);
            if (oilGunsView == null) {
                break missingId;
            }

            id = R.id.oil_type_rv;
            RecyclerView oilTypeRv = ViewBindings.findChildViewById(rootView, id);
            if (oilTypeRv == null) {
                break missingId;
            }

            id = R.id.oil_type_title_tv;
            TextView oilTypeTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (oilTypeTitleTv == null) {
                break missingId;
            }

            id = R.id.oil_type_view;
            ConstraintLayout oilTypeView = ViewBindings.findChildViewById(rootView, id);
            if (oilTypeView == null) {
                break missingId;
            }

            // The ok_tv id also appears in the driver popup's layout. The search is limited to
            // this root's own descendants, so the shared id does not pick up a view from another
            // layout.
            id = R.id.ok_tv;
            TextView okTv = ViewBindings.findChildViewById(rootView, id);
            if (okTv == null) {
                break missingId;
            }

            id = R.id.sort_title_tv;
            TextView sortTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (sortTitleTv == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed. Arguments follow the constructor's
            // order. The two RecyclerViews, two ConstraintLayouts and four TextViews include
            // same-typed neighbours, so a swap would compile and bind the wrong view. A root of
            // another class throws ClassCastException here.
            return new PopSelectOilGunsBinding((LinearLayout) rootView, closeIv, oilGunsRv,
                    oilGunsTitleTv, oilGunsView, oilTypeRv, oilTypeTitleTv, oilTypeView, okTv,
                    sortTitleTv);
        }
        // getResourceName converts the failing id into its package:type/name form, so the
        // exception tells which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
