package com.syvonix.lib.applet.db.entity;

/** One user's record of using one applet: when last and how often. */
public class UsedApplet {

    private final String id;
    private final long timeLastUsed;
    private final int numberUsed;
    private final String userId;

    public UsedApplet(String id, long timeLastUsed, int numberUsed, String userId) {
        this.id = id;
        this.timeLastUsed = timeLastUsed;
        this.numberUsed = numberUsed;
        this.userId = userId;
    }

    public String getId() {
        return id;
    }

    public long getTimeLastUsed() {
        return timeLastUsed;
    }

    public int getNumberUsed() {
        return numberUsed;
    }

    public String getUserId() {
        return userId;
    }
}
