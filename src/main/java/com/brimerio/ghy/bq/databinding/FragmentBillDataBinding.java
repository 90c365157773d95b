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
 * In fragment_bill_data the root view is itself the RecyclerView, so rootView and dataRv are the
 * same object.
 */
public final class FragmentBillDataBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView dataRv;

    private FragmentBillDataBinding(@NonNull RecyclerView rootView,
                                             @NonNull RecyclerView dataRv) {
        this.rootView = rootView;
        this.dataRv = dataRv;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBillDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBillDataBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so parent only supplies layout params; attaching with a null parent
        // throws.
        View root = inflater.inflate(R.layout.fragment_bill_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBillDataBinding bind(@NonNull View rootView) {
        // There is no child lookup here, so the only check is for a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No findChildViewById is needed: the root is cast directly, and a root that is not a
        // RecyclerView throws ClassCastException.
        RecyclerView dataRv = (RecyclerView) rootView;

        return new FragmentBillDataBinding((RecyclerView) rootView, dataRv);
    }
}
