/*
 * Binds the views of the fragment_bill_data layout to typed fields. inflate builds the view tree
 * from the layout resource, and bind then looks up a RecyclerView, a SmartRefreshLayout and a
 * TextView by id and wraps them with the root LinearLayout. Every field is final, so one binding
 * describes one inflated tree for its whole lifetime.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.brimerio.ghy.bq.R;

/**
 * Binding of fragment_bill_data: the statistics line over a refresh layout holding the bill list.
 */
public final class FragmentBillDataBinding implements ViewBinding {
    /**
     * This is the same View object that was passed to bind, cast to LinearLayout, and getRoot
     * returns it unchanged.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView dataRv;

    @NonNull
    public final SmartRefreshLayout smrLayout;

    @NonNull
    public final TextView topTitleTv;

    private FragmentBillDataBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView dataRv,
                                    @NonNull SmartRefreshLayout smrLayout, @NonNull TextView topTitleTv) {
        this.rootView = rootView;
        this.dataRv = dataRv;
        this.smrLayout = smrLayout;
        this.topTitleTv = topTitleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBillDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBillDataBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attaching, and parent is passed only so the root can
        // receive layout params suited to it. The attach is done by hand just below, so parent
        // must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_bill_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBillDataBinding bind(@NonNull View rootView) {
        int id;
        // Ids are checked in a fixed order and id always holds the one being looked up. When
        // several views are missing, the exception therefore names only the first, e.g. data_rv
        // before smr_layout.
        missingId: {
            id = R.id.data_rv;
            RecyclerView dataRv = ViewBindings.findChildViewById(rootView, id);
            if (dataRv == null) {
                break missingId;
            }
            id = R.id.smr_layout;
            SmartRefreshLayout smrLayout = ViewBindings.findChildViewById(rootView, id);
            if (smrLayout == null) {
                break missingId;
            }
            id = R.id.topTitleTv;
            TextView topTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (topTitleTv == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout; any other root type fails
            // here with a ClassCastException.
            return new FragmentBillDataBinding((LinearLayout) rootView, dataRv, smrLayout, topTitleTv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
