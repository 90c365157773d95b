/*
 * Base class for the requests here: each instance holds an insertion-ordered map whose first entry
 * is methodIdentifier, followed by setOptionalParams entries, then the subclass constructor's
 * entries.
 */
package com.brimerio.ghy.bq.common.http.request;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求基类
 */
public abstract class Request {

    private Map<String, Object> map;

    public Request() {
        if (map == null) {
            map = new LinkedHashMap<String, Object>();
        }
        // Runs inside the base constructor, before subclass fields are initialised, so overrides
        // must not rely on instance state.
        map.put("methodIdentifier", getMethodIdentifier());
        setOptionalParams();

    }

    /**
     * Returns the live map, not a copy, so later put calls show up in it.
     */
    public synchronized Map<String, Object> getMap() {
        return map;
    }

    public void put(String s, Object o) {
        map.put(s, o);
    }

    public void setOptionalParams() {

    }

    public abstract String getMethodIdentifier();
}
