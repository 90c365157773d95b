// Stand-in for the QiYu customer-service SDK (com.qiyukf.unicorn, not served): a chat service
// that cannot be had here; the id of the chat session open now (0 when none).
package com.qiyukf.unicorn.api.msg;

public class UnicornMessageBuilder {
    private static long sessionId;

    public static long getSessionId() {
        return sessionId;
    }

    /** Starts a session, as opening the service screen does; returns its id. */
    public static long startSession() {
        sessionId = System.currentTimeMillis();
        return sessionId;
    }

    public static void endSession(long id) {
        if (sessionId == id) sessionId = 0;
    }
}
