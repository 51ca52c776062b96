/*
 * Collects click and page-view events as strings through chained calls and sends them one at a
 * time through CxMetrics when commit is called. init returns a fresh, empty instance.
 */
package com.cyrozo.ixrodex;

import com.ixrodex.CxMetrics;

import java.util.ArrayList;
import java.util.List;

/**
 * The older program's page-view and click metrics, sent through the current metrics client.
 */
public class Metric {
    public static final String C_FOLLOW = "Follow";
    public static final String C_UN_FOLLOW = "Unfollow";
    public static final String P_COMPLETE_PROFILE = "Complete Profile";
    public static final String M_COMMUNITY_MENU_ADMIN = "Community Menu Admin";

    private final List<String> events = new ArrayList<>();

    public static Metric init() {
        return new Metric();
    }

    public Metric clickAction(String action, String label) {
        return clickAction(action, label, null);
    }

    public Metric clickAction(String action, String label, Object value) {
        // An action of "Follow" with label "Profile" is stored as "Follow:Profile"; a null or
        // empty label stores the action alone.
        events.add(action + (label == null || label.isEmpty() ? "" : ":" + label));
        return this;
    }

    public Metric viewPage(String page) {
        return viewPage(page, null, null);
    }

    public Metric viewPage(String page, String id, String name) {
        // Each non-null id and name is appended after a colon, so an empty string still adds a
        // trailing colon.
        events.add(page + (id == null ? "" : ":" + id) + (name == null ? "" : ":" + name));
        return this;
    }

    public void commit() {
        for (String event : events) CxMetrics.Companion.tracking(0, event);
        // Clearing after sending means a second commit does not resend the same events.
        events.clear();
    }
}
