/*
 * Holds a meeting's fields, read through getters. Each Boolean flag reads as false when it is
 * null, except getIncludeMemberPosts, which returns the Boolean as it is. Only id has a setter.
 */
package com.v6.ui.test;

/**
 * The older program's copy of a meeting, converted from the current Meeting by its JSON names.
 */
public class V62Meeting {
    private String id;
    private String name;
    private String type;
    private Boolean showConcierge;
    private Boolean useConnection;
    private String partnersPageTitleLabel;
    private String wayfindingId;
    /**
     * May be null. When it is present, its isLinkedin is false when unset.
     */
    private V62FeedStatue feedStatus;
    private Boolean includeMemberPosts;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public boolean isCommunity() {
        // "Community" and "COMMUNITY" both count. A null type gives false.
        return "community".equalsIgnoreCase(type);
    }

    public boolean isShowConcierge() {
        return Boolean.TRUE.equals(showConcierge);
    }

    public boolean isUseConnection() {
        return Boolean.TRUE.equals(useConnection);
    }

    public String getPartnersPageTitleLabel() {
        return partnersPageTitleLabel;
    }

    public String getWayfindingId() {
        return wayfindingId;
    }

    public V62FeedStatue getFeedStatus() {
        return feedStatus;
    }

    public Boolean getIncludeMemberPosts() {
        return includeMemberPosts;
    }

    /**
     * Nested holder of the feed flag, with the same null-means-false rule.
     */
    public static class V62FeedStatue {
        private Boolean isLinkedin;

        public boolean isLinkedin() {
            return Boolean.TRUE.equals(isLinkedin);
        }
    }
}
