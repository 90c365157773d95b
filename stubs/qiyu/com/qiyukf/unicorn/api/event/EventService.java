// Stand-in for the QiYu customer-service SDK (com.qiyukf.unicorn, not served): a chat service
// that cannot be had here; closing a session ends the current one (see
// UnicornMessageBuilder.getSessionId).
package com.qiyukf.unicorn.api.event;

import com.qiyukf.unicorn.api.msg.UnicornMessageBuilder;

public class EventService {
    public static void closeSession(long sessionId, String reason) {
        UnicornMessageBuilder.endSession(sessionId);
    }
}
