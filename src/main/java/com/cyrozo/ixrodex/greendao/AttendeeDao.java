/*
 * Maps Attendee objects to the ATTENDEE table through greenDAO's AbstractDao hooks. Properties
 * fixes each field's column index and name. createTable builds the table from them, bindValues
 * writes the fields in that order and readEntity reads them back at the same offsets, all through
 * Columns. The key is the text id, so it comes from the object and not from the SQLite row id.
 */
package com.cyrozo.ixrodex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ATTENDEE".
 */
public class AttendeeDao extends AbstractDao<Attendee, String> {

    public static final String TABLENAME = "ATTENDEE";

    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Email = new Property(2, String.class, "email", false, "EMAIL");
        public final static Property MeetingId = new Property(3, String.class, "meetingId", false, "MEETING_ID");
    }

    public AttendeeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        Columns.create(db, ifNotExists, TABLENAME, new Property[]{Properties.Id, Properties.Name, Properties.Email, Properties.MeetingId});
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Attendee e) {
        // Clearing first stops values left on a reused statement by the previous entity from
        // leaking into this row.
        stmt.clearBindings();
        // Bind indexes start at 1 while Property ordinals start at 0, so ordinal n binds at n+1.
        Columns.bind(stmt, 1, e.getId());
        Columns.bind(stmt, 2, e.getName());
        Columns.bind(stmt, 3, e.getEmail());
        Columns.bind(stmt, 4, e.getMeetingId());
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        return Columns.str(cursor, offset);
    }

    @Override
    protected Attendee readEntity(Cursor cursor, int offset) {
        Attendee entity = new Attendee();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor c, Attendee e, int o) {
        // o is the cursor column of ID; with o = 0, NAME is column 1 and MEETING_ID is column 3,
        // matching the Properties order.
        e.setId(Columns.str(c, o + 0));
        e.setName(Columns.str(c, o + 1));
        e.setEmail(Columns.str(c, o + 2));
        e.setMeetingId(Columns.str(c, o + 3));
    }

    @Override
    protected String updateKeyAfterInsert(Attendee entity, long rowId) {
        // The key is the id the caller supplied, so the row id from the insert is ignored.
        return entity.getId();
    }

    @Override
    protected String getKey(Attendee entity) {
        // A null entity yields a null key instead of throwing.
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
