/*
 * Binds the views of the pop_select_cehicle_dic layout to typed final fields. The layout's
 * ConstraintLayout root holds cancel and confirm text views, a RecyclerView under a
 * SmartRefreshLayout with a classic header and footer, and an edit text, image, linear layout and
 * text view. A caller either calls one of the two inflate methods, which both end in bind, or
 * passes an already inflated root to bind. bind resolves the ten children in a fixed order and
 * either returns the finished binding or throws for the first child it cannot find.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 车辆字典选择弹出框
 */
public final class PopSelectCehicleDicBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. It is the same view object that bind
     * received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final TextView confirmTv;

    @NonNull
    public final RecyclerView contentRv;

    @NonNull
    public final ClassicsFooter footerRv;

    @NonNull
    public final ClassicsHeader headerRv;

    @NonNull
    public final EditText orderEt;

    @NonNull
    public final AppCompatImageView orderIv;

    @NonNull
    public final LinearLayout searchLl;

    @NonNull
    public final TextView searchTv;

    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRl;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private PopSelectCehicleDicBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelTv,
            @NonNull TextView confirmTv, @NonNull RecyclerView contentRv,
            @NonNull ClassicsFooter footerRv,
            @NonNull ClassicsHeader headerRv, @NonNull EditText orderEt,
            @NonNull AppCompatImageView orderIv, @NonNull LinearLayout searchLl,
            @NonNull TextView searchTv, @NonNull com.scwang.smart.refresh.layout.SmartRefreshLayout smartRl) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.confirmTv = confirmTv;
        this.contentRv = contentRv;
        this.footerRv = footerRv;
        this.headerRv = headerRv;
        this.orderEt = orderEt;
        this.orderIv = orderIv;
        this.searchLl = searchLl;
        this.searchTv = searchTv;
        this.smartRl = smartRl;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false). With no parent, the layout_* attributes on the
     * layout's root are not resolved against any container.
     */
    @NonNull
    public static PopSelectCehicleDicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopSelectCehicleDicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false and attaches by hand afterwards. This way layout params
        // still come from parent, but bind receives the layout's own root rather than parent. If
        // attachToParent is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.pop_select_cehicle_dic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopSelectCehicleDicBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Each step sets id before its lookup, so when a break leaves the block, id holds exactly
        // the missing view's id. For example, if contentRv is absent, cancelTv and confirmTv are
        // found, id is left as R.id.contentRv, and the later lookups never run.
        missingId: {
            id = R.id.cancelTv;
            TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.confirmTv;
            TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
            if (confirmTv == null) {
                break missingId;
            }

            id = R.id.contentRv;
            RecyclerView contentRv = ViewBindings.findChildViewById(rootView, id);
            if (contentRv == null) {
                break missingId;
            }

            id = R.id.footer_rv;
            // The explicit cast is checked at run time. A view with this id but of another class
            // raises ClassCastException rather than the missing-view error.
            ClassicsFooter footerRv = (ClassicsFooter) ViewBindings.findChildViewById(rootView, id);
            if (footerRv == null) {
                break missingId;
            }

            id = R.id.header_rv;
            ClassicsHeader headerRv = (ClassicsHeader) ViewBindings.findChildViewById(rootView, id);
            if (headerRv == null) {
                break missingId;
            }

            id = R.id.orderEt;
            EditText orderEt = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (orderEt == null) {
                break missingId;
            }

            id = R.id.orderIv;
            AppCompatImageView orderIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (orderIv == null) {
                break missingId;
            }

            id = R.id.searchLl;
            LinearLayout searchLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (searchLl == null) {
                break missingId;
            }

            id = R.id.searchTv;
            TextView searchTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (searchTv == null) {
                break missingId;
            }

            id = R.id.smartRl;
            SmartRefreshLayout smartRl = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (smartRl == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed. The root cast throws ClassCastException
            // if the layout's root is not a ConstraintLayout.
            return new PopSelectCehicleDicBinding((ConstraintLayout) rootView, cancelTv, confirmTv,
                                                  contentRv, footerRv, headerRv, orderEt, orderIv,
                                                  searchLl, searchTv, smartRl);
        }
        // Converts the numeric id into its resource name, in package:type/name form, so the
        // exception names the absent view instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
