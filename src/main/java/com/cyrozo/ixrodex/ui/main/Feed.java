/*
 * Holds one page of stream feed data: a Feed carries the counters total, index and pageSize plus a
 * list of FeedsEntity posts, each with author fields, like and comment counts, liker names, media
 * links and a nested comment list. Both classes are plain mutable holders with no shared state and
 * no required call order; values go in through setters and come back unchanged through getters,
 * except that getContent turns a null body into an empty string.
 */
package com.cyrozo.ixrodex.ui.main;

import com.cyrozo.ixrodex.ui.main.stream.comment.CommentsEntity;

import java.util.ArrayList;
import java.util.List;

public class Feed {
    private int total;
    private int index;
    private int pageSize;
    /**
     * Null until setFeeds is called; getFeeds hands back this same list, so changes a caller makes
     * to it are visible through this Feed.
     */
    private List<FeedsEntity> feeds;

    /**
     * No range check is made here: zero, negative, or values that disagree with the size of feeds
     * are stored exactly as given.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setFeeds(List<FeedsEntity> feeds) {
        this.feeds = feeds;
    }

    public int getTotal() {
        return total;
    }

    public int getIndex() {
        return index;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<FeedsEntity> getFeeds() {
        return feeds;
    }

    /**
     * Counters and collections are independent fields: nothing here keeps numLike equal to
     * likers.size() or numComment equal to comments.size(), so whoever sets one must also update
     * the other if they are to agree.
     */
    public static class FeedsEntity {

        private int __v;
        private String id;
        private String attendeeId;
        private String timestamp;
        private String username;
        private String useremail;
        private int numComment;
        private int numLike;
        private String meeting;
        private List<String> likers;
        private int max;
        private String type;
        private String target;

        private String userTitle;
        private String thumbnail;
        private String streamType;
        private String targetUrl;
        private String assetUrl;
        private String content;
        /**
         * The primitive fields default to false and 0 when never set, while the String and list
         * fields stay null.
         */
        private boolean include;

        public String getAttendeeId() {
            return attendeeId;
        }

        public void setAttendeeId(String attendeeId) {
            this.attendeeId = attendeeId;
        }

        public int getNumComment() {
            return numComment;
        }

        public void setNumComment(int numComment) {
            this.numComment = numComment;
        }

        /**
         * Typed as ArrayList rather than List, so setComments accepts only an ArrayList; null
         * until set.
         */
        private ArrayList<CommentsEntity> comments;

        public void setUserTitle(String userTitle) {
            this.userTitle = userTitle;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setStreamType(String streamType) {
            this.streamType = streamType;
        }

        public void setUseremail(String useremail) {
            this.useremail = useremail;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setMeeting(String meeting) {
            this.meeting = meeting;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void set__v(int __v) {
            this.__v = __v;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setNumLike(int numLike) {
            this.numLike = numLike;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public void setTargetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public void setAssetUrl(String assetUrl) {
            this.assetUrl = assetUrl;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setInclude(boolean include) {
            this.include = include;
        }

        public void setComments(ArrayList<CommentsEntity> comments) {
            this.comments = comments;
        }

        public void setLikers(List<String> likers) {
            this.likers = likers;
        }

        public String getUserTitle() {
            return userTitle;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getStreamType() {
            return streamType;
        }

        public String getUseremail() {
            return useremail;
        }

        public String getUsername() {
            return username;
        }

        public String getMeeting() {
            return meeting;
        }

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public int get__v() {
            return __v;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public int getNumLike() {
            return numLike;
        }

        public int getMax() {
            return max;
        }

        public String getTargetUrl() {
            return targetUrl;
        }

        public String getTarget() {
            return target;
        }

        public String getAssetUrl() {
            return assetUrl;
        }

        /**
         * This is the only getter that guards against null: unset content yields an empty string,
         * so callers can measure or display it directly, whereas every other String getter here
         * may return null.
         */
        public String getContent() {
            return content == null ? "" : content;
        }

        public boolean isInclude() {
            return include;
        }

        public ArrayList<CommentsEntity> getComments() {
            return comments;
        }

        public List<String> getLikers() {
            return likers;
        }
    }
}
