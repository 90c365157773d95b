/*
 * Builds AppAgentService.searchAgent: the user id, then the search text, a string rownum and an
 * integer load_size.
 */
package com.brimerio.ghy.bq.common.http.request;

public class SearchAgentRequest extends Request {
    @Override
    public String getMethodIdentifier() {
        return "AppAgentService.searchAgent";
    }

    public SearchAgentRequest(int user_id, String search, String rownum, int load_size) {
        put("user_id", user_id);
        put("search", search);
        put("rownum", rownum);
        put("load_size", load_size);
    }
}
