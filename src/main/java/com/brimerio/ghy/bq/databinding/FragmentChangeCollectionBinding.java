/*
 * Binds the views of the fragment_change_collection layout. inflate builds the tree from the
 * layout resource, and bind resolves eleven child ids under the root in a fixed order and stores
 * the typed views in final fields. One entry, data_empty_tv, is an included layout, so its view is
 * wrapped in a LayoutNoDataBinding before the later lookups continue. If any id has no view, bind
 * throws instead of returning a partial binding.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentChangeCollectionBinding implements ViewBinding {
    /**
     * This is the root of the inflated tree as handed to bind, and fragmentHomepageRoot refers to
     * this same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView allSelectCb;

    @NonNull
    public final TextView allSelectTv;

    @NonNull
    public final ConstraintLayout bottomSelectCl;

    @NonNull
    public final TextView changePeople;

    @NonNull
    public final TextView changeRecord;

    /**
     * Holds the binding of the included no-data layout rather than a View, so code reaches that
     * include through this binding type.
     */
    @NonNull
    public final LayoutNoDataBinding dataEmptyTv;

    @NonNull
    public final RecyclerView dataRv;

    @NonNull
    public final ClassicsFooter footerRv;

    /**
     * Not looked up by id: bind assigns the root itself, so this field and getRoot() return the
     * same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout fragmentHomepageRoot;

    @NonNull
    public final ClassicsHeader headerRv;

    @NonNull
    public final TextView hintTv;

    @NonNull
    public final SmartRefreshLayout smartRl;

    private FragmentChangeCollectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView allSelectCb, @NonNull TextView allSelectTv,
            @NonNull ConstraintLayout bottomSelectCl, @NonNull TextView changePeople,
            @NonNull TextView changeRecord, @NonNull LayoutNoDataBinding dataEmptyTv,
            @NonNull RecyclerView dataRv, @NonNull ClassicsFooter footerRv,
            @NonNull ConstraintLayout fragmentHomepageRoot, @NonNull ClassicsHeader headerRv,
            @NonNull TextView hintTv, @NonNull SmartRefreshLayout smartRl) {
        this.rootView = rootView;
        this.allSelectCb = allSelectCb;
        this.allSelectTv = allSelectTv;
        this.bottomSelectCl = bottomSelectCl;
        this.changePeople = changePeople;
        this.changeRecord = changeRecord;
        this.dataEmptyTv = dataEmptyTv;
        this.dataRv = dataRv;
        this.footerRv = footerRv;
        this.fragmentHomepageRoot = fragmentHomepageRoot;
        this.headerRv = headerRv;
        this.hintTv = hintTv;
        this.smartRl = smartRl;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChangeCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChangeCollectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater uses parent only for layout params. The root is
        // added by hand afterwards, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_change_collection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChangeCollectionBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id was not found.
        int id;
        // Each lookup is nested inside the previous success, so control reaches the constructor
        // only when all eleven views exist. The first null falls through to the break with id
        // still set to that view's id. For example, a missing changePeople is reported even if
        // hintTv is missing too.
        missingId: {
            id = R.id.allSelectCb;
            AppCompatImageView allSelectCb = ViewBindings.findChildViewById(rootView, id);
            if (allSelectCb != null) {
                id = R.id.allSelectTv;
                TextView allSelectTv = ViewBindings.findChildViewById(rootView, id);
                if (allSelectTv != null) {
                    id = R.id.bottomSelectCl;
                    ConstraintLayout bottomSelectCl = ViewBindings.findChildViewById(rootView, id);
                    if (bottomSelectCl != null) {
                        id = R.id.changePeople;
                        TextView changePeople = ViewBindings.findChildViewById(rootView, id);
                        if (changePeople != null) {
                            id = R.id.changeRecord;
                            TextView changeRecord = ViewBindings.findChildViewById(rootView, id);
                            if (changeRecord != null) {
                                id = R.id.data_empty_tv;
                                // The include's root is fetched as a plain View and bound to its
                                // own binding at once. Any exception from that nested bind
                                // therefore happens before data_rv and the later ids are checked.
                                View dataEmptyTv = ViewBindings.findChildViewById(rootView, id);
                                if (dataEmptyTv != null) {
                                    LayoutNoDataBinding viewLayoutNoData = LayoutNoDataBinding.bind(dataEmptyTv);
                                    id = R.id.data_rv;
                                    RecyclerView dataRv = ViewBindings.findChildViewById(rootView, id);
                                    if (dataRv != null) {
                                        id = R.id.footer_rv;
                                        ClassicsFooter footerRv = ViewBindings.findChildViewById(rootView, id);
                                        if (footerRv != null) {
                                            // The root view also fills the fragmentHomepageRoot
                                            // field. The cast assumes the layout's root is a
                                            // ConstraintLayout, and the same cast is repeated for
                                            // rootView in the constructor call.
                                            ConstraintLayout fragmentHomepageRoot = (ConstraintLayout) rootView;
                                            id = R.id.header_rv;
                                            ClassicsHeader headerRv = ViewBindings.findChildViewById(rootView, id);
                                            if (headerRv != null) {
                                                id = R.id.hintTv;
                                                TextView hintTv = ViewBindings.findChildViewById(rootView, id);
                                                if (hintTv != null) {
                                                    id = R.id.smartRl;
                                                    SmartRefreshLayout smartRl = ViewBindings.findChildViewById(rootView, id);
                                                    if (smartRl != null) {
                                                        return new FragmentChangeCollectionBinding((ConstraintLayout) rootView, allSelectCb, allSelectTv, bottomSelectCl, changePeople, changeRecord, viewLayoutNoData, dataRv, footerRv, fragmentHomepageRoot, headerRv, hintTv, smartRl);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after a failed null check, since a full match returns from inside the
            // nest.
            break missingId;
        }
        // The local String reuses the label's name, which compiles because labels and variables
        // live in separate namespaces. getResourceName yields the package:type/entry form, giving
        // a message such as Missing required view with ID: <package>:id/hintTv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
