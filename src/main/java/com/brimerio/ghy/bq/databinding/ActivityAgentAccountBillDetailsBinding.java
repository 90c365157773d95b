/*
 * Binds the views of the activity_agent_account_bill_details layout to typed final fields, so
 * callers can reach each widget without their own findViewById calls. A caller gets an instance
 * from an inflate overload, which inflates the layout and hands its root to bind, or calls bind
 * directly on a root inflated elsewhere. bind looks up every required child id in a fixed order
 * and wraps the toolbar view in its own nested binding. Only after all of that does it run the
 * private constructor, which copies each reference into its field. A missing id aborts with a
 * NullPointerException naming that id, so an instance never holds a null field.
 */
package com.brimerio.ghy.bq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.tabs.TabLayout;
import com.brimerio.ghy.bq.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances are immutable holders. Every field is final and set once by the private constructor,
 * which only bind calls, so each field points at a view inside the hierarchy that getRoot returns.
 */
public final class ActivityAgentAccountBillDetailsBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the same object as the public main field,
     * because bind passes the one root view for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RadioButton allRb;

    @NonNull
    public final ConstraintLayout bottomView;

    @NonNull
    public final ConsecutiveScrollerLayout consecutiveScrollerLayout;

    @NonNull
    public final TextView endTimeTv;

    @NonNull
    public final TextView expenditureNumberTv;

    @NonNull
    public final ClassicsFooter footerRv;

    @NonNull
    public final TextView formOne;

    @NonNull
    public final TextView formTwo;

    @NonNull
    public final ClassicsHeader headerRv;

    @NonNull
    public final TextView incomeNumberTv;

    @NonNull
    public final TextView infoTv;

    /**
     * Not looked up by id: bind fills it with the root view itself, so main and getRoot() return
     * the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final TextView moneyTv;

    @NonNull
    public final TextView notSettlementTitleTv;

    @NonNull
    public final TextView notSettlementTitlenumberTv;

    @NonNull
    public final RadioButton payInRb;

    @NonNull
    public final PieChart pieChart;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final EditText searchEt;

    @NonNull
    public final TextView searchTv;

    @NonNull
    public final RadioButton serviceRb;

    @NonNull
    public final TextView settlementTitleTv;

    @NonNull
    public final TextView settlementTitlenumberTv;

    @NonNull
    public final SmartRefreshLayout smrLayout;

    @NonNull
    public final Space space;

    @NonNull
    public final TextView startTimeTv;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Holds the nested binding built from the toolbar view, not the view itself; the toolbar's
     * inner widgets are reached through this object.
     */
    @NonNull
    public final UiToolbarLayoutBinding toolbar;

    @NonNull
    public final ConsecutiveViewPager viewPager;

    /**
     * Stores references only and runs no checks of its own. It relies on bind having already
     * rejected any missing view, and it is private so that no caller can pass unchecked arguments.
     */
    private ActivityAgentAccountBillDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull RadioButton allRb, @NonNull ConstraintLayout bottomView,
            @NonNull ConsecutiveScrollerLayout consecutiveScrollerLayout,
            @NonNull TextView endTimeTv, @NonNull TextView expenditureNumberTv,
            @NonNull ClassicsFooter footerRv, @NonNull TextView formOne, @NonNull TextView formTwo,
            @NonNull ClassicsHeader headerRv, @NonNull TextView incomeNumberTv,
            @NonNull TextView infoTv, @NonNull ConstraintLayout main, @NonNull TextView moneyTv,
            @NonNull TextView notSettlementTitleTv, @NonNull TextView notSettlementTitlenumberTv,
            @NonNull RadioButton payInRb, @NonNull PieChart pieChart,
            @NonNull RadioGroup radioGroup, @NonNull EditText searchEt, @NonNull TextView searchTv,
            @NonNull RadioButton serviceRb, @NonNull TextView settlementTitleTv,
            @NonNull TextView settlementTitlenumberTv, @NonNull SmartRefreshLayout smrLayout,
            @NonNull Space space, @NonNull TextView startTimeTv, @NonNull TabLayout tabLayout,
            @NonNull UiToolbarLayoutBinding toolbar, @NonNull ConsecutiveViewPager viewPager) {
        this.rootView = rootView;
        this.allRb = allRb;
        this.bottomView = bottomView;
        this.consecutiveScrollerLayout = consecutiveScrollerLayout;
        this.endTimeTv = endTimeTv;
        this.expenditureNumberTv = expenditureNumberTv;
        this.footerRv = footerRv;
        this.formOne = formOne;
        this.formTwo = formTwo;
        this.headerRv = headerRv;
        this.incomeNumberTv = incomeNumberTv;
        this.infoTv = infoTv;
        this.main = main;
        this.moneyTv = moneyTv;
        this.notSettlementTitleTv = notSettlementTitleTv;
        this.notSettlementTitlenumberTv = notSettlementTitlenumberTv;
        this.payInRb = payInRb;
        this.pieChart = pieChart;
        this.radioGroup = radioGroup;
        this.searchEt = searchEt;
        this.searchTv = searchTv;
        this.serviceRb = serviceRb;
        this.settlementTitleTv = settlementTitleTv;
        this.settlementTitlenumberTv = settlementTitlenumberTv;
        this.smrLayout = smrLayout;
        this.space = space;
        this.startTimeTv = startTimeTv;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    /**
     * Fulfils the ViewBinding contract by returning the outermost ConstraintLayout, which is the
     * view to attach to the screen.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached.
     */
    @NonNull
    public static ActivityAgentAccountBillDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is given, the inflater uses it only to build the root's layout params; attaching
     * happens separately below. Passing attachToParent as true needs a non-null parent, because
     * parent.addView is then called on it.
     */
    @NonNull
    public static ActivityAgentAccountBillDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that the inflater returns the layout's own root
        // instead of parent, and bind needs that root as its argument.
        View root = inflater.inflate(R.layout.activity_agent_account_bill_details, parent, false);
        if (attachToParent) {
            // Adding the view by hand keeps the returned root equal to the layout root while still
            // attaching it when the caller asks.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the ids one at a time in the order below, which follows the field names
     * alphabetically, and stops at the first one missing. For example, if both end_time_tv and
     * money_tv are absent, end_time_tv is checked first, so the exception names it and money_tv is
     * never looked up.
     */
    @NonNull
    public static ActivityAgentAccountBillDetailsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step assigns id before its lookup so that on a break, id still holds the one that
        // failed. The block's normal exit is the return at its end, so the code after the block
        // runs only on failure.
        missingId: {
            id = R.id.all_rb;
            // findChildViewById searches the descendants of rootView and yields null when none of
            // them carries the id.
            RadioButton allRb = ViewBindings.findChildViewById(rootView, id);
            if (allRb == null) {
                break missingId;
            }

            id = R.id.bottom_view;
            ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.consecutiveScrollerLayout;
            // The lookup is generic, so no cast is written for library view types. A view that has
            // this id but is of another class fails at this assignment with ClassCastException
            // rather than with the missing-view error.
            ConsecutiveScrollerLayout consecutiveScrollerLayout = ViewBindings.findChildViewById(rootView, id);
            if (consecutiveScrollerLayout == null) {
                break missingId;
            }

            id = R.id.end_time_tv;
            TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (endTimeTv == null) {
                break missingId;
            }

            id = R.id.expenditure_number_tv;
            TextView expenditureNumberTv = ViewBindings.findChildViewById(rootView, id);
            if (expenditureNumberTv == null) {
                break missingId;
            }

            id = R.id.footer_rv;
            ClassicsFooter footerRv = ViewBindings.findChildViewById(rootView, id);
            if (footerRv == null) {
                break missingId;
            }

            id = R.id.form_one;
            TextView formOne = ViewBindings.findChildViewById(rootView, id);
            if (formOne == null) {
                break missingId;
            }

            id = R.id.form_two;
            TextView formTwo = ViewBindings.findChildViewById(rootView, id);
            if (formTwo == null) {
                break missingId;
            }

            id = R.id.header_rv;
            ClassicsHeader headerRv = ViewBindings.findChildViewById(rootView, id);
            if (headerRv == null) {
                break missingId;
            }

            id = R.id.income_number_tv;
            TextView incomeNumberTv = ViewBindings.findChildViewById(rootView, id);
            if (incomeNumberTv == null) {
                break missingId;
            }

            id = R.id.info_tv;
            TextView infoTv = ViewBindings.findChildViewById(rootView, id);
            if (infoTv == null) {
                break missingId;
            }

            // The root itself becomes main, so no id is set and no null check is needed. The cast
            // throws ClassCastException if the layout root is not a ConstraintLayout, but only
            // after the eleven lookups above have passed.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.money_tv;
            TextView moneyTv = ViewBindings.findChildViewById(rootView, id);
            if (moneyTv == null) {
                break missingId;
            }

            id = R.id.not_settlement_title_tv;
            TextView notSettlementTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (notSettlementTitleTv == null) {
                break missingId;
            }

            id = R.id.not_settlement_titlenumber_tv;
            TextView notSettlementTitlenumberTv = ViewBindings.findChildViewById(rootView, id);
            if (notSettlementTitlenumberTv == null) {
                break missingId;
            }

            id = R.id.pay_in_rb;
            RadioButton payInRb = ViewBindings.findChildViewById(rootView, id);
            if (payInRb == null) {
                break missingId;
            }

            id = R.id.pieChart;
            PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
            if (pieChart == null) {
                break missingId;
            }

            id = R.id.radioGroup;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.search_et;
            EditText searchEt = ViewBindings.findChildViewById(rootView, id);
            if (searchEt == null) {
                break missingId;
            }

            id = R.id.search_tv;
            TextView searchTv = ViewBindings.findChildViewById(rootView, id);
            if (searchTv == null) {
                break missingId;
            }

            id = R.id.service_rb;
            RadioButton serviceRb = ViewBindings.findChildViewById(rootView, id);
            if (serviceRb == null) {
                break missingId;
            }

            id = R.id.settlement_title_tv;
            TextView settlementTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (settlementTitleTv == null) {
                break missingId;
            }

            id = R.id.settlement_titlenumber_tv;
            TextView settlementTitlenumberTv = ViewBindings.findChildViewById(rootView, id);
            if (settlementTitlenumberTv == null) {
                break missingId;
            }

            id = R.id.smr_layout;
            SmartRefreshLayout smrLayout = ViewBindings.findChildViewById(rootView, id);
            if (smrLayout == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.start_time_tv;
            TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (startTimeTv == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Fetched as a plain View because it is only handed to UiToolbarLayoutBinding.bind,
            // which builds the nested binding from it.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The nested binding is built before viewPager is checked, so its own lookups run even
            // when viewPager later turns out to be missing.
            UiToolbarLayoutBinding binding_toolbar = UiToolbarLayoutBinding.bind(toolbar);

            id = R.id.viewPager;
            ConsecutiveViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The root goes in twice, once as rootView
            // and once as main.
            return new ActivityAgentAccountBillDetailsBinding((ConstraintLayout) rootView, allRb,
                    bottomView, consecutiveScrollerLayout, endTimeTv, expenditureNumberTv, footerRv,
                    formOne, formTwo, headerRv, incomeNumberTv, infoTv, main, moneyTv,
                    notSettlementTitleTv, notSettlementTitlenumberTv, payInRb, pieChart, radioGroup,
                    searchEt, searchTv, serviceRb, settlementTitleTv, settlementTitlenumberTv,
                    smrLayout, space, startTimeTv, tabLayout, binding_toolbar, viewPager);
        }
        // getResourceName turns the numeric id into a package:type/entry name, so the message
        // names the view by its layout id, such as one ending in id/money_tv, rather than by a
        // bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers get this exception instead of a partly filled binding. The layout and this class
        // must therefore keep the same set of ids for bind to succeed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
