/*
 * Holds one post for the detail page: id, author name, comment and like counts, and image URL.
 */
package com.cyrozo.ixrodex.ui.main;

/**
 * One post of the activity stream as its detail page shows it.
 */
public class FeedDetailEntity {
    private String id;
    private String username;
    private int numComment;
    private int numLike;
    private String assetUrl;

    public FeedDetailEntity(String id, String username, int numComment, int numLike, String assetUrl) {
        this.id = id;
        this.username = username;
        this.numComment = numComment;
        this.numLike = numLike;
        this.assetUrl = assetUrl;
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public int getNumComment() {
        return numComment;
    }

    public int getNumLike() {
        return numLike;
    }

    /**
     * The like count is the only field that changes after construction; CommentsVM moves it by one
     * after the server accepts a like toggle.
     */
    public void setNumLike(int numLike) {
        this.numLike = numLike;
    }

    public String getAssetUrl() {
        return assetUrl;
    }
}
