package com.solvatec.odp;

import java.io.Serializable;

/**
 * Title, text and small icon of the notification ExtendService shows while it runs.
 */
public class ExtendNotification implements Serializable {
    public final String title;
    public final String text;
    public final int iconRes;

    public ExtendNotification(String title, String text, int iconRes) {
        this.title = title;
        this.text = text;
        this.iconRes = iconRes;
    }
}
