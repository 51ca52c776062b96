/*
 * Maps Meeting objects to the MEETING table through greenDAO's AbstractDao hooks, keyed by the
 * meeting id as text. Properties sets the three columns in order, and createTable, bindValues and
 * readEntity follow that order through Columns.
 */
package com.cyrozo.ixrodex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MEETING".
 */
public class MeetingDao extends AbstractDao<Meeting, String> {

    public static final String TABLENAME = "MEETING";

    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property IncludeMemberPosts = new Property(2, Boolean.class, "includeMemberPosts", false, "INCLUDE_MEMBER_POSTS");
    }

    public MeetingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        Columns.create(db, ifNotExists, TABLENAME, new Property[]{Properties.Id, Properties.Name, Properties.IncludeMemberPosts});
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Meeting e) {
        stmt.clearBindings();
        Columns.bind(stmt, 1, e.getId());
        Columns.bind(stmt, 2, e.getName());
        // getIncludeMemberPosts returns a primitive, so this always binds 1 or 0 and never NULL.
        Columns.bind(stmt, 3, e.getIncludeMemberPosts());
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        // offset points at the ID column, which holds the key.
        return Columns.str(cursor, offset);
    }

    @Override
    protected Meeting readEntity(Cursor cursor, int offset) {
        Meeting entity = new Meeting();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor c, Meeting e, int o) {
        e.setId(Columns.str(c, o + 0));
        e.setName(Columns.str(c, o + 1));
        // A NULL flag column still reads back as null here; only getIncludeMemberPosts turns it
        // into false.
        e.setIncludeMemberPosts(Columns.bool(c, o + 2));
    }

    @Override
    protected String updateKeyAfterInsert(Meeting entity, long rowId) {
        // The key is the meeting id already set on the object, so the row id is ignored.
        return entity.getId();
    }

    @Override
    protected String getKey(Meeting entity) {
        // A null entity yields a null key instead of throwing.
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
