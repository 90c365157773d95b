/*
 * Gives typed access to the views of the activity_custom_manage layout, with a check that each one
 * exists. The inflate methods create the layout and pass its root to bind. bind finds each
 * required descendant by id in a fixed order, wraps the toolbar subtree in a nested binding, and
 * hands the results to the private constructor. The first id that cannot be found ends bind with a
 * NullPointerException naming it, so every returned binding has all fields set.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so bind is the only way to get an instance.
 */
public final class ActivityCustomManageBinding implements ViewBinding {
    /**
     * The view bind received, returned by getRoot and identical to main.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView addCustomOkTv;

    @NonNull
    public final ConstraintLayout bottomView;

    @NonNull
    public final ImageView clearEditIv;

    @NonNull
    public final View lineView;

    /**
     * Taken from the root view in bind rather than found by id.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final EditText searchEt;

    @NonNull
    public final TextView searchTv;

    @NonNull
    public final ConstraintLayout searchView;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * A nested binding built from the view under R.id.toolbar rather than a view itself.
     */
    @NonNull
    public final UiToolbarLayoutBinding toolbar;

    @NonNull
    public final View topBgView;

    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * Arguments from bind must follow this order: several parameters share a type, such as the two
     * ConstraintLayouts, so a swap would compile but bind the wrong view.
     */
    private ActivityCustomManageBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull TextView addCustomOkTv, @NonNull ConstraintLayout bottomView,
                                        @NonNull ImageView clearEditIv, @NonNull View lineView,
                                        @NonNull ConstraintLayout main, @NonNull EditText searchEt,
                                        @NonNull TextView searchTv, @NonNull ConstraintLayout searchView,
                                        @NonNull TabLayout tabLayout, @NonNull UiToolbarLayoutBinding toolbar,
                                        @NonNull View topBgView, @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.addCustomOkTv = addCustomOkTv;
        this.bottomView = bottomView;
        this.clearEditIv = clearEditIv;
        this.lineView = lineView;
        this.main = main;
        this.searchEt = searchEt;
        this.searchTv = searchTv;
        this.searchView = searchView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.topBgView = topBgView;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCustomManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCustomManageBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so that the layout root comes back for bind; parent
        // only supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_custom_manage, parent, false);
        // Passing true requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCustomManageBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId:
        {
            // id is updated before each lookup, so on a break it holds the missing view's id. For
            // example, if tab_layout is absent, id is R.id.tab_layout and the lookups after it
            // never run.
            id = R.id.add_custom_ok_tv;
            // findChildViewById returns null when no descendant has the id. A view of another
            // class fails the assignment with a ClassCastException instead.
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

            id = R.id.line_view;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            // The root is cast rather than searched, so there is no null case here; a root of
            // another class throws ClassCastException.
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

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Whatever the nested bind throws is not caught and leaves this method unchanged.
            UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

            id = R.id.top_bg_view;
            View topBgView = ViewBindings.findChildViewById(rootView, id);
            if (topBgView == null) {
                break missingId;
            }

            // This is the last required lookup, so reaching the constructor call means every view
            // was found.
            id = R.id.viewPager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }

            return new ActivityCustomManageBinding((ConstraintLayout) rootView, addCustomOkTv, bottomView,
                    clearEditIv, lineView, main, searchEt, searchTv, searchView, tabLayout,
                    binding_toolbar, topBgView, viewPager2);
        }
        // Converts the id kept by the break into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so callers never need a null check on the result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
