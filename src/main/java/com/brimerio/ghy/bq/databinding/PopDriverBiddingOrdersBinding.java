/*
 * Binds the pop_driver_bidding_orders layout, a LinearLayout root with thirty-one required
 * children, to typed final fields so callers reach each view directly. Both inflate overloads
 * inflate the root and then call bind, which resolves the children by id in a fixed order and
 * builds the binding only when every one is found. The first absent id ends the search and is
 * reported by resource name in a NullPointerException, so a returned instance never holds a null
 * view. Only transportationNumberEt is an EditText; the other fields are TextView, ImageView or
 * plain View references.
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

public final class PopDriverBiddingOrdersBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, as the ViewBinding interface requires.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final TextView carNumberChangeTv;

    /**
     * Typed as plain View, as are payeeLine, loadingTimeLine and transportationNumberLine, so only
     * View methods such as setVisibility apply without a cast.
     */
    @NonNull
    public final View carNumberLine;

    @NonNull
    public final TextView carNumberTextTv;

    @NonNull
    public final TextView carNumberTv;

    /**
     * One of three ImageView fields, with insureAmountIv and loadingTimeIv.
     */
    @NonNull
    public final ImageView coleIv;

    /**
     * A TextView despite the Line suffix, unlike carNumberLine; bind looks it up with the same
     * TextView type, so any change to this field's type must be matched there.
     */
    @NonNull
    public final TextView driverAmountLine;

    @NonNull
    public final TextView driverAmountTextTv;

    @NonNull
    public final TextView driverAmountTv;

    @NonNull
    public final TextView driverAmountUnitTv;

    @NonNull
    public final ImageView insureAmountIv;

    /**
     * Also a TextView, resolved the same way as driverAmountLine.
     */
    @NonNull
    public final TextView insureAmountLine;

    @NonNull
    public final TextView insureAmountTextTv;

    @NonNull
    public final TextView insureAmountTv;

    @NonNull
    public final TextView insureAmountUnitTv;

    @NonNull
    public final ImageView loadingTimeIv;

    @NonNull
    public final View loadingTimeLine;

    @NonNull
    public final TextView loadingTimeTagTv;

    @NonNull
    public final TextView loadingTimeTextTv;

    @NonNull
    public final TextView loadingTimeTipsTv;

    @NonNull
    public final TextView loadingTimeTv;

    @NonNull
    public final TextView okTv;

    @NonNull
    public final View payeeLine;

    @NonNull
    public final TextView payeeTextTv;

    @NonNull
    public final TextView payeeTv;

    @NonNull
    public final TextView qrcodeTransportationNumberTagTv;

    @NonNull
    public final EditText transportationNumberEt;

    @NonNull
    public final View transportationNumberLine;

    @NonNull
    public final TextView transportationNumberTextTv;

    @NonNull
    public final TextView transportationNumberTv;

    @NonNull
    public final TextView transportationNumberUnitTv;

    /**
     * Private, so instances come only from bind after every null check. The parameter order must
     * match bind's argument list exactly, because most parameters are TextView and a swapped pair
     * would still compile and bind the wrong views.
     */
    private PopDriverBiddingOrdersBinding(@NonNull LinearLayout rootView,
            @NonNull TextView cancelTv, @NonNull TextView carNumberChangeTv,
            @NonNull View carNumberLine, @NonNull TextView carNumberTextTv,
            @NonNull TextView carNumberTv, @NonNull ImageView coleIv,
            @NonNull TextView driverAmountLine, @NonNull TextView driverAmountTextTv,
            @NonNull TextView driverAmountTv, @NonNull TextView driverAmountUnitTv,
            @NonNull ImageView insureAmountIv, @NonNull TextView insureAmountLine,
            @NonNull TextView insureAmountTextTv, @NonNull TextView insureAmountTv,
            @NonNull TextView insureAmountUnitTv, @NonNull ImageView loadingTimeIv,
            @NonNull View loadingTimeLine, @NonNull TextView loadingTimeTagTv,
            @NonNull TextView loadingTimeTextTv, @NonNull TextView loadingTimeTipsTv,
            @NonNull TextView loadingTimeTv, @NonNull TextView okTv, @NonNull View payeeLine,
            @NonNull TextView payeeTextTv, @NonNull TextView payeeTv,
            @NonNull TextView qrcodeTransportationNumberTagTv,
            @NonNull EditText transportationNumberEt, @NonNull View transportationNumberLine,
            @NonNull TextView transportationNumberTextTv, @NonNull TextView transportationNumberTv,
            @NonNull TextView transportationNumberUnitTv) {
        // Plain assignments with no checks; the non-null guarantee rests entirely on bind.
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.carNumberChangeTv = carNumberChangeTv;
        this.carNumberLine = carNumberLine;
        this.carNumberTextTv = carNumberTextTv;
        this.carNumberTv = carNumberTv;
        this.coleIv = coleIv;
        this.driverAmountLine = driverAmountLine;
        this.driverAmountTextTv = driverAmountTextTv;
        this.driverAmountTv = driverAmountTv;
        this.driverAmountUnitTv = driverAmountUnitTv;
        this.insureAmountIv = insureAmountIv;
        this.insureAmountLine = insureAmountLine;
        this.insureAmountTextTv = insureAmountTextTv;
        this.insureAmountTv = insureAmountTv;
        this.insureAmountUnitTv = insureAmountUnitTv;
        this.loadingTimeIv = loadingTimeIv;
        this.loadingTimeLine = loadingTimeLine;
        this.loadingTimeTagTv = loadingTimeTagTv;
        this.loadingTimeTextTv = loadingTimeTextTv;
        this.loadingTimeTipsTv = loadingTimeTipsTv;
        this.loadingTimeTv = loadingTimeTv;
        this.okTv = okTv;
        this.payeeLine = payeeLine;
        this.payeeTextTv = payeeTextTv;
        this.payeeTv = payeeTv;
        this.qrcodeTransportationNumberTagTv = qrcodeTransportationNumberTagTv;
        this.transportationNumberEt = transportationNumberEt;
        this.transportationNumberLine = transportationNumberLine;
        this.transportationNumberTextTv = transportationNumberTextTv;
        this.transportationNumberTv = transportationNumberTv;
        this.transportationNumberUnitTv = transportationNumberUnitTv;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers need no
     * cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopDriverBiddingOrdersBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's own layout attributes produce no LayoutParams, and the
        // view stays detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopDriverBiddingOrdersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, because inflating with true would return
        // parent rather than the new root; parent still supplies the root's LayoutParams.
        View root = inflater.inflate(R.layout.pop_driver_bidding_orders, parent, false);
        // parent must be non-null whenever attachToParent is true, as addView is called on it with
        // no check.
        if (attachToParent) {
            parent.addView(root);
        }
        // Attaching comes before bind, so if a lookup fails the exception is thrown with the root
        // already added to parent.
        return bind(root);
    }

    /**
     * Accepts any view, not only one from inflate, but it must be a LinearLayout whose subtree
     * contains all thirty-one ids below.
     */
    @NonNull
    public static PopDriverBiddingOrdersBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Every step writes its id before the lookup, so a break out of this block leaves id
        // holding the one that was not found; with cancel_tv and car_number_change_tv present but
        // car_number_line absent, id is R.id.car_number_line when the code after the block runs.
        missingId: {
            // findChildViewById searches the views under rootView, not rootView itself, and
            // returns null rather than throwing when no match exists.
            id = R.id.cancel_tv;
            TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.car_number_change_tv;
            TextView carNumberChangeTv = ViewBindings.findChildViewById(rootView, id);
            if (carNumberChangeTv == null) {
                break missingId;
            }

            id = R.id.car_number_line;
            View carNumberLine = ViewBindings.findChildViewById(rootView, id);
            if (carNumberLine == null) {
                break missingId;
            }

            id = R.id.car_number_text_tv;
            TextView carNumberTextTv = ViewBindings.findChildViewById(rootView, id);
            if (carNumberTextTv == null) {
                break missingId;
            }

            id = R.id.car_number_tv;
            TextView carNumberTv = ViewBindings.findChildViewById(rootView, id);
            if (carNumberTv == null) {
                break missingId;
            }

            id = R.id.cole_iv;
            ImageView coleIv = ViewBindings.findChildViewById(rootView, id);
            if (coleIv == null) {
                break missingId;
            }

            // The generic result is cast to TextView on assignment, so a view of another class
            // under this id raises ClassCastException here instead of taking the null branch.
            id = R.id.driver_amount_line;
            TextView driverAmountLine = ViewBindings.findChildViewById(rootView, id);
            if (driverAmountLine == null) {
                break missingId;
            }

            id = R.id.driver_amount_text_tv;
            TextView driverAmountTextTv = ViewBindings.findChildViewById(rootView, id);
            if (driverAmountTextTv == null) {
                break missingId;
            }

            id = R.id.driver_amount_tv;
            TextView driverAmountTv = ViewBindings.findChildViewById(rootView, id);
            if (driverAmountTv == null) {
                break missingId;
            }

            id = R.id.driver_amount_unit_tv;
            TextView driverAmountUnitTv = ViewBindings.findChildViewById(rootView, id);
            if (driverAmountUnitTv == null) {
                break missingId;
            }

            id = R.id.insure_amount_iv;
            ImageView insureAmountIv = ViewBindings.findChildViewById(rootView, id);
            if (insureAmountIv == null) {
                break missingId;
            }

            id = R.id.insure_amount_line;
            TextView insureAmountLine = ViewBindings.findChildViewById(rootView, id);
            if (insureAmountLine == null) {
                break missingId;
            }

            id = R.id.insure_amount_text_tv;
            TextView insureAmountTextTv = ViewBindings.findChildViewById(rootView, id);
            if (insureAmountTextTv == null) {
                break missingId;
            }

            id = R.id.insure_amount_tv;
            TextView insureAmountTv = ViewBindings.findChildViewById(rootView, id);
            if (insureAmountTv == null) {
                break missingId;
            }

            id = R.id.insure_amount_unit_tv;
            TextView insureAmountUnitTv = ViewBindings.findChildViewById(rootView, id);
            if (insureAmountUnitTv == null) {
                break missingId;
            }

            // Lookup order only affects which id is reported when several are missing, since the
            // first failure ends the block.
            id = R.id.loading_time_iv;
            ImageView loadingTimeIv = ViewBindings.findChildViewById(rootView, id);
            if (loadingTimeIv == null) {
                break missingId;
            }

            id = R.id.loading_time_line;
            View loadingTimeLine = ViewBindings.findChildViewById(rootView, id);
            if (loadingTimeLine == null) {
                break missingId;
            }

            id = R.id.loading_time_tag_tv;
            TextView loadingTimeTagTv = ViewBindings.findChildViewById(rootView, id);
            if (loadingTimeTagTv == null) {
                break missingId;
            }

            id = R.id.loading_time_text_tv;
            TextView loadingTimeTextTv = ViewBindings.findChildViewById(rootView, id);
            if (loadingTimeTextTv == null) {
                break missingId;
            }

            id = R.id.loading_time_tips_tv;
            TextView loadingTimeTipsTv = ViewBindings.findChildViewById(rootView, id);
            if (loadingTimeTipsTv == null) {
                break missingId;
            }

            // Each failed check jumps straight past the return to the error path; no later lookup
            // runs once one view is missing.
            id = R.id.loading_time_tv;
            TextView loadingTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (loadingTimeTv == null) {
                break missingId;
            }

            // ok_tv and cancel_tv also appear in the other bindings of this package; each lookup
            // is confined to this rootView's subtree, so the shared ids do not clash.
            id = R.id.ok_tv;
            TextView okTv = ViewBindings.findChildViewById(rootView, id);
            if (okTv == null) {
                break missingId;
            }

            id = R.id.payee_line;
            View payeeLine = ViewBindings.findChildViewById(rootView, id);
            if (payeeLine == null) {
                break missingId;
            }

            id = R.id.payee_text_tv;
            TextView payeeTextTv = ViewBindings.findChildViewById(rootView, id);
            if (payeeTextTv == null) {
                break missingId;
            }

            id = R.id.payee_tv;
            TextView payeeTv = ViewBindings.findChildViewById(rootView, id);
            if (payeeTv == null) {
                break missingId;
            }

            id = R.id.qrcode_transportation_number_tag_tv;
            TextView qrcodeTransportationNumberTagTv = ViewBindings.findChildViewById(rootView, id);
            if (qrcodeTransportationNumberTagTv == null) {
                break missingId;
            }

            // The single EditText lookup; as with the TextView steps, a view of another class
            // under this id fails with ClassCastException, not the missing-id exception.
            id = R.id.transportation_number_et;
            EditText transportationNumberEt = ViewBindings.findChildViewById(rootView, id);
            if (transportationNumberEt == null) {
                break missingId;
            }

            id = R.id.transportation_number_line;
            View transportationNumberLine = ViewBindings.findChildViewById(rootView, id);
            if (transportationNumberLine == null) {
                break missingId;
            }

            id = R.id.transportation_number_text_tv;
            TextView transportationNumberTextTv = ViewBindings.findChildViewById(rootView, id);
            if (transportationNumberTextTv == null) {
                break missingId;
            }

            id = R.id.transportation_number_tv;
            TextView transportationNumberTv = ViewBindings.findChildViewById(rootView, id);
            if (transportationNumberTv == null) {
                break missingId;
            }

            // Last of thirty-one checks; passing it means every local passed to the constructor is
            // non-null.
            id = R.id.transportation_number_unit_tv;
            TextView transportationNumberUnitTv = ViewBindings.findChildViewById(rootView, id);
            if (transportationNumberUnitTv == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all children are found, so a root of another
            // type fails here with ClassCastException rather than a missing-id message.
            return new PopDriverBiddingOrdersBinding((LinearLayout) rootView, cancelTv,
                    carNumberChangeTv, carNumberLine, carNumberTextTv, carNumberTv, coleIv,
                    driverAmountLine, driverAmountTextTv, driverAmountTv, driverAmountUnitTv,
                    insureAmountIv, insureAmountLine, insureAmountTextTv, insureAmountTv,
                    insureAmountUnitTv, loadingTimeIv, loadingTimeLine, loadingTimeTagTv,
                    loadingTimeTextTv, loadingTimeTipsTv, loadingTimeTv, okTv, payeeLine,
                    payeeTextTv, payeeTv, qrcodeTransportationNumberTagTv, transportationNumberEt,
                    transportationNumberLine, transportationNumberTextTv, transportationNumberTv,
                    transportationNumberUnitTv);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name so the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        // Being unchecked, this propagates through bind and both inflate overloads with no throws
        // clause, so a layout lacking a required id fails at bind time rather than when the field
        // is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
