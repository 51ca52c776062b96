package com.cyrozo.ixrodex.ui.main.stream.comment;

/**
 * One comment of an activity-stream post.
 */
public class CommentsEntity {
    public String id;
    public String username;
    public String comment;
    public String dateCreated;
}
