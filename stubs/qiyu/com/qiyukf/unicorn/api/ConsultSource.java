// Stand-in for the QiYu customer-service SDK (com.qiyukf.unicorn, not served): a chat service
// that cannot be had here; where a consultation comes from and whom it goes to.
package com.qiyukf.unicorn.api;

import com.qiyukf.unicorn.api.lifecycle.SessionLifeCycleOptions;

public class ConsultSource {
    public final String uri;
    public final String title;
    public final String custom;
    public long groupId, robotId, faqGroupId;
    public boolean robotFirst;
    public SessionLifeCycleOptions sessionLifeCycleOptions;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
