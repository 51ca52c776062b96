/*
 * Creates, drops and registers the five entity tables so that sessions can hand out their DAOs.
 * createAllTables, dropAllTables and the constructor each list the DAOs in the same order, so a
 * new entity has to be added in all three places. DevOpenHelper builds the schema the first time
 * the database is opened and rebuilds it when the schema version goes up. newSession shares the
 * registered configs with every session it creates.
 */
package com.cyrozo.ixrodex.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        MeetingDao.createTable(db, ifNotExists);
        NoticationDao.createTable(db, ifNotExists);
        AttendeeDao.createTable(db, ifNotExists);
        InboxItemDao.createTable(db, ifNotExists);
        ChatItemDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // Each table is dropped in its own statement; ifExists adds IF EXISTS so that a missing
        // table does not make execSQL throw.
        for (String table : new String[]{MeetingDao.TABLENAME, NoticationDao.TABLENAME, AttendeeDao.TABLENAME,
                InboxItemDao.TABLENAME, ChatItemDao.TABLENAME}) {
            db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + table + "\"");
        }
    }

    public static class DevOpenHelper extends SQLiteOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // An upgrade drops every table before recreating it, so all stored meetings,
            // notifications, attendees, inbox items and chats are lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(MeetingDao.class);
        registerDaoClass(NoticationDao.class);
        registerDaoClass(AttendeeDao.class);
        registerDaoClass(InboxItemDao.class);
        registerDaoClass(ChatItemDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Defaults to session identity scope, so within one session, loading the same key returns
        // the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
