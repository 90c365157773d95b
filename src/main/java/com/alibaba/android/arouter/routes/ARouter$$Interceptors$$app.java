/*
 * Registers the app's two route interceptors with ARouter, keyed by priority: LoginInterceptor
 * under 1 and HomeClickStatusInterceptor under 2.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.brimerio.ghy.bq.router.interceptor.HomeClickStatusInterceptor;
import com.brimerio.ghy.bq.router.interceptor.LoginInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$app implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(1, LoginInterceptor.class);
    // The keys are the priorities ARouter sorts interceptors by, so LoginInterceptor is consulted
    // before HomeClickStatusInterceptor.
    interceptors.put(2, HomeClickStatusInterceptor.class);
  }
}
