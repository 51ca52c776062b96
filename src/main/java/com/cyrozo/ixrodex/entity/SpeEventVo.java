/*
 * Read-only description of a special event: its texts, promo image, target url, and start and end
 * times.
 */
package com.cyrozo.ixrodex.entity;

/**
 * A special event: type 1 opens url, type 2 opens the event's agenda.
 */
public class SpeEventVo {
    private String id;
    private int type;
    private String url;
    private String title;
    private String subtitle;
    private String description;
    private String promoImage;
    /**
     * Start and end are kept as raw strings, so no date format is enforced here.
     */
    private String startDateTime;
    private String endDateTime;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getPromoImage() {
        return promoImage;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }
}
