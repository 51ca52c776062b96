/*
 * Maps InboxItem objects to the INBOX_ITEM table through greenDAO's AbstractDao hooks, keyed by
 * the attendee id as text. Properties sets the column order, and createTable, bindValues and
 * readEntity follow it through the Columns helpers. Reordering a Property therefore means changing
 * all three. The unread count is the only numeric column, and it is read straight from the cursor
 * instead of through Columns.
 */
package com.cyrozo.ixrodex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "INBOX_ITEM".
 */
public class InboxItemDao extends AbstractDao<InboxItem, String> {

    public static final String TABLENAME = "INBOX_ITEM";

    public static class Properties {
        /**
         * Text primary key, so a second item for the same attendee conflicts with or replaces the
         * first instead of adding a row.
         */
        public final static Property AttendeeId = new Property(0, String.class, "attendeeId", true, "ATTENDEE_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Photo = new Property(2, String.class, "photo", false, "PHOTO");
        public final static Property LastMessage = new Property(3, String.class, "lastMessage", false, "LAST_MESSAGE");
        public final static Property SentTime = new Property(4, String.class, "sentTime", false, "SENT_TIME");
        /**
         * Integer becomes an INTEGER column in Columns.create.
         */
        public final static Property Unread = new Property(5, Integer.class, "unread", false, "UNREAD");
        public final static Property Local_meeting_id = new Property(6, String.class, "local_meeting_id", false, "LOCAL_MEETING_ID");
    }

    public InboxItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        Columns.create(db, ifNotExists, TABLENAME, new Property[]{Properties.AttendeeId, Properties.Name, Properties.Photo, Properties.LastMessage, Properties.SentTime, Properties.Unread, Properties.Local_meeting_id});
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, InboxItem e) {
        stmt.clearBindings();
        Columns.bind(stmt, 1, e.getAttendeeId());
        Columns.bind(stmt, 2, e.getName());
        Columns.bind(stmt, 3, e.getPhoto());
        Columns.bind(stmt, 4, e.getLastMessage());
        Columns.bind(stmt, 5, e.getSentTime());
        // Binds the count as a long, or NULL when unread is null.
        Columns.bind(stmt, 6, e.getUnread());
        Columns.bind(stmt, 7, e.getLocal_meeting_id());
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        return Columns.str(cursor, offset);
    }

    @Override
    protected InboxItem readEntity(Cursor cursor, int offset) {
        InboxItem entity = new InboxItem();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor c, InboxItem e, int o) {
        e.setAttendeeId(Columns.str(c, o + 0));
        e.setName(Columns.str(c, o + 1));
        e.setPhoto(Columns.str(c, o + 2));
        e.setLastMessage(Columns.str(c, o + 3));
        e.setSentTime(Columns.str(c, o + 4));
        // Checks isNull first because getInt cannot return null; without the check, an unknown
        // count would come back as a number.
        e.setUnread(c.isNull(o + 5) ? null : c.getInt(o + 5));
        e.setLocal_meeting_id(Columns.str(c, o + 6));
    }

    @Override
    protected String updateKeyAfterInsert(InboxItem entity, long rowId) {
        // The key is the attendee id already on the object, so the SQLite row id is not used.
        return entity.getAttendeeId();
    }

    @Override
    protected String getKey(InboxItem entity) {
        // A null entity yields a null key instead of throwing.
        return entity == null ? null : entity.getAttendeeId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
