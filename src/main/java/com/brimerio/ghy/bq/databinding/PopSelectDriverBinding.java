/*
 * Binds the views of the pop_select_driver layout to typed final fields. The fields are the
 * ConstraintLayout root, two edit texts with image views beside them, cancel, ok and search text
 * views, and a RecyclerView inside a SmartRefreshLayout with a classic header and footer. There is
 * also a second ConstraintLayout with two image views, plus two linear layouts. Both inflate
 * methods end in bind. bind takes allView from the root itself and looks up the other seventeen
 * views by id in a fixed order. It stops at the first missing one and throws with that view's
 * resource name.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Eighteen public fields. Seventeen are child views found by id, and allView is the root itself.
 */
public final class PopSelectDriverBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Never looked up by id. bind assigns it the root view, so allView and getRoot() return the
     * same ConstraintLayout object.
     */
    @NonNull
    public final ConstraintLayout allView;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final ImageView clearEditIv;

    @NonNull
    public final ImageView clearPhoneEditIv;

    @NonNull
    public final ImageView coleIv;

    @NonNull
    public final RecyclerView dataRv;

    @NonNull
    public final ClassicsFooter footerRv;

    @NonNull
    public final ClassicsHeader headerRv;

    @NonNull
    public final TextView okTv;

    @NonNull
    public final LinearLayout popView;

    @NonNull
    public final EditText searchEt;

    @NonNull
    public final EditText searchPhoneEt;

    @NonNull
    public final TextView searchTv;

    @NonNull
    public final LinearLayout searchView;

    @NonNull
    public final SmartRefreshLayout smrLayout;

    @NonNull
    public final ImageView tipsDownTab;

    @NonNull
    public final ImageView tipsIv;

    @NonNull
    public final ConstraintLayout tipsView;

    /**
     * Private, so only bind creates instances, and only after every child has been found.
     */
    private PopSelectDriverBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout allView, @NonNull TextView cancelTv,
            @NonNull ImageView clearEditIv, @NonNull ImageView clearPhoneEditIv,
            @NonNull ImageView coleIv, @NonNull RecyclerView dataRv,
            @NonNull ClassicsFooter footerRv, @NonNull ClassicsHeader headerRv,
            @NonNull TextView okTv, @NonNull LinearLayout popView, @NonNull EditText searchEt,
            @NonNull EditText searchPhoneEt, @NonNull TextView searchTv,
            @NonNull LinearLayout searchView, @NonNull SmartRefreshLayout smrLayout,
            @NonNull ImageView tipsDownTab, @NonNull ImageView tipsIv,
            @NonNull ConstraintLayout tipsView) {
        this.rootView = rootView;
        this.allView = allView;
        this.cancelTv = cancelTv;
        this.clearEditIv = clearEditIv;
        this.clearPhoneEditIv = clearPhoneEditIv;
        this.coleIv = coleIv;
        this.dataRv = dataRv;
        this.footerRv = footerRv;
        this.headerRv = headerRv;
        this.okTv = okTv;
        this.popView = popView;
        this.searchEt = searchEt;
        this.searchPhoneEt = searchPhoneEt;
        this.searchTv = searchTv;
        this.searchView = searchView;
        this.smrLayout = smrLayout;
        this.tipsDownTab = tipsDownTab;
        this.tipsIv = tipsIv;
        this.tipsView = tipsView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopSelectDriverBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false). The root's layout_* attributes are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopSelectDriverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching by hand keeps bind working on the layout's own root. Passing true to inflate
        // would return parent instead. With attachToParent true, parent must be non-null or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.pop_select_driver, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopSelectDriverBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // The label lets any failed lookup skip the constructor and fall through to the throw.
        // Because id is set before each search, a break leaves it holding the missing view's id.
        // For example, if search_et is absent, the first nine lookups succeed, id stays
        // R.id.search_et, and the remaining seven never run.
        missingId: {
            // This cast runs before any lookup. A root that is not a ConstraintLayout therefore
            // fails with ClassCastException before any missing-id check. The constructor's later
            // cast of the same object cannot fail once this one has passed.
            ConstraintLayout allView = (ConstraintLayout) rootView;

            id = R.id.cancel_tv;
            TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.clear_edit_iv;
            ImageView clearEditIv = ViewBindings.findChildViewById(rootView, id);
            if (clearEditIv == null) {
                break missingId;
            }

            id = R.id.clear_phone_edit_iv;
            ImageView clearPhoneEditIv = ViewBindings.findChildViewById(rootView, id);
            if (clearPhoneEditIv == null) {
                break missingId;
            }

            id = R.id.cole_iv;
            ImageView coleIv = ViewBindings.findChildViewById(rootView, id);
            if (coleIv == null) {
                break missingId;
            }

            id = R.id.data_rv;
            RecyclerView dataRv = ViewBindings.findChildViewById(rootView, id);
            if (dataRv == null) {
                break missingId;
            }

            id = R.id.footer_rv;
            // No explicit cast here. The generic return of findChildViewById is still checked
            // against ClassicsFooter on assignment, so a view of another class throws
            // ClassCastException.
            ClassicsFooter footerRv = ViewBindings.findChildViewById(rootView, id);
            if (footerRv == null) {
                break missingId;
            }

            id = R.id.header_rv;
            ClassicsHeader headerRv = ViewBindings.findChildViewById(rootView, id);
            if (headerRv == null) {
                break missingId;
            }

            id = R.id.ok_tv;
            TextView okTv = ViewBindings.findChildViewById(rootView, id);
            if (okTv == null) {
                break missingId;
            }

            id = R.id.pop_view;
            LinearLayout popView = ViewBindings.findChildViewById(rootView, id);
            if (popView == null) {
                break missingId;
            }

            id = R.id.search_et;
            EditText searchEt = ViewBindings.findChildViewById(rootView, id);
            if (searchEt == null) {
                break missingId;
            }

            id = R.id.search_phone_et;
            EditText searchPhoneEt = ViewBindings.findChildViewById(rootView, id);
            if (searchPhoneEt == null) {
                break missingId;
            }

            id = R.id.search_tv;
            TextView searchTv = ViewBindings.findChildViewById(rootView, id);
            if (searchTv == null) {
                break missingId;
            }

            id = R.id.search_view;
            LinearLayout searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.smr_layout;
            SmartRefreshLayout smrLayout = ViewBindings.findChildViewById(rootView, id);
            if (smrLayout == null) {
                break missingId;
            }

            id = R.id.tips_down_tab;
            ImageView tipsDownTab = ViewBindings.findChildViewById(rootView, id);
            if (tipsDownTab == null) {
                break missingId;
            }

            id = R.id.tips_iv;
            ImageView tipsIv = ViewBindings.findChildViewById(rootView, id);
            if (tipsIv == null) {
                break missingId;
            }

            id = R.id.tips_view;
            ConstraintLayout tipsView = ViewBindings.findChildViewById(rootView, id);
            if (tipsView == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order. Several neighbours
            // share a type: three ImageViews, two EditTexts, and LinearLayouts. A swap among them
            // would compile and quietly bind the wrong view to a field.
            return new PopSelectDriverBinding((ConstraintLayout) rootView, allView, cancelTv,
                    clearEditIv, clearPhoneEditIv, coleIv, dataRv, footerRv, headerRv, okTv,
                    popView, searchEt, searchPhoneEt, searchTv, searchView, smrLayout, tipsDownTab,
                    tipsIv, tipsView);
        }
        // Converts the numeric id into its resource name in package:type/name form, so the
        // exception identifies which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
