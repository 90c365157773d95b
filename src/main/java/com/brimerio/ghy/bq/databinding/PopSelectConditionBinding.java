/*
 * Binds the pop_select_condition layout. Its root view is itself the only bound view, a
 * RecyclerView, so the binding holds that one object twice: as the private root and as the public
 * dataRv field.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brimerio.ghy.bq.R;

/**
 * 筛选条件的弹出框
 */
public final class PopSelectConditionBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView dataRv;

    private PopSelectConditionBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView dataRv) {
        this.rootView = rootView;
        this.dataRv = dataRv;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static PopSelectConditionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopSelectConditionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pop_select_condition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopSelectConditionBinding bind(@NonNull View rootView) {
        // Without this check, a null root would pass both casts unchanged and produce a binding
        // whose views are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup happens here. A layout whose root is another view type fails on this
        // cast with ClassCastException.
        RecyclerView dataRv = (RecyclerView) rootView;

        return new PopSelectConditionBinding((RecyclerView) rootView, dataRv);
    }
}
