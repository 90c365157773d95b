/*
 * Declares a request interceptor that gets a chain exposing the current Request and
 * ResponseCallback; the chain's proceed passes a request and callback onward and yields a Future.
 */
package app.network;

import anet.channel.request.Request;

import java.util.concurrent.Future;

public interface Interceptor {
    Future intercept(Interceptor.InterceptorChain chain);

    public interface InterceptorChain {
        Request request();

        Future proceed(Request request, ResponseCallback callback);

        ResponseCallback callback();
    }
}
