/*
 * Maps ChatItem objects to the CHAT_ITEM table through greenDAO's AbstractDao hooks, using Columns
 * for binding and reading. Unlike the text-keyed DAOs, its key is a Long declared INTEGER PRIMARY
 * KEY, which SQLite uses as the row id. An item inserted with a null id therefore gets an id
 * assigned, and updateKeyAfterInsert copies that id back onto the object. Properties fixes the
 * column order that createTable, bindValues and readEntity all follow.
 */
package com.cyrozo.ixrodex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CHAT_ITEM".
 */
public class ChatItemDao extends AbstractDao<ChatItem, Long> {

    public static final String TABLENAME = "CHAT_ITEM";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Message = new Property(2, String.class, "message", false, "MESSAGE");
        public final static Property SentTime = new Property(3, String.class, "sentTime", false, "SENT_TIME");
        public final static Property IsMe = new Property(4, Boolean.class, "isMe", false, "IS_ME");
        public final static Property IsSent = new Property(5, Boolean.class, "isSent", false, "IS_SENT");
        public final static Property Local_meeting_id = new Property(6, String.class, "local_meeting_id", false, "LOCAL_MEETING_ID");
    }

    public ChatItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        Columns.create(db, ifNotExists, TABLENAME, new Property[]{Properties.Id, Properties.UserId, Properties.Message, Properties.SentTime, Properties.IsMe, Properties.IsSent, Properties.Local_meeting_id});
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ChatItem e) {
        stmt.clearBindings();
        // A null id binds NULL, which lets SQLite assign the next row id on insert.
        Columns.bind(stmt, 1, e.getId());
        Columns.bind(stmt, 2, e.getUserId());
        Columns.bind(stmt, 3, e.getMessage());
        Columns.bind(stmt, 4, e.getSentTime());
        // Booleans are stored as 1 or 0, and null stays NULL.
        Columns.bind(stmt, 5, e.getIsMe());
        Columns.bind(stmt, 6, e.getIsSent());
        Columns.bind(stmt, 7, e.getLocal_meeting_id());
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column instead of 0.
        return Columns.lng(cursor, offset);
    }

    @Override
    protected ChatItem readEntity(Cursor cursor, int offset) {
        ChatItem entity = new ChatItem();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor c, ChatItem e, int o) {
        e.setId(Columns.lng(c, o + 0));
        e.setUserId(Columns.str(c, o + 1));
        e.setMessage(Columns.str(c, o + 2));
        e.setSentTime(Columns.str(c, o + 3));
        // Any nonzero stored value reads as true, and NULL reads as null.
        e.setIsMe(Columns.bool(c, o + 4));
        e.setIsSent(Columns.bool(c, o + 5));
        e.setLocal_meeting_id(Columns.str(c, o + 6));
    }

    @Override
    protected Long updateKeyAfterInsert(ChatItem entity, long rowId) {
        // For example, an item with a null id that lands at row id 7 has getId() return 7
        // afterwards, so later updates and deletes by key find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(ChatItem entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
