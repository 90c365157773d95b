/*
 * Ties the views of one inflated activity_reconciliation_email layout to typed, final fields so
 * callers reach them without repeated id lookups. Callers enter through inflate or bind; inflate
 * builds the view tree and hands its root to bind, which looks up each required child by id, wraps
 * the nested toolbar in its own binding and passes everything to the private constructor. A
 * missing view makes bind throw rather than return a partly filled binding, so every field of a
 * constructed instance refers to a view.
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

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

// A view binding class for the activity_reconciliation_email layout
public final class ActivityReconciliationEmailBinding implements ViewBinding {
    /**
     * Root of the inflated tree, exposed only through getRoot; bind casts it to ConstraintLayout,
     * so the layout's root must be that type or the cast fails.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bottomSelectCl;

    @NonNull
    public final TextView confirmSend;

    @NonNull
    public final AppCompatImageView dataTimeIv;

    @NonNull
    public final EditText emailEt;

    @NonNull
    public final LinearLayout endTimeLl;

    @NonNull
    public final TextView endTimeTv;

    /**
     * Same object as rootView: bind takes it from the root cast rather than from a child lookup.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final ConstraintLayout searchTimeCl;

    @NonNull
    public final LinearLayout startTimeLl;

    @NonNull
    public final TextView startTimeTv;

    @NonNull
    public final TextView toTv;

    /**
     * A binding for a nested layout rather than a plain view, so its own fields give access to the
     * toolbar's children.
     */
    @NonNull
    public final UiToolbarLayoutBinding toolbar;

    @NonNull
    public final View topBgView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Private so instances come only from bind, which guarantees no argument is null.
     */
    private ActivityReconciliationEmailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bottomSelectCl,
            @NonNull TextView confirmSend,
            @NonNull AppCompatImageView dataTimeIv,
            @NonNull EditText emailEt,
            @NonNull LinearLayout endTimeLl,
            @NonNull TextView endTimeTv,
            @NonNull ConstraintLayout main,
            @NonNull ConstraintLayout searchTimeCl,
            @NonNull LinearLayout startTimeLl,
            @NonNull TextView startTimeTv,
            @NonNull TextView toTv,
            @NonNull UiToolbarLayoutBinding toolbar,
            @NonNull View topBgView) {
        this.rootView = rootView;
        this.bottomSelectCl = bottomSelectCl;
        this.confirmSend = confirmSend;
        this.dataTimeIv = dataTimeIv;
        this.emailEt = emailEt;
        this.endTimeLl = endTimeLl;
        this.endTimeTv = endTimeTv;
        this.main = main;
        this.searchTimeCl = searchTimeCl;
        this.startTimeLl = startTimeLl;
        this.startTimeTv = startTimeTv;
        this.toTv = toTv;
        this.toolbar = toolbar;
        this.topBgView = topBgView;
    }

    /**
     * Builds a standalone tree with no parent; the caller attaches getRoot() itself, for example
     * through setContentView.
     */
    @NonNull
    public static ActivityReconciliationEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReconciliationEmailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater derive layout params from it, while false keeps it from
        // attaching, so attaching happens in one place below.
        View root = inflater.inflate(R.layout.activity_reconciliation_email, parent, false);
        // With attachToParent true, parent is dereferenced here, so callers asking for attachment
        // must supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReconciliationEmailBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The labelled block is exited by the first failing lookup, skipping the return and
        // falling through to the error code below with id still set to that view's id.
        missingId: {
            id = R.id.bottomSelectCl;
            ConstraintLayout bottomSelectCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomSelectCl == null) {
                break missingId;
            }

            id = R.id.confirmSend;
            TextView confirmSend = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (confirmSend == null) {
                break missingId;
            }

            id = R.id.dataTimeIv;
            AppCompatImageView dataTimeIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (dataTimeIv == null) {
                break missingId;
            }

            id = R.id.emailEt;
            EditText emailEt = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (emailEt == null) {
                break missingId;
            }

            id = R.id.endTimeLl;
            LinearLayout endTimeLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (endTimeLl == null) {
                break missingId;
            }

            id = R.id.endTimeTv;
            TextView endTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (endTimeTv == null) {
                break missingId;
            }

            // No lookup for main: the root itself fills this field, so it needs no id check.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.searchTimeCl;
            ConstraintLayout searchTimeCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (searchTimeCl == null) {
                break missingId;
            }

            id = R.id.startTimeLl;
            LinearLayout startTimeLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (startTimeLl == null) {
                break missingId;
            }

            id = R.id.startTimeTv;
            TextView startTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (startTimeTv == null) {
                break missingId;
            }

            id = R.id.toTv;
            TextView toTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (toTv == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Looked up as a plain View because the toolbar is a nested layout; the next step
            // wraps it in its own binding.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Runs only after the null check above, so the nested bind always receives a view; it
            // can throw in turn if the toolbar layout lacks its own required views.
            UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

            id = R.id.top_bg_view;
            View topBgView = ViewBindings.findChildViewById(rootView, id);
            if (topBgView == null) {
                break missingId;
            }

            // Reached only when all eleven child lookups succeeded, so no constructor argument is
            // null.
            return new ActivityReconciliationEmailBinding((ConstraintLayout) rootView, bottomSelectCl,
                    confirmSend, dataTimeIv, emailEt, endTimeLl, endTimeTv, main, searchTimeCl,
                    startTimeLl, startTimeTv, toTv, binding_toolbar, topBgView);
        }
        // Turns the numeric id of the first missing view into its full resource name; for example,
        // if emailEt is absent, id still holds R.id.emailEt and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
