/*
 * Holds the event rules from the settings service and answers whether crash reporting is on, using
 * the first rule whose id is "crash".
 */
package apm.settings;

import android.text.TextUtils;

import java.util.List;

public class RemoteSettings {

	public RemoteSettings(List<EventRule> eventRules) {
		this.eventRules = eventRules;
	}
	
	public boolean isCrashEnabled() {
		// A null or empty rule list, or no rule with id "crash", means crash reporting is off;
		// when several rules match, only the first counts.
		if (null != eventRules && !eventRules.isEmpty()) {
			for (EventRule eventRule : eventRules) {
				if (TextUtils.equals("crash", eventRule.eventId)) {
					return eventRule.enabled;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * May be null, for example when the settings JSON has no "rules" array.
	 */
	public List<EventRule> eventRules;
	
	public static class EventRule {
		public EventRule(boolean enabled, String eventId) {
			this.enabled = enabled;
			this.eventId = eventId;
		}
		
		public final boolean enabled;	/* 是否启用该事件 */
		public final String eventId;	/* 事件id */
	}
}
