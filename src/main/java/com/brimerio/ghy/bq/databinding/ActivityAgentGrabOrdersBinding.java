/*
 * Binds the views of the activity_agent_grab_orders layout to typed final fields. The inflate
 * overloads inflate the layout detached and pass its root to bind, or a caller can call bind on a
 * root it already has. bind checks each required id in turn and turns the data_empty_tv and
 * toolbar views into nested bindings. It then builds the instance through the private constructor,
 * and throws a NullPointerException naming the first id it cannot find.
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

/**
 * Every field is final and is set only after bind has found its view, so none of them is ever
 * null.
 */
public final class ActivityAgentGrabOrdersBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Despite the name, this holds a LayoutNoDataBinding built from the view with id
     * data_empty_tv, not a TextView.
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
    public final View lineView;

    @NonNull
    public final View lineViewTwo;

    /**
     * The same object as rootView; bind fills it from the root instead of by id lookup.
     */
    @NonNull
    public final ConstraintLayout main;

    /**
     * Typed as TextView, so bind accepts any TextView subclass under this id.
     */
    @NonNull
    public final TextView searchEt;

    @NonNull
    public final TextView searchTv;

    @NonNull
    public final ConstraintLayout searchView;

    @NonNull
    public final SmartRefreshLayout smrLayout;

    @NonNull
    public final UiToolbarLayoutBinding toolbar;

    @NonNull
    public final View topBgView;

    private ActivityAgentGrabOrdersBinding(@NonNull ConstraintLayout rootView,
            @NonNull LayoutNoDataBinding dataEmptyTv, @NonNull RecyclerView dataRv,
            @NonNull ClassicsFooter footerRv, @NonNull ClassicsHeader headerRv,
            @NonNull View lineView, @NonNull View lineViewTwo, @NonNull ConstraintLayout main,
            @NonNull TextView searchEt, @NonNull TextView searchTv,
            @NonNull ConstraintLayout searchView, @NonNull SmartRefreshLayout smrLayout,
            @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topBgView) {
        this.rootView = rootView;
        this.dataEmptyTv = dataEmptyTv;
        this.dataRv = dataRv;
        this.footerRv = footerRv;
        this.headerRv = headerRv;
        this.lineView = lineView;
        this.lineViewTwo = lineViewTwo;
        this.main = main;
        this.searchEt = searchEt;
        this.searchTv = searchTv;
        this.searchView = searchView;
        this.smrLayout = smrLayout;
        this.toolbar = toolbar;
        this.topBgView = topBgView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAgentGrabOrdersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAgentGrabOrdersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the layout root rather than parent.
        // Attaching is done by addView below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_agent_grab_orders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAgentGrabOrdersBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.data_empty_tv;
            // Looked up as a plain View and checked for null before LayoutNoDataBinding.bind wraps
            // it. Because it comes first, a missing data_empty_tv is reported before any other id.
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

            id = R.id.header_rv;
            ClassicsHeader headerRv = ViewBindings.findChildViewById(rootView, id);
            if (headerRv == null) {
                break missingId;
            }

            id = R.id.line_view;
            // lineView, lineViewTwo and topBgView are kept as plain View, so any view class
            // carrying these ids satisfies the lookup.
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.line_view_two;
            View lineViewTwo = ViewBindings.findChildViewById(rootView, id);
            if (lineViewTwo == null) {
                break missingId;
            }

            // No lookup is done here and id is not changed; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.search_et;
            TextView searchEt = ViewBindings.findChildViewById(rootView, id);
            if (searchEt == null) {
                break missingId;
            }

            id = R.id.search_tv;
            TextView searchTv = ViewBindings.findChildViewById(rootView, id);
            if (searchTv == null) {
                break missingId;
            }

            id = R.id.search_view;
            ConstraintLayout searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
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
            // The toolbar binding is built before top_bg_view is checked, so its lookups run even
            // if that later check fails.
            UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

            id = R.id.top_bg_view;
            View topBgView = ViewBindings.findChildViewById(rootView, id);
            if (topBgView == null) {
                break missingId;
            }

            // The nested bindings are passed in place of their views, matching the binding types
            // of the dataEmptyTv and toolbar fields.
            return new ActivityAgentGrabOrdersBinding((ConstraintLayout) rootView,
                    binding_dataEmptyTv, dataRv, footerRv, headerRv, lineView, lineViewTwo, main,
                    searchEt, searchTv, searchView, smrLayout, binding_toolbar, topBgView);
        }
        // Runs only after a break, with id still holding the id of the first view that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
