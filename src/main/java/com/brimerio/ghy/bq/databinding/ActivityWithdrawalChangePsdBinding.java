/*
 * Binds the views of the withdrawal password-change layout to typed public fields, such as the
 * code, new-password and confirm-password inputs with their checkboxes and the phone views. The
 * inflate methods create the layout and pass its root to bind, and bind can also be called on an
 * existing tree. bind finds eighteen required children by id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. The toolbar is held as a nested
 * binding of an included layout, and main is the root itself.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.brimerio.ghy.bq.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityWithdrawalChangePsdBinding implements ViewBinding {
    /**
     * This is the root passed to bind, returned by getRoot and identical to main.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText codeEt;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final CheckBox confirmPsdCb;

    @NonNull
    public final EditText confirmPsdEt;

    @NonNull
    public final LinearLayout confirmPsdLl;

    @NonNull
    public final TextView getCodeTv;

    /**
     * This field is filled by casting the root, not by an id lookup, so it is always the same
     * instance as getRoot().
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final CheckBox newPsdCb;

    @NonNull
    public final EditText newPsdEt;

    @NonNull
    public final TextView newPsdHintTv;

    @NonNull
    public final LinearLayout newPsdLl;

    @NonNull
    public final TextView newPsdTv;

    @NonNull
    public final NestedScrollView nsv;

    @NonNull
    public final TextView phoneEt;

    @NonNull
    public final LinearLayout phoneMode;

    @NonNull
    public final TextView phoneVerify;

    @NonNull
    public final TextView phoneVerifyHint;

    /**
     * This field is a nested binding for the included toolbar, so its views are reached through it
     * rather than directly.
     */
    @NonNull
    public final UiToolbarLayoutBinding toolbar;

    /**
     * The constructor is private and only bind calls it, after all lookups have returned non-null,
     * so every field of an instance is set.
     */
    private ActivityWithdrawalChangePsdBinding(@NonNull ConstraintLayout rootView,
        @NonNull EditText codeEt, @NonNull TextView confirm, @NonNull CheckBox confirmPsdCb,
        @NonNull EditText confirmPsdEt, @NonNull LinearLayout confirmPsdLl,
        @NonNull TextView getCodeTv, @NonNull ConstraintLayout main, @NonNull CheckBox newPsdCb,
        @NonNull EditText newPsdEt, @NonNull TextView newPsdHintTv,
        @NonNull LinearLayout newPsdLl, @NonNull TextView newPsdTv, @NonNull NestedScrollView nsv,
        @NonNull TextView phoneEt, @NonNull LinearLayout phoneMode, @NonNull TextView phoneVerify,
        @NonNull TextView phoneVerifyHint, @NonNull UiToolbarLayoutBinding toolbar) {
        this.rootView = rootView;
        this.codeEt = codeEt;
        this.confirm = confirm;
        this.confirmPsdCb = confirmPsdCb;
        this.confirmPsdEt = confirmPsdEt;
        this.confirmPsdLl = confirmPsdLl;
        this.getCodeTv = getCodeTv;
        this.main = main;
        this.newPsdCb = newPsdCb;
        this.newPsdEt = newPsdEt;
        this.newPsdHintTv = newPsdHintTv;
        this.newPsdLl = newPsdLl;
        this.newPsdTv = newPsdTv;
        this.nsv = nsv;
        this.phoneEt = phoneEt;
        this.phoneMode = phoneMode;
        this.phoneVerify = phoneVerify;
        this.phoneVerifyHint = phoneVerifyHint;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWithdrawalChangePsdBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWithdrawalChangePsdBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only so the inflater can build layout params; attachToRoot is false,
        // and attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_withdrawal_change_psd, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWithdrawalChangePsdBinding bind(@NonNull View rootView) {
        // Each lookup assigns its id here first, so a failed lookup leaves the missing view's id
        // for the message after the block.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the throw, so
        // only a complete set of views produces an instance.
        missingId: {
            id = R.id.codeEt;
            EditText codeEt = ViewBindings.findChildViewById(rootView, id);
            if (codeEt == null) {
                break missingId;
            }

            id = R.id.confirm;
            TextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.confirmPsdCb;
            CheckBox confirmPsdCb = ViewBindings.findChildViewById(rootView, id);
            if (confirmPsdCb == null) {
                break missingId;
            }

            id = R.id.confirmPsdEt;
            EditText confirmPsdEt = ViewBindings.findChildViewById(rootView, id);
            if (confirmPsdEt == null) {
                break missingId;
            }

            id = R.id.confirmPsdLl;
            LinearLayout confirmPsdLl = ViewBindings.findChildViewById(rootView, id);
            if (confirmPsdLl == null) {
                break missingId;
            }

            id = R.id.getCodeTv;
            TextView getCodeTv = ViewBindings.findChildViewById(rootView, id);
            if (getCodeTv == null) {
                break missingId;
            }

            // The root is cast without any check; a root of another type throws ClassCastException
            // here, after six lookups have already succeeded.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.newPsdCb;
            CheckBox newPsdCb = ViewBindings.findChildViewById(rootView, id);
            if (newPsdCb == null) {
                break missingId;
            }

            id = R.id.newPsdEt;
            EditText newPsdEt = ViewBindings.findChildViewById(rootView, id);
            if (newPsdEt == null) {
                break missingId;
            }

            id = R.id.newPsdHintTv;
            TextView newPsdHintTv = ViewBindings.findChildViewById(rootView, id);
            if (newPsdHintTv == null) {
                break missingId;
            }

            id = R.id.newPsdLl;
            LinearLayout newPsdLl = ViewBindings.findChildViewById(rootView, id);
            if (newPsdLl == null) {
                break missingId;
            }

            id = R.id.newPsdTv;
            TextView newPsdTv = ViewBindings.findChildViewById(rootView, id);
            if (newPsdTv == null) {
                break missingId;
            }

            id = R.id.nsv;
            NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
            if (nsv == null) {
                break missingId;
            }

            id = R.id.phoneEt;
            TextView phoneEt = ViewBindings.findChildViewById(rootView, id);
            if (phoneEt == null) {
                break missingId;
            }

            id = R.id.phoneMode;
            LinearLayout phoneMode = ViewBindings.findChildViewById(rootView, id);
            if (phoneMode == null) {
                break missingId;
            }

            id = R.id.phoneVerify;
            TextView phoneVerify = ViewBindings.findChildViewById(rootView, id);
            if (phoneVerify == null) {
                break missingId;
            }

            id = R.id.phoneVerifyHint;
            TextView phoneVerifyHint = ViewBindings.findChildViewById(rootView, id);
            if (phoneVerifyHint == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // The toolbar is found as a plain View and then passed to UiToolbarLayoutBinding.bind,
            // which can throw on its own missing children.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

            // Because lookups run in the order shown, only the first missing view is reported; if
            // both newPsdEt and phoneEt were absent, the message would name newPsdEt.
            return new ActivityWithdrawalChangePsdBinding((ConstraintLayout) rootView, codeEt,
                confirm, confirmPsdCb, confirmPsdEt, confirmPsdLl, getCodeTv, main, newPsdCb,
                newPsdEt, newPsdHintTv, newPsdLl, newPsdTv, nsv, phoneEt, phoneMode, phoneVerify,
                phoneVerifyHint, binding_toolbar);
        }
        // getResourceName gives the full form package:id/entry, for example the package name
        // followed by :id/codeEt when the first lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
