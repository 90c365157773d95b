/*
 * Binds the activity_agreement layout, whose root ConstraintLayout holds a FragmentContainerView,
 * the toolbar and a top_line view. inflate builds the layout detached and passes its root to bind.
 * bind checks the three ids in a fixed order, turns the toolbar view into a
 * UiToolbarLayoutBinding, and only then builds the instance; the first id it cannot find is
 * reported in a NullPointerException.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class ActivityAgreementBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as FragmentContainerView, so bind's generic lookup throws ClassCastException if a view
     * of another class carries this id.
     */
    @NonNull
    public final FragmentContainerView fragmentContainerView;

    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final UiToolbarLayoutBinding toolbar;

    @NonNull
    public final View topLine;

    private ActivityAgreementBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView fragmentContainerView, @NonNull ConstraintLayout main,
            @NonNull UiToolbarLayoutBinding toolbar, @NonNull View topLine) {
        this.rootView = rootView;
        this.fragmentContainerView = fragmentContainerView;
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
    public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root itself. When
        // attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.activity_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAgreementBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.fragmentContainerView;
            FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerView == null) {
                break missingId;
            }

            // The root doubles as main, so this step needs no id and no null check; the cast
            // requires the layout root to be a ConstraintLayout.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The toolbar view is passed on as the root of a nested binding, and it is that
            // binding, not the view, that is stored.
            UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

            id = R.id.top_line;
            View topLine = ViewBindings.findChildViewById(rootView, id);
            if (topLine == null) {
                break missingId;
            }

            return new ActivityAgreementBinding((ConstraintLayout) rootView,
                    fragmentContainerView, main, binding_toolbar, topLine);
        }
        // Reached only through a break; getResourceName turns the failing id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
