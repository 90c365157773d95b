/*
 * Turns the settings JSON object into a RemoteSettings, reading each element of the "rules" array
 * into an EventRule with its "enable" flag and "eventId". Input that is null gives null, and a
 * missing or empty array gives settings whose rule list is null.
 */
package apm.settings;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SettingsParser {

    public static RemoteSettings parseSettings(JSONObject jsonObject) throws JSONException {
        if (null == jsonObject) {
            return null;
        }

        // Returns null when "rules" is absent or not an array, which then gives a null rule list.
        JSONArray eventRulesArr = jsonObject.optJSONArray("rules");

        RemoteSettings settings = new RemoteSettings(parseEventRules(eventRulesArr));

        return settings;
    }

    public static List<RemoteSettings.EventRule> parseEventRules(JSONArray eventRules) throws JSONException {
        // An empty array gives null instead of an empty list; RemoteSettings treats both alike.
        if (null == eventRules || 0 == eventRules.length())
            return null;

        List<RemoteSettings.EventRule> eventRuleList = new ArrayList<RemoteSettings.EventRule>();
        for (int i = 0; i != eventRules.length(); ++i) {
            JSONObject jo = eventRules.getJSONObject(i);
            // The JSON key is "enable"; a missing key or a non-boolean value throws JSONException
            // and drops the whole result.
            eventRuleList.add(new RemoteSettings.EventRule(jo.getBoolean("enable"), jo.getString("eventId")));
        }

        return eventRuleList;
    }
}
