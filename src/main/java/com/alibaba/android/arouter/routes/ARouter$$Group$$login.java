/*
 * Registers the seven activity routes of the "login" group into the router's path map. Each is
 * keyed by its mixed-case path and stores the lower-cased path, the group name, a parameter
 * type-code map or null, priority -1 and Integer.MIN_VALUE as extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brimerio.ghy.bq.login.activity.AccountLoginActivity;
import com.brimerio.ghy.bq.login.activity.AccountRegisterActivity;
import com.brimerio.ghy.bq.login.activity.ForgetPasswordActivity;
import com.brimerio.ghy.bq.login.activity.PhoneCodeLoginActivity;
import com.brimerio.ghy.bq.login.activity.RealNameAccountActivity;
import com.brimerio.ghy.bq.login.activity.SelectLoginTypeActivity;
import com.brimerio.ghy.bq.login.activity.SelectRoleActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "url" with code 8 appears on five of the seven routes; only forgetPassword and
    // realNameAccount, which pass null, lack it. Parameter names are matched as exact strings, so
    // callers must use each name with this spelling and case.
    atlas.put("/login/accountLogin", RouteMeta.build(RouteType.ACTIVITY, AccountLoginActivity.class, "/login/accountlogin", "login", new HashMap<String, Integer>() {{put("isAccountLoginType", 0); put("url", 8); }}, -1, -2147483648));
    atlas.put("/login/accountRegister", RouteMeta.build(RouteType.ACTIVITY, AccountRegisterActivity.class, "/login/accountregister", "login", new HashMap<String, Integer>() {{put("url", 8); }}, -1, -2147483648));
    atlas.put("/login/forgetPassword", RouteMeta.build(RouteType.ACTIVITY, ForgetPasswordActivity.class, "/login/forgetpassword", "login", null, -1, -2147483648));
    atlas.put("/login/phoneCodeLogin", RouteMeta.build(RouteType.ACTIVITY, PhoneCodeLoginActivity.class, "/login/phonecodelogin", "login", new HashMap<String, Integer>() {{put("url", 8); put("wecahrtCode", 8); }}, -1, -2147483648));
    atlas.put("/login/realNameAccount", RouteMeta.build(RouteType.ACTIVITY, RealNameAccountActivity.class, "/login/realnameaccount", "login", null, -1, -2147483648));
    atlas.put("/login/selectLoginType", RouteMeta.build(RouteType.ACTIVITY, SelectLoginTypeActivity.class, "/login/selectlogintype", "login", new HashMap<String, Integer>() {{put("url", 8); }}, -1, -2147483648));
    // "isLogin" shares code 0 with isAccountLoginType; no other route in this group uses code 0.
    atlas.put("/login/selectRole", RouteMeta.build(RouteType.ACTIVITY, SelectRoleActivity.class, "/login/selectrole", "login", new HashMap<String, Integer>() {{put("isLogin", 0); put("url", 8); }}, -1, -2147483648));
  }
}
