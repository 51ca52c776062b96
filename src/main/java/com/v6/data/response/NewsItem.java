package com.v6.data.response;

/**
 * One news entry as the older program lists it.
 */
public class NewsItem {
    public String id;
    public String title;
    public String entryType;
    public String promoImage;
    public String dateCreated;
    public String lastModified;
    public int likes;
    public boolean isLike;
    public boolean isSaved;
}
