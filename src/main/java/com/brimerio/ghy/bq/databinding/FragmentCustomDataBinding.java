/*
 * Binds the views of the fragment_custom_data layout. inflate builds the tree, and bind resolves
 * six ids under the root, wrapping the included data_empty_tv layout in a LayoutNoDataBinding,
 * before storing everything in final fields. A missing view makes bind throw with the resource
 * name of the first id that failed.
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
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCustomDataBinding implements ViewBinding {
    /**
     * This is the view passed to bind, cast to ConstraintLayout; getRoot returns this object as
     * is, and no other field holds it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView bottomTv;

    /**
     * A nested binding for the included no-data layout, built inside bind as soon as the include's
     * root is found.
     */
    @NonNull
    public final LayoutNoDataBinding dataEmptyTv;

    @NonNull
    public final RecyclerView dataRv;

    @NonNull
    public final ClassicsFooter footerRv;

    @NonNull
    public final ClassicsHeader headerRv;

    @NonNull
    public final SmartRefreshLayout smrLayout;

    private FragmentCustomDataBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView bottomTv, @NonNull LayoutNoDataBinding dataEmptyTv,
            @NonNull RecyclerView dataRv, @NonNull ClassicsFooter footerRv,
            @NonNull ClassicsHeader headerRv, @NonNull SmartRefreshLayout smrLayout) {
        this.rootView = rootView;
        this.bottomTv = bottomTv;
        this.dataEmptyTv = dataEmptyTv;
        this.dataRv = dataRv;
        this.footerRv = footerRv;
        this.headerRv = headerRv;
        this.smrLayout = smrLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCustomDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCustomDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the root get layout params for that parent, and
        // attaching happens by hand below. A null parent with attachToParent true fails at
        // addView.
        View root = inflater.inflate(R.layout.fragment_custom_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCustomDataBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id was not found.
        int id;
        // Lookups run in the order bottom_tv, data_empty_tv, data_rv, footer_rv, header_rv,
        // smr_layout, and each is nested in the previous success. If both data_rv and smr_layout
        // are absent, id still holds data_rv when control breaks out, so only data_rv is reported.
        missingId: {
            id = R.id.bottom_tv;
            TextView bottomTv = ViewBindings.findChildViewById(rootView, id);
            if (bottomTv != null) {
                id = R.id.data_empty_tv;
                View dataEmptyTv = ViewBindings.findChildViewById(rootView, id);
                if (dataEmptyTv != null) {
                    // The nested binding is created before data_rv is looked up, so any exception
                    // it raises surfaces ahead of the missing-view check for the remaining ids.
                    LayoutNoDataBinding viewLayoutNoData = LayoutNoDataBinding.bind(dataEmptyTv);
                    id = R.id.data_rv;
                    RecyclerView dataRv = ViewBindings.findChildViewById(rootView, id);
                    if (dataRv != null) {
                        id = R.id.footer_rv;
                        ClassicsFooter footerRv = ViewBindings.findChildViewById(rootView, id);
                        if (footerRv != null) {
                            id = R.id.header_rv;
                            ClassicsHeader headerRv = ViewBindings.findChildViewById(rootView, id);
                            if (headerRv != null) {
                                id = R.id.smr_layout;
                                SmartRefreshLayout smrLayout = ViewBindings.findChildViewById(rootView, id);
                                if (smrLayout != null) {
                                    // Returns only when all six views were found. The cast
                                    // requires the layout's root to be a ConstraintLayout.
                                    return new FragmentCustomDataBinding((ConstraintLayout) rootView, bottomTv, viewLayoutNoData, dataRv, footerRv, headerRv, smrLayout);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // id names the lookup that returned null. The resource name in package:type/entry form is
        // appended to the message, e.g. <package>:id/footer_rv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
