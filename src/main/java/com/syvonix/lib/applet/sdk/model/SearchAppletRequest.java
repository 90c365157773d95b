package com.syvonix.lib.applet.sdk.model;

/** A search of one store's applets by the words of their name or description. */
public class SearchAppletRequest {

    private final String apiServer;
    private final String text;

    public SearchAppletRequest(String apiServer, String text) {
        this.apiServer = apiServer;
        this.text = text;
    }

    public String getApiServer() {
        return apiServer;
    }

    public String getText() {
        return text;
    }
}
