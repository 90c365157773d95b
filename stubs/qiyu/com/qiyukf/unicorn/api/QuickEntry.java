// Stand-in for the QiYu customer-service SDK (com.qiyukf.unicorn, not served): a chat service
// that cannot be had here; a quick-entry button under the chat input.
package com.qiyukf.unicorn.api;

public class QuickEntry {
    public final long id;
    public final String name;
    public final String iconUrl;

    public QuickEntry(long id, String name, String iconUrl) {
        this.id = id;
        this.name = name;
        this.iconUrl = iconUrl;
    }
}
