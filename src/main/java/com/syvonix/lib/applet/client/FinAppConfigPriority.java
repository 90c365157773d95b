package com.syvonix.lib.applet.client;

/** Which setting wins where the host's config and the applet's own files both give one. */
public enum FinAppConfigPriority {
    GLOBAL,
    APPLET_FILE
}
