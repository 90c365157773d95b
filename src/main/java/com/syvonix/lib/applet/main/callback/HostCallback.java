/*
 * Lets the host say whether it is enabled, check an applet API event with a Boolean result sent to
 * a nullable callback, and handle a URL.
 */
package com.syvonix.lib.applet.main.callback;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;

public interface HostCallback {
    boolean isEnabled();
    void checkWith(@NotNull FinAppletApiEvent event, @Nullable Function1<? super Boolean, Unit> callback);
    void handleUrl(@NotNull String url);
}
