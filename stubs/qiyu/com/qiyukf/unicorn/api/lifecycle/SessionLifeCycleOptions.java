// Stand-in for the QiYu customer-service SDK (com.qiyukf.unicorn, not served): a chat service
// that cannot be had here; how a chat session may be left.
package com.qiyukf.unicorn.api.lifecycle;

public class SessionLifeCycleOptions {
    public boolean canBackPrompt = true;

    public SessionLifeCycleOptions setCanBackPrompt(boolean canBackPrompt) {
        this.canBackPrompt = canBackPrompt;
        return this;
    }
}
