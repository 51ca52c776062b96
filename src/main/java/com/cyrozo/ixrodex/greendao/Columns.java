/*
 * Static helpers that every DAO here calls to build its table, bind entity values to statements
 * and read nullable values from cursors. Each read checks isNull first, so a NULL column comes
 * back as null instead of 0 or false.
 */
package com.cyrozo.ixrodex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;

/**
 * Column helpers shared by the DAOs: table creation and null-aware reads and binds.
 */
final class Columns {
    private Columns() {
    }

    /**
     * Builds the DDL from the Property list, with String as TEXT and every other type as INTEGER.
     * For MEETING with ifNotExists true, it yields CREATE TABLE IF NOT EXISTS "MEETING" ("ID" TEXT
     * PRIMARY KEY,"NAME" TEXT,"INCLUDE_MEMBER_POSTS" INTEGER);
     */
    static void create(SQLiteDatabase db, boolean ifNotExists, String table, Property[] properties) {
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(ifNotExists ? "IF NOT EXISTS " : "")
                .append('"').append(table).append("\" (");
        for (int i = 0; i < properties.length; i++) {
            Property p = properties[i];
            String type = p.type == String.class ? "TEXT" : "INTEGER";
            sql.append(i == 0 ? "" : ",").append('"').append(p.columnName).append("\" ").append(type)
                    .append(p.primaryKey ? " PRIMARY KEY" : "");
        }
        db.execSQL(sql.append(");").toString());
    }

    /**
     * Booleans are stored as 1 or 0 and Dates as epoch milliseconds. Any other non-null value must
     * be a Number, or the cast throws ClassCastException.
     */
    static void bind(SQLiteStatement stmt, int index, Object value) {
        if (value == null) stmt.bindNull(index);
        else if (value instanceof String) stmt.bindString(index, (String) value);
        else if (value instanceof Boolean) stmt.bindLong(index, (Boolean) value ? 1L : 0L);
        else if (value instanceof java.util.Date) stmt.bindLong(index, ((java.util.Date) value).getTime());
        else stmt.bindLong(index, ((Number) value).longValue());
    }

    static String str(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    static Boolean bool(Cursor cursor, int index) {
        // Any nonzero value reads as true, so a stored 2 also gives true.
        return cursor.isNull(index) ? null : cursor.getShort(index) != 0;
    }

    static Long lng(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }
}
