/*
 * Maps Notication objects to the 21-column NOTICATION table through greenDAO's AbstractDao hooks,
 * keyed by the text uuid. Properties fixes each column's ordinal, and createTable, bindValues and
 * readEntity must list the fields in that same order. bindValues builds an array in ordinal order
 * and binds element i at index i + 1, while readEntity reads ordinal n at cursor offset o + n. The
 * one Date field is stored as epoch milliseconds in an INTEGER column and turned back into a Date
 * when read.
 */
package com.cyrozo.ixrodex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "NOTICATION", keyed by uuid (notification id + user email).
 */
public class NoticationDao extends AbstractDao<Notication, String> {

    public static final String TABLENAME = "NOTICATION";

    /**
     * Ordinals run from 0 to 20 with no gaps. Adding a field means a new ordinal here plus
     * matching entries in createTable, bindValues and readEntity.
     */
    public static class Properties {
        /**
         * Text primary key, so two notifications with the same uuid map to one row.
         */
        public final static Property Uuid = new Property(0, String.class, "uuid", true, "UUID");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property LinkType = new Property(3, String.class, "linkType", false, "LINK_TYPE");
        public final static Property SentDateTime = new Property(4, String.class, "sentDateTime", false, "SENT_DATE_TIME");
        public final static Property LinkTo = new Property(5, String.class, "linkTo", false, "LINK_TO");
        public final static Property Message = new Property(6, String.class, "message", false, "MESSAGE");
        public final static Property Source = new Property(7, String.class, "source", false, "SOURCE");
        public final static Property Name = new Property(8, String.class, "name", false, "NAME");
        /**
         * Boolean properties become INTEGER columns holding 1, 0 or NULL.
         */
        public final static Property IsRead = new Property(9, Boolean.class, "isRead", false, "IS_READ");
        public final static Property IsPost = new Property(10, Boolean.class, "isPost", false, "IS_POST");
        public final static Property MeetingId = new Property(11, String.class, "meetingId", false, "MEETING_ID");
        public final static Property Surveylink = new Property(12, String.class, "surveylink", false, "SURVEYLINK");
        public final static Property Completed = new Property(13, String.class, "completed", false, "COMPLETED");
        public final static Property Local_has_read = new Property(14, Boolean.class, "local_has_read", false, "LOCAL_HAS_READ");
        /**
         * Stored through Columns.bind as INTEGER milliseconds since the epoch.
         */
        public final static Property Local_update_time = new Property(15, Date.class, "local_update_time", false, "LOCAL_UPDATE_TIME");
        public final static Property Local_meetingId = new Property(16, String.class, "local_meetingId", false, "LOCAL_MEETING_ID");
        public final static Property Local_userEmail = new Property(17, String.class, "local_userEmail", false, "LOCAL_USER_EMAIL");
        public final static Property Local_from = new Property(18, String.class, "local_from", false, "LOCAL_FROM");
        public final static Property Local_survey_complete = new Property(19, String.class, "local_survey_complete", false, "LOCAL_SURVEY_COMPLETE");
        public final static Property Action = new Property(20, String.class, "action", false, "ACTION");
    }

    public NoticationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * The order of this array sets the table's column order, and it must match the Properties
     * ordinals for the cursor offsets in readEntity to be right.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        Columns.create(db, ifNotExists, TABLENAME, new Property[]{Properties.Uuid, Properties.Id, Properties.UserId,
                Properties.LinkType, Properties.SentDateTime, Properties.LinkTo, Properties.Message, Properties.Source,
                Properties.Name, Properties.IsRead, Properties.IsPost, Properties.MeetingId, Properties.Surveylink,
                Properties.Completed, Properties.Local_has_read, Properties.Local_update_time, Properties.Local_meetingId,
                Properties.Local_userEmail, Properties.Local_from, Properties.Local_survey_complete, Properties.Action});
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Notication e) {
        stmt.clearBindings();
        // Array position equals the Property ordinal, so uuid is element 0 and action is element
        // 20.
        Object[] values = {e.getUuid(), e.getId(), e.getUserId(), e.getLinkType(), e.getSentDateTime(), e.getLinkTo(),
                e.getMessage(), e.getSource(), e.getName(), e.getIsRead(), e.getIsPost(), e.getMeetingId(),
                e.getSurveylink(), e.getCompleted(), e.getLocal_has_read(), e.getLocal_update_time(),
                e.getLocal_meetingId(), e.getLocal_userEmail(), e.getLocal_from(), e.getLocal_survey_complete(), e.getAction()};
        // Bind indexes start at 1, so element 0 binds at 1 and element 20 at 21. Columns.bind
        // chooses string, 1/0, millisecond or NULL binding from each value's runtime type.
        for (int i = 0; i < values.length; i++) Columns.bind(stmt, i + 1, values[i]);
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        return Columns.str(cursor, offset);
    }

    @Override
    protected Notication readEntity(Cursor cursor, int offset) {
        Notication entity = new Notication();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor c, Notication e, int o) {
        // o is the cursor column of UUID, and every other field sits at o plus its ordinal; with o
        // = 0, ACTION is column 20.
        e.setUuid(Columns.str(c, o));
        e.setId(Columns.str(c, o + 1));
        e.setUserId(Columns.str(c, o + 2));
        e.setLinkType(Columns.str(c, o + 3));
        e.setSentDateTime(Columns.str(c, o + 4));
        e.setLinkTo(Columns.str(c, o + 5));
        e.setMessage(Columns.str(c, o + 6));
        e.setSource(Columns.str(c, o + 7));
        e.setName(Columns.str(c, o + 8));
        e.setIsRead(Columns.bool(c, o + 9));
        e.setIsPost(Columns.bool(c, o + 10));
        e.setMeetingId(Columns.str(c, o + 11));
        e.setSurveylink(Columns.str(c, o + 12));
        e.setCompleted(Columns.str(c, o + 13));
        e.setLocal_has_read(Columns.bool(c, o + 14));
        // Read as a nullable Long so a NULL column gives a null Date instead of the epoch start; a
        // stored 1000 becomes a Date one second after the epoch.
        Long time = Columns.lng(c, o + 15);
        e.setLocal_update_time(time == null ? null : new Date(time));
        e.setLocal_meetingId(Columns.str(c, o + 16));
        e.setLocal_userEmail(Columns.str(c, o + 17));
        e.setLocal_from(Columns.str(c, o + 18));
        e.setLocal_survey_complete(Columns.str(c, o + 19));
        e.setAction(Columns.str(c, o + 20));
    }

    @Override
    protected String updateKeyAfterInsert(Notication entity, long rowId) {
        // The uuid is already on the object, so the SQLite row id is ignored.
        return entity.getUuid();
    }

    @Override
    protected String getKey(Notication entity) {
        // A null entity yields a null key instead of throwing.
        return entity == null ? null : entity.getUuid();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
