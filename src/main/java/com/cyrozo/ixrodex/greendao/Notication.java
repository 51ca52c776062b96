/*
 * A notification record that keeps the server's fields next to local_ fields tracking read state,
 * survey completion, owning meeting, user email and origin on the device. Besides plain accessors,
 * two methods prepare a copy for storage. setupAsNew fills the local fields for a brand-new
 * record. bindLocal merges an incoming copy with a previously stored one, carrying over the stored
 * local fields and keeping any read or completed flag that either copy has set. setIsRead also
 * writes local_has_read, so the two read flags move together whenever it is called.
 */
package com.cyrozo.ixrodex.greendao;

import com.ixrodex.user.source.entities.UserEntity;
import com.v6.utils.CXGlobalTools;

import java.util.Date;

public class Notication {

    /**
     * Local key; setupAsNew and bindLocal build it by plain string concatenation.
     */
    private String uuid;
    private String id;
    private String userId;
    private String linkType;
    private String sentDateTime;
    private String linkTo;
    private String message;
    private String source;
    private String name;
    private Boolean isRead;
    private Boolean isPost;
    private String meetingId;
    private String surveylink;
    private String completed; // 0 Incompleted, 1 Completed
    /**
     * Not set by the full constructor; only setAction writes it.
     */
    private String action;


    // local use
    private Boolean local_has_read;
    private Date local_update_time;
    private String local_meetingId;
    private String local_userEmail;
    private String local_from;
    private String local_survey_complete;



    public Notication() {
    }

    /**
     * Sets only uuid; every other field stays null.
     */
    public Notication(String uid) {
        this.uuid = uid;
    }

    /**
     * Copies every field except action, which stays null.
     */
    public Notication(String uuid, String id, String userId, String linkType,
            String sentDateTime, String linkTo, String message, String source,
            String name, Boolean isRead, Boolean isPost, String meetingId,
            String surveylink, String completed, Boolean local_has_read,
            Date local_update_time, String local_meetingId,
            String local_userEmail, String local_from,
            String local_survey_complete) {
        this.uuid = uuid;
        this.id = id;
        this.userId = userId;
        this.linkType = linkType;
        this.sentDateTime = sentDateTime;
        this.linkTo = linkTo;
        this.message = message;
        this.source = source;
        this.name = name;
        this.isRead = isRead;
        this.isPost = isPost;
        this.meetingId = meetingId;
        this.surveylink = surveylink;
        this.completed = completed;
        this.local_has_read = local_has_read;
        this.local_update_time = local_update_time;
        this.local_meetingId = local_meetingId;
        this.local_userEmail = local_userEmail;
        this.local_from = local_from;
        this.local_survey_complete = local_survey_complete;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getSentDateTime() {
        return sentDateTime;
    }

    public void setSentDateTime(String sentDateTime) {
        this.sentDateTime = sentDateTime;
    }

    public String getLinkTo() {
        return linkTo;
    }

    public void setLinkTo(String linkTo) {
        this.linkTo = linkTo;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getIsRead() {
        return isRead;
    }

    /**
     * Overwrites local_has_read too, so an earlier setLocal_has_read call is undone by this one.
     */
    public void setIsRead(Boolean isRead) {
        this.local_has_read = isRead;
        this.isRead = isRead;
    }

    public Boolean getIsPost() {
        return isPost;
    }

    public void setIsPost(Boolean isPost) {
        this.isPost = isPost;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getSurveylink() {
        return surveylink;
    }

    public void setSurveylink(String surveylink) {
        this.surveylink = surveylink;
    }

    public String getCompleted() {
        return completed;
    }

    public void setCompleted(String completed) {
        this.completed = completed;
    }

    public Boolean getLocal_has_read() {
        return local_has_read;
    }

    public void setLocal_has_read(Boolean local_has_read) {
        this.local_has_read = local_has_read;
    }

    public Date getLocal_update_time() {
        return local_update_time;
    }

    public void setLocal_update_time(Date local_update_time) {
        this.local_update_time = local_update_time;
    }

    public String getLocal_meetingId() {
        return local_meetingId;
    }

    public void setLocal_meetingId(String local_meetingId) {
        this.local_meetingId = local_meetingId;
    }

    public String getLocal_userEmail() {
        return local_userEmail;
    }

    public void setLocal_userEmail(String local_userEmail) {
        this.local_userEmail = local_userEmail;
    }

    public String getLocal_from() {
        return local_from;
    }

    public void setLocal_from(String local_from) {
        this.local_from = local_from;
    }

    public String getLocal_survey_complete() {
        return local_survey_complete;
    }

    public void setLocal_survey_complete(String local_survey_complete) {
        this.local_survey_complete = local_survey_complete;
    }

    public void setupAsNew(String userEmail, String id, String meetingId, String source) {
        this.setUuid(id + meetingId + userEmail);
        this.setIsPost(false);
        this.setLocal_meetingId(meetingId);
        this.setLocal_userEmail(userEmail);
        this.setLocal_from(source);
        this.setLocal_has_read(this.getIsRead()!=null?this.getIsRead():false);
        this.setIsRead(this.getIsRead()!=null?this.getIsRead():false);
    }

    /**
     * Reads the current user on every call but calls getUseremail on it only when old is null.
     * With a stored copy, uuid, local_meetingId, local_userEmail and local_from all come from old.
     * Without one, uuid is id plus the user's email (no meetingId, unlike setupAsNew),
     * local_meetingId copies meetingId, and local_from keeps this record's own value.
     */
    public void bindLocal(Notication old) {
        UserEntity user = CXGlobalTools.INSTANCE.getCurrentUser();
        this.setUuid(old!=null?old.getUuid():(this.getId()+user.getUseremail()));
        // isPost is true only if old exists and its isPost is true; a null counts as false.
        this.setIsPost(old!=null?(old.getIsPost()!=null&&old.getIsPost()):false);
        this.setLocal_meetingId(old!=null?old.getLocal_meetingId():meetingId);
        this.setLocal_userEmail(old!=null?old.getLocal_userEmail():user.getUseremail());
        this.setLocal_from(old!=null?old.getLocal_from():local_from);
        // Completed is "1" if either copy says "1". Both completed and local_survey_complete
        // take the result.
        boolean isCompleted = (old!=null&&old.getCompleted()!=null&&old.getCompleted().equals("1"))||(this.getCompleted()!=null&&this.getCompleted().equals("1"));
        // Example: old completed "1" and this completed "0" give "1"; both null give "0".
        this.setCompleted(isCompleted?"1":"0");
        this.setLocal_survey_complete(isCompleted?"1":"0");
        // Same rule for read: true if either old's local flag or this isRead
        // is true.
        boolean isRead = (old!=null&&old.getLocal_has_read()!=null&&old.getLocal_has_read())||(this.getIsRead()!=null&&this.getIsRead());
        // Example: old local_has_read true and this isRead false give true in both flags, so a
        // read mark held by the stored copy survives an unread copy from the server.
        this.setLocal_has_read(isRead);
        this.setIsRead(isRead);
    }


}
