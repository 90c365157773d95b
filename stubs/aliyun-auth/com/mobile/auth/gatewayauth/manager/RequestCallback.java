// Stand-in for Aliyun phone-number auth (com.mobile.auth.gatewayauth, served only by Aliyun's
// repository): the answer to one of its requests.
package com.mobile.auth.gatewayauth.manager;

public interface RequestCallback<T, E> {
    void onSuccess(T result);

    void onError(E error);
}
