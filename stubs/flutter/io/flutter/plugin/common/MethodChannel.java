// Stand-in for the Flutter embedding (io.flutter, served only by Flutter's own repository). The
// Flutter engine is a host program: here there is no Dart side, and a channel keeps its
// handler in a registry keyed by channel name, so the app's handlers can be called as the Dart
// side would call them (handlerFor(name).onMethodCall(new MethodCall(..), result)); calls the app
// makes towards Dart are recorded in sentToDart and answered notImplemented, as Flutter answers
// a method no Dart handler takes.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MethodChannel {
    private static final Map<String, MethodCallHandler> handlers = new ConcurrentHashMap<>();
    /** Every invokeMethod the app made: channel name and the call. */
    public static final List<Map.Entry<String, MethodCall>> sentToDart = Collections.synchronizedList(new ArrayList<>());

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        if (handler == null) handlers.remove(name);
        else handlers.put(name, handler);
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        sentToDart.add(new java.util.AbstractMap.SimpleImmutableEntry<>(name, new MethodCall(method, arguments)));
        if (callback != null) callback.notImplemented();
    }

    /** The handler the app set on the channel of this name, or null. */
    public static MethodCallHandler handlerFor(String name) {
        return handlers.get(name);
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
