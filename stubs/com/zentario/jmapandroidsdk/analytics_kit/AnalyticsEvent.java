// Stand-in for the Zentario map SDK (vendor AAR, not served): event posted on the EventBus.
package com.zentario.jmapandroidsdk.analytics_kit;

import java.util.HashMap;

public class AnalyticsEvent {
    private final String key;
    private final HashMap<String, Object> data;

    public AnalyticsEvent(String key, HashMap<String, Object> data) {
        this.key = key;
        this.data = data;
    }

    public String getKey() { return key; }

    public Object getData(String name) { return data.get(name); }
}
