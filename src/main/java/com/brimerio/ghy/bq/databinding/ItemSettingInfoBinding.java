/*
 * Binds the item_setting_info layout to final fields. The layout is a ConstraintLayout root with a
 * title text, a content text, a trailing image and two plain Views. inflate builds the view
 * detached, optionally attaches it, then calls bind. bind resolves the five children in a fixed
 * order and throws NullPointerException naming the first one it cannot find.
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

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSettingInfoBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * itemBottomView and lineView are typed as plain View, so a widget of any class with those ids
     * is accepted.
     */
    @NonNull
    public final View itemBottomView;

    @NonNull
    public final TextView itemContentTv;

    @NonNull
    public final AppCompatImageView itemRightIv;

    @NonNull
    public final TextView itemTitleTv;

    @NonNull
    public final View lineView;

    private ItemSettingInfoBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View itemBottomView,
            @NonNull TextView itemContentTv,
            @NonNull AppCompatImageView itemRightIv,
            @NonNull TextView itemTitleTv,
            @NonNull View lineView) {
        this.rootView = rootView;
        this.itemBottomView = itemBottomView;
        this.itemContentTv = itemContentTv;
        this.itemRightIv = itemRightIv;
        this.itemTitleTv = itemTitleTv;
        this.lineView = lineView;
    }

    @NonNull
    public static ItemSettingInfoBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order is item_bottom_view, item_content_tv, item_right_iv, item_title_tv,
        // line_view, and after a break id names the failing one. Example: with only line_view
        // absent, the first four succeed and the message ends in id/line_view.
        missingId:
        {
            id = R.id.item_bottom_view;
            View itemBottomView = ViewBindings.findChildViewById(rootView, id);
            if (itemBottomView == null) {
                break missingId;
            }

            id = R.id.item_content_tv;
            TextView itemContentTv = ViewBindings.findChildViewById(rootView, id);
            if (itemContentTv == null) {
                break missingId;
            }

            id = R.id.item_right_iv;
            // Assigning the generic lookup result to AppCompatImageView casts it; a view with this
            // id of another class throws ClassCastException.
            AppCompatImageView itemRightIv = ViewBindings.findChildViewById(rootView, id);
            if (itemRightIv == null) {
                break missingId;
            }

            id = R.id.item_title_tv;
            TextView itemTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (itemTitleTv == null) {
                break missingId;
            }

            id = R.id.line_view;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            // The ConstraintLayout cast fails with ClassCastException if the layout's top element
            // is another type.
            return new ItemSettingInfoBinding((ConstraintLayout) rootView, itemBottomView,
                    itemContentTv, itemRightIv, itemTitleTv, lineView);
        }
        // getResourceName turns the numeric id into its package:id/name form so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemSettingInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSettingInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps bind working on this row; parent, if given, only supplies
        // layout params.
        View root = inflater.inflate(R.layout.item_setting_info, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which requires a non-null parent.
            // Attaching happens before bind, so a bind failure leaves the row already added.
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
