/*
 * Binds the item_spilt_amount_info layout to final fields. The root is a ConstraintLayout whose
 * four required children are an amount text, an image, a title text and a nested ConstraintLayout.
 * bind looks each child up beneath the given root in that order and throws NullPointerException
 * naming the first one absent; otherwise it constructs the binding. The inflate overloads inflate
 * the layout detached, attach it when asked and delegate to bind.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSpiltAmountInfoBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView itemAmountTv;

    @NonNull
    public final ImageView itemProblemIv;

    @NonNull
    public final TextView itemTitleTv;

    /**
     * A nested layout found by id role_layout, distinct from rootView; getRoot does not return it.
     */
    @NonNull
    public final ConstraintLayout roleLayout;

    private ItemSpiltAmountInfoBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView itemAmountTv,
            @NonNull ImageView itemProblemIv,
            @NonNull TextView itemTitleTv,
            @NonNull ConstraintLayout roleLayout) {
        this.rootView = rootView;
        this.itemAmountTv = itemAmountTv;
        this.itemProblemIv = itemProblemIv;
        this.itemTitleTv = itemTitleTv;
        this.roleLayout = roleLayout;
    }

    @NonNull
    public static ItemSpiltAmountInfoBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order is item_amount_tv, item_problem_iv, item_title_tv, role_layout. If only
        // item_title_tv is missing, two lookups succeed and the exception names id/item_title_tv.
        missingId:
        {
            id = R.id.item_amount_tv;
            TextView itemAmountTv = ViewBindings.findChildViewById(rootView, id);
            if (itemAmountTv == null) {
                break missingId;
            }

            id = R.id.item_problem_iv;
            ImageView itemProblemIv = ViewBindings.findChildViewById(rootView, id);
            if (itemProblemIv == null) {
                break missingId;
            }

            id = R.id.item_title_tv;
            TextView itemTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (itemTitleTv == null) {
                break missingId;
            }

            id = R.id.role_layout;
            // The implicit cast to ConstraintLayout throws ClassCastException if role_layout is
            // some other view type.
            ConstraintLayout roleLayout = ViewBindings.findChildViewById(rootView, id);
            if (roleLayout == null) {
                break missingId;
            }

            return new ItemSpiltAmountInfoBinding((ConstraintLayout) rootView, itemAmountTv,
                    itemProblemIv, itemTitleTv, roleLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemSpiltAmountInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSpiltAmountInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so the inflated row itself is bound. attachToParent true
        // requires a non-null parent, and the row is added before bind runs.
        View root = inflater.inflate(R.layout.item_spilt_amount_info, parent, false);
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
