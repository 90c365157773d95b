/*
 * Receives a response's status code and headers, indexed data chunks with their sizes, and a
 * DefaultFinishEvent on finish.
 */
package app.network;

import anet.channel.bytes.ByteArray;

import anetwork.channel.aidl.DefaultFinishEvent;

import java.util.List;
import java.util.Map;

public interface ResponseCallback {
    void onResponseCode(int code, Map<String, List<String>> headers);

    void onDataReceiveSize(int index, int size, ByteArray data);

    void onFinish(DefaultFinishEvent event);
}
