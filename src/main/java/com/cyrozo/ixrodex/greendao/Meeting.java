/*
 * Row object for the MEETING table with an id, a name and a nullable includeMemberPosts flag.
 */
package com.cyrozo.ixrodex.greendao;

/**
 * The meeting last selected on this device.
 */
public class Meeting {
    private String id;
    private String name;
    private Boolean includeMemberPosts;

    public Meeting() {
    }

    public Meeting(String id, String name, Boolean includeMemberPosts) {
        this.id = id;
        this.name = name;
        this.includeMemberPosts = includeMemberPosts;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns false when the flag is null. Because MeetingDao binds this primitive result, a null
     * flag is saved as 0 and reads back as false.
     */
    public boolean getIncludeMemberPosts() {
        return Boolean.TRUE.equals(includeMemberPosts);
    }

    public void setIncludeMemberPosts(Boolean includeMemberPosts) {
        this.includeMemberPosts = includeMemberPosts;
    }
}
