/*
 * Registers the seventeen activity routes of the "user" group into the router's path map passed to
 * loadInto. Each put stores a RouteMeta with the activity class, the key lower-cased as its path
 * (for example "/user/logOffFail" becomes "/user/logofffail"), and the group name. It also holds a
 * map from parameter name to integer type code or null, priority -1, and Integer.MIN_VALUE as
 * extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brimerio.ghy.bq.accountsafety.AccountSafetyActivity;
import com.brimerio.ghy.bq.accountsafety.LogOffActivity;
import com.brimerio.ghy.bq.accountsafety.LogOffCheckActivity;
import com.brimerio.ghy.bq.accountsafety.LogOffFailActivity;
import com.brimerio.ghy.bq.authentication.activity.MyAuthenticationInfoActivity;
import com.brimerio.ghy.bq.login.activity.ChangePhoneActivity;
import com.brimerio.ghy.bq.login.activity.ChangePsdActivity;
import com.brimerio.ghy.bq.login.activity.CheckPhoneActivity;
import com.brimerio.ghy.bq.mine.activity.AddBankActivity;
import com.brimerio.ghy.bq.mine.activity.BankActivity;
import com.brimerio.ghy.bq.mine.activity.DriverAddBankActivity;
import com.brimerio.ghy.bq.mine.activity.MineBankActivity;
import com.brimerio.ghy.bq.payment.PaymentChangePsdActivity;
import com.brimerio.ghy.bq.payment.PaymentForgetPsdActivity;
import com.brimerio.ghy.bq.payment.PaymentSettingActivity;
import com.brimerio.ghy.bq.payment.PaymentVerificationActivity;
import com.brimerio.ghy.bq.settingpermissionmanager.activity.SettingPermissionManagerActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Each call builds fresh anonymous HashMap instances for the parameter maps, so a repeated load
 * does not reuse the maps of an earlier one.
 */
public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Null declares no parameters; eight routes here do so: accountSafety, changePhone, changePsd,
    // checkPhone, logOff, logOffCheck, paymentSetting and settingPermissionManager.
    atlas.put("/user/accountSafety", RouteMeta.build(RouteType.ACTIVITY, AccountSafetyActivity.class, "/user/accountsafety", "user", null, -1, -2147483648));
    // "fromType" is the single parameter, code 8, of addBank, driverAddBank and mineBank alike.
    atlas.put("/user/addBank", RouteMeta.build(RouteType.ACTIVITY, AddBankActivity.class, "/user/addbank", "user", new HashMap<String, Integer>() {{put("fromType", 8); }}, -1, -2147483648));
    // The only route in this group with three parameters, each with code 8.
    atlas.put("/user/bank", RouteMeta.build(RouteType.ACTIVITY, BankActivity.class, "/user/bank", "user", new HashMap<String, Integer>() {{put("bankAccountName", 8); put("bankCardNumber", 8); put("bankName", 8); }}, -1, -2147483648));
    atlas.put("/user/changePhone", RouteMeta.build(RouteType.ACTIVITY, ChangePhoneActivity.class, "/user/changephone", "user", null, -1, -2147483648));
    atlas.put("/user/changePsd", RouteMeta.build(RouteType.ACTIVITY, ChangePsdActivity.class, "/user/changepsd", "user", null, -1, -2147483648));
    atlas.put("/user/checkPhone", RouteMeta.build(RouteType.ACTIVITY, CheckPhoneActivity.class, "/user/checkphone", "user", null, -1, -2147483648));
    atlas.put("/user/driverAddBank", RouteMeta.build(RouteType.ACTIVITY, DriverAddBankActivity.class, "/user/driveraddbank", "user", new HashMap<String, Integer>() {{put("fromType", 8); }}, -1, -2147483648));
    atlas.put("/user/logOff", RouteMeta.build(RouteType.ACTIVITY, LogOffActivity.class, "/user/logoff", "user", null, -1, -2147483648));
    atlas.put("/user/logOffCheck", RouteMeta.build(RouteType.ACTIVITY, LogOffCheckActivity.class, "/user/logoffcheck", "user", null, -1, -2147483648));
    // "paramsJson" with code 8 is shared with paymentChangePsd, which adds paymentType.
    atlas.put("/user/logOffFail", RouteMeta.build(RouteType.ACTIVITY, LogOffFailActivity.class, "/user/logofffail", "user", new HashMap<String, Integer>() {{put("paramsJson", 8); }}, -1, -2147483648));
    atlas.put("/user/mineBank", RouteMeta.build(RouteType.ACTIVITY, MineBankActivity.class, "/user/minebank", "user", new HashMap<String, Integer>() {{put("fromType", 8); }}, -1, -2147483648));
    // "isWaybillPage" keeps code 0, matching the parameter of the same name on the identification
    // group's driverRegistered route.
    atlas.put("/user/myAuthenticationInfo", RouteMeta.build(RouteType.ACTIVITY, MyAuthenticationInfoActivity.class, "/user/myauthenticationinfo", "user", new HashMap<String, Integer>() {{put("isWaybillPage", 0); }}, -1, -2147483648));
    atlas.put("/user/paymentChangePsd", RouteMeta.build(RouteType.ACTIVITY, PaymentChangePsdActivity.class, "/user/paymentchangepsd", "user", new HashMap<String, Integer>() {{put("paramsJson", 8); put("paymentType", 8); }}, -1, -2147483648));
    // "title" is code 8 here, as on every route of the common group that declares it.
    atlas.put("/user/paymentForgetPsd", RouteMeta.build(RouteType.ACTIVITY, PaymentForgetPsdActivity.class, "/user/paymentforgetpsd", "user", new HashMap<String, Integer>() {{put("title", 8); }}, -1, -2147483648));
    atlas.put("/user/paymentSetting", RouteMeta.build(RouteType.ACTIVITY, PaymentSettingActivity.class, "/user/paymentsetting", "user", null, -1, -2147483648));
    // Two parameters, both code 8; like every entry in this group the route type is ACTIVITY, so
    // the destination is an activity class.
    atlas.put("/user/paymentVerification", RouteMeta.build(RouteType.ACTIVITY, PaymentVerificationActivity.class, "/user/paymentverification", "user", new HashMap<String, Integer>() {{put("messageToken", 8); put("message", 8); }}, -1, -2147483648));
    atlas.put("/user/settingPermissionManager", RouteMeta.build(RouteType.ACTIVITY, SettingPermissionManagerActivity.class, "/user/settingpermissionmanager", "user", null, -1, -2147483648));
  }
}
