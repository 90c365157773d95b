package com.syvonix.lib.applet.main.callback;

import fr.l_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pq.i1_2;

public interface HostCallback {
    boolean isEnabled();
    void checkWith(@NotNull FinAppletApiEvent event, @Nullable l_2<? super Boolean, i1_2> callback);
    void handleUrl(@NotNull String url);
}
