// Stand-in for Stetho's OkHttp interceptor (the runtime's renamed copy), which shows requests in
// Chrome DevTools' network inspector. No inspector is attached here, so requests pass unchanged.
package com.syvonix.lib.applet.stetho

import okhttp3.Interceptor
import okhttp3.Response

class StethoInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
