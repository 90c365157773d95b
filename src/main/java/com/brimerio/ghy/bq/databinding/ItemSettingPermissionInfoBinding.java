/*
 * Gives typed references to the five required children of the item_setting_permission_info layout
 * and to its ConstraintLayout root. It uses the same field set and ids as the setting-info
 * binding; only the inflated layout differs. Views come from bind, which stops at the first
 * missing id and reports it by name. Both inflate overloads call bind after inflating, and bind
 * can also be given an existing view.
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

public final class ItemSettingPermissionInfoBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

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

    /**
     * Private and unchecked: bind passes each view only after its null check, in parameter order.
     * itemContentTv and itemTitleTv share a type, so swapping them would still compile.
     */
    private ItemSettingPermissionInfoBinding(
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
    public static ItemSettingPermissionInfoBinding bind(@NonNull View rootView) {
        int id;
        // Five lookups run in a fixed order, and id is reassigned before each one. After a break,
        // id identifies the view that was not found.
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
            // The implicit cast to AppCompatImageView throws ClassCastException if item_right_iv
            // is a view of another class.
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

            // Reached only when all five lookups returned non-null. The root is cast, so a root
            // that is not a ConstraintLayout throws ClassCastException here.
            return new ItemSettingPermissionInfoBinding((ConstraintLayout) rootView, itemBottomView,
                    itemContentTv, itemRightIv, itemTitleTv, lineView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemSettingPermissionInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the row gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSettingPermissionInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the row, not the parent. Attachment is
        // done by addView below when asked, and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_setting_permission_info, parent, false);
        if (attachToParent) {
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
