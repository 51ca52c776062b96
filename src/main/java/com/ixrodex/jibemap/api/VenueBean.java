package com.ixrodex.jibemap.api;

/**
 * The venue header row of the search list; loading until the venue's places are listed.
 */
public class VenueBean {
    private final int venueId;
    private boolean loading = true;

    public VenueBean(int venueId) {
        this.venueId = venueId;
    }

    public int getVenueId() {
        return venueId;
    }

    public boolean getLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
