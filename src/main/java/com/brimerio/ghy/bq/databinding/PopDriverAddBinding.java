/*
 * Wraps the pop_driver_add layout, a LinearLayout root, in eight typed view fields, two of them
 * EditText. Either inflate overload inflates the root and passes it to bind, which resolves every
 * child by id in a fixed order. The binding is built only when all eight are present; otherwise a
 * NullPointerException names the first missing id. Instances hold only these view references and
 * have no other state.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimerio.ghy.bq.R;

public final class PopDriverAddBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final ImageView coleIv;

    @NonNull
    public final EditText driverCardIdEt;

    @NonNull
    public final TextView driverCardIdTv;

    @NonNull
    public final EditText driverNameEt;

    @NonNull
    public final TextView driverNameTv;

    /**
     * Declared as plain View, so only View methods such as setVisibility are available without a
     * cast.
     */
    @NonNull
    public final View lineView;

    @NonNull
    public final TextView okTv;

    /**
     * Reached only from bind after every null check passes; the parameter order must match bind's
     * argument list, since several parameters share a type and a swap would still compile.
     */
    private PopDriverAddBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
            @NonNull ImageView coleIv, @NonNull EditText driverCardIdEt,
            @NonNull TextView driverCardIdTv, @NonNull EditText driverNameEt,
            @NonNull TextView driverNameTv, @NonNull View lineView, @NonNull TextView okTv) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.coleIv = coleIv;
        this.driverCardIdEt = driverCardIdEt;
        this.driverCardIdTv = driverCardIdTv;
        this.driverNameEt = driverNameEt;
        this.driverNameTv = driverNameTv;
        this.lineView = lineView;
        this.okTv = okTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopDriverAddBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout attributes get no LayoutParams until it is added
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopDriverAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the new root, not parent, is returned; parent only
        // supplies LayoutParams.
        View root = inflater.inflate(R.layout.pop_driver_add, parent, false);
        // Needs a non-null parent when attachToParent is true. Attachment also comes before bind,
        // so a failed lookup throws after the view is already in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopDriverAddBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup so that a break leaves it holding the id that was not
        // found; with cancel_tv and cole_iv present but driver_card_id_et absent, the exception
        // names driver_card_id_et.
        missingId: {
            id = R.id.cancel_tv;
            TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.cole_iv;
            ImageView coleIv = ViewBindings.findChildViewById(rootView, id);
            if (coleIv == null) {
                break missingId;
            }

            id = R.id.driver_card_id_et;
            EditText driverCardIdEt = ViewBindings.findChildViewById(rootView, id);
            if (driverCardIdEt == null) {
                break missingId;
            }

            id = R.id.driver_card_id_tv;
            TextView driverCardIdTv = ViewBindings.findChildViewById(rootView, id);
            if (driverCardIdTv == null) {
                break missingId;
            }

            id = R.id.driver_name_et;
            EditText driverNameEt = ViewBindings.findChildViewById(rootView, id);
            if (driverNameEt == null) {
                break missingId;
            }

            id = R.id.driver_name_tv;
            TextView driverNameTv = ViewBindings.findChildViewById(rootView, id);
            if (driverNameTv == null) {
                break missingId;
            }

            id = R.id.line_view;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.ok_tv;
            TextView okTv = ViewBindings.findChildViewById(rootView, id);
            if (okTv == null) {
                break missingId;
            }

            return new PopDriverAddBinding((LinearLayout) rootView, cancelTv, coleIv, driverCardIdEt,
                    driverCardIdTv, driverNameEt, driverNameTv, lineView, okTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
