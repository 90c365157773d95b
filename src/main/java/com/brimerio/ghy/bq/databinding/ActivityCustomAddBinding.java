/*
 * Gives typed access to the views of the activity_custom_add layout, with a check that each one
 * exists. The inflate methods build the layout and pass its root to bind. bind looks up each
 * required descendant by id in a fixed order, wraps the data_empty_tv and toolbar subtrees in
 * nested binding objects, and passes all of it to the private constructor. A failed lookup ends
 * bind with a NullPointerException naming the missing id, so a returned binding always has every
 * field set.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only bind creates instances, since the constructor is private.
 */
public final class ActivityCustomAddBinding implements ViewBinding {
    /**
     * The view passed to bind, returned by getRoot; main refers to the same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView addCustomOkTv;

    @NonNull
    public final ConstraintLayout bottomView;

    @NonNull
    public final ImageView clearEditIv;

    /**
     * Holds a LayoutNoDataBinding, not a view; bind builds it from the view found under
     * R.id.data_empty_tv.
     */
    @NonNull
    public final LayoutNoDataBinding dataEmptyTv;

    @NonNull
    public final RecyclerView dataRv;

    @NonNull
    public final View lineView;

    /**
     * Set from the root view in bind rather than by an id lookup.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final EditText searchEt;

    @NonNull
    public final TextView searchTv;

    @NonNull
    public final ConstraintLayout searchView;

    /**
     * A nested binding made from the view found under R.id.toolbar.
     */
    @NonNull
    public final UiToolbarLayoutBinding toolbar;

    @NonNull
    public final View topBgView;

    /**
     * The order here must match the call in bind: several parameters share a type, so a swap would
     * compile and still store the wrong view.
     */
    private ActivityCustomAddBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull TextView addCustomOkTv, @NonNull ConstraintLayout bottomView,
                                     @NonNull ImageView clearEditIv, @NonNull LayoutNoDataBinding dataEmptyTv,
                                     @NonNull RecyclerView dataRv, @NonNull View lineView,
                                     @NonNull ConstraintLayout main, @NonNull EditText searchEt,
                                     @NonNull TextView searchTv, @NonNull ConstraintLayout searchView,
                                     @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topBgView) {
        this.rootView = rootView;
        this.addCustomOkTv = addCustomOkTv;
        this.bottomView = bottomView;
        this.clearEditIv = clearEditIv;
        this.dataEmptyTv = dataEmptyTv;
        this.dataRv = dataRv;
        this.lineView = lineView;
        this.main = main;
        this.searchEt = searchEt;
        this.searchTv = searchTv;
        this.searchView = searchView;
        this.toolbar = toolbar;
        this.topBgView = topBgView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCustomAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCustomAddBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is kept false so that inflate returns the layout root, which bind
        // expects; parent only supplies layout parameters here.
        View root = inflater.inflate(R.layout.activity_custom_add, parent, false);
        // Attaching requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCustomAddBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId:
        {
            // id is set before every lookup, so a break leaves it holding the missing view's id.
            // For example, if bottom_view is absent, id is R.id.bottom_view and the search stops
            // there.
            id = R.id.add_custom_ok_tv;
            // findChildViewById returns null when no descendant has the id. A view of the wrong
            // class causes a ClassCastException on assignment instead of a break.
            TextView addCustomOkTv = ViewBindings.findChildViewById(rootView, id);
            if (addCustomOkTv == null) {
                break missingId;
            }

            id = R.id.bottom_view;
            ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.clear_edit_iv;
            ImageView clearEditIv = ViewBindings.findChildViewById(rootView, id);
            if (clearEditIv == null) {
                break missingId;
            }

            id = R.id.data_empty_tv;
            // Looked up as a plain View because only the nested binding on the next line needs its
            // inner views.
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

            id = R.id.line_view;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            // The root is cast rather than searched, so this step has no null check; a root of
            // another class throws ClassCastException here.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.search_et;
            EditText searchEt = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Exceptions from the nested bind are not caught here and leave this method as they
            // are.
            UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

            id = R.id.top_bg_view;
            View topBgView = ViewBindings.findChildViewById(rootView, id);
            if (topBgView == null) {
                break missingId;
            }

            return new ActivityCustomAddBinding((ConstraintLayout) rootView, addCustomOkTv, bottomView,
                    clearEditIv, binding_dataEmptyTv, dataRv, lineView, main, searchEt, searchTv,
                    searchView, binding_toolbar, topBgView);
        }
        // Converts the id kept by the break into a resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown rather than null returned, so callers need no null
        // check.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
