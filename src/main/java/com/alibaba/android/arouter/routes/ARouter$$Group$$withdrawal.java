/*
 * Registers the wallet, recharge and withdrawal screens under the "withdrawal" group, matching the
 * key used for this class in ARouter$$Root$$app. loadInto adds one RouteMeta per path to the atlas
 * map, giving the activity class, the lower-cased path, the group and any declared extras. Most of
 * these routes pass null for the extras, so they take nothing through the router's parameter map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brimerio.ghy.bq.email.ReconciliationEmailActivity;
import com.brimerio.ghy.bq.mine.activity.AccountBillDetailsActivity;
import com.brimerio.ghy.bq.mine.activity.AgentAccountBillDetailsActivity;
import com.brimerio.ghy.bq.mine.activity.CaptainWithdrawalActivity;
import com.brimerio.ghy.bq.mine.activity.CaptainWithdrawalDetailsActivity;
import com.brimerio.ghy.bq.mine.activity.WithdrawalActivity;
import com.brimerio.ghy.bq.rechargerecord.activity.RechargeActivity;
import com.brimerio.ghy.bq.rechargerecord.activity.RechargeRecordActivity;
import com.brimerio.ghy.bq.revenue.activity.REvenueDetailsActivity;
import com.brimerio.ghy.bq.revenue.activity.WithdrawalBalanceActivity;
import com.brimerio.ghy.bq.revenue.activity.WithdrawalDetailsActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$withdrawal implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Null extras here, as on most routes in this group, means nothing is recorded for the router
    // to inject into the activity.
    atlas.put("/withdrawal/agentAccountBillDetails", RouteMeta.build(RouteType.ACTIVITY, AgentAccountBillDetailsActivity.class, "/withdrawal/agentaccountbilldetails", "withdrawal", null, -1, Integer.MIN_VALUE));
    atlas.put("/withdrawal/captainWithdrawal", RouteMeta.build(RouteType.ACTIVITY, CaptainWithdrawalActivity.class, "/withdrawal/captainwithdrawal", "withdrawal", null, -1, Integer.MIN_VALUE));
    // Three extras are declared: withdrawalType with code 3, and enterpriseId and invoiceCode with
    // code 8.
    atlas.put("/withdrawal/captainWithdrawalDetails", RouteMeta.build(RouteType.ACTIVITY, CaptainWithdrawalDetailsActivity.class, "/withdrawal/captainwithdrawaldetails", "withdrawal", new HashMap<String, Integer>() {{put("withdrawalType", 3); put("enterpriseId", 8); put("invoiceCode", 8); }}, -1, Integer.MIN_VALUE));
    // The path says "otherAccountBillDetails" but the target is AccountBillDetailsActivity, so the
    // activity cannot be found from the path name alone.
    atlas.put("/withdrawal/otherAccountBillDetails", RouteMeta.build(RouteType.ACTIVITY, AccountBillDetailsActivity.class, "/withdrawal/otheraccountbilldetails", "withdrawal", null, -1, Integer.MIN_VALUE));
    atlas.put("/withdrawal/recharge", RouteMeta.build(RouteType.ACTIVITY, RechargeActivity.class, "/withdrawal/recharge", "withdrawal", null, -1, Integer.MIN_VALUE));
    atlas.put("/withdrawal/rechargeRecord", RouteMeta.build(RouteType.ACTIVITY, RechargeRecordActivity.class, "/withdrawal/rechargerecord", "withdrawal", null, -1, Integer.MIN_VALUE));
    // The target activity lives in a different package from the rest of this group; grouping
    // follows the path prefix, not the package.
    atlas.put("/withdrawal/reconciliationEmail", RouteMeta.build(RouteType.ACTIVITY, ReconciliationEmailActivity.class, "/withdrawal/reconciliationemail", "withdrawal", null, -1, Integer.MIN_VALUE));
    atlas.put("/withdrawal/revenueDetails", RouteMeta.build(RouteType.ACTIVITY, REvenueDetailsActivity.class, "/withdrawal/revenuedetails", "withdrawal", null, -1, Integer.MIN_VALUE));
    atlas.put("/withdrawal/withdrawal", RouteMeta.build(RouteType.ACTIVITY, WithdrawalActivity.class, "/withdrawal/withdrawal", "withdrawal", null, -1, Integer.MIN_VALUE));
    atlas.put("/withdrawal/withdrawalBalance", RouteMeta.build(RouteType.ACTIVITY, WithdrawalBalanceActivity.class, "/withdrawal/withdrawalbalance", "withdrawal", new HashMap<String, Integer>() {{put("withdrawRecordModel", 8); }}, -1, Integer.MIN_VALUE));
    // pageType is coded 8 here, the same name appearing with other codes in the waybill group,
    // since each route holds its own map.
    atlas.put("/withdrawal/withdrawalDetails", RouteMeta.build(RouteType.ACTIVITY, WithdrawalDetailsActivity.class, "/withdrawal/withdrawaldetails", "withdrawal", new HashMap<String, Integer>() {{put("pageType", 8); put("enterpriseId", 8); }}, -1, Integer.MIN_VALUE));
  }
}
