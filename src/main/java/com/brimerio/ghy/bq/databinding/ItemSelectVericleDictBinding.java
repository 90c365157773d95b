/*
 * Gives typed access to the two required children of the item_select_vericle_dict layout, an image
 * and a title text, and to its ConstraintLayout root. Both inflate overloads inflate that layout
 * and pass it to bind. bind can also take a view inflated elsewhere. It looks up each child,
 * checks it and builds the instance.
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

public final class ItemSelectVericleDictBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView itemCurrentSelectIv;

    @NonNull
    public final TextView itemTitleTv;

    /**
     * bind fills this with the root view itself rather than a child lookup, so it is the same
     * object getRoot returns.
     */
    @NonNull
    public final ConstraintLayout main;

    private ItemSelectVericleDictBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView itemCurrentSelectIv,
            @NonNull TextView itemTitleTv,
            @NonNull ConstraintLayout main) {
        this.rootView = rootView;
        this.itemCurrentSelectIv = itemCurrentSelectIv;
        this.itemTitleTv = itemTitleTv;
        this.main = main;
    }

    @NonNull
    public static ItemSelectVericleDictBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still set to the id just searched, so
        // the exception below names the first missing view in lookup order.
        missingId:
        {
            id = R.id.itemCurrentSelectIv;
            AppCompatImageView itemCurrentSelectIv = ViewBindings.findChildViewById(rootView, id);
            if (itemCurrentSelectIv == null) {
                break missingId;
            }

            id = R.id.itemTitleTv;
            TextView itemTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (itemTitleTv == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's top element is not a ConstraintLayout.
            ConstraintLayout main = (ConstraintLayout) rootView;
            return new ItemSelectVericleDictBinding((ConstraintLayout) rootView, itemCurrentSelectIv,
                    itemTitleTv, main);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemSelectVericleDictBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectVericleDictBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the row itself; a non-null parent still supplies
        // its layout params.
        View root = inflater.inflate(R.layout.item_select_vericle_dict, parent, false);
        // When this is true, parent must not be null.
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
