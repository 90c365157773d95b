/*
 * Binds the small layout of the word screen, made up of a root ConstraintLayout, an included
 * toolbar and a view called topLine, to typed fields. The inflate methods create the layout and
 * pass its root to bind, which finds the two children by id and throws a NullPointerException
 * naming the first missing one.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityWordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This field is the root itself, cast in bind, so it is the same object as getRoot().
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final UiToolbarLayoutBinding toolbar;

    @NonNull
    public final View topLine;

    private ActivityWordBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout main, @NonNull UiToolbarLayoutBinding toolbar,
        @NonNull View topLine) {
        this.rootView = rootView;
        this.main = main;
        this.toolbar = toolbar;
        this.topLine = topLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching happens below and throws a
        // NullPointerException if requested with a null parent.
        View root = inflater.inflate(R.layout.activity_word, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWordBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
            // ClassCastException and no id is consulted.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

            id = R.id.top_line;
            View topLine = ViewBindings.findChildViewById(rootView, id);
            if (topLine == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; a missing toolbar is reported before topLine
            // is even searched for.
            return new ActivityWordBinding((ConstraintLayout) rootView, main, binding_toolbar,
                topLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
