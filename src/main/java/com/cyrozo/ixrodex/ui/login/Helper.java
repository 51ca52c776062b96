/*
 * Looks up a key in the app database's key-value table and decodes its stored JSON back to a
 * string; a missing row or value gives null.
 */
package com.cyrozo.ixrodex.ui.login;

import com.google.gson.Gson;
import com.melvetix.db.InfDatabase;
import com.melvetix.filebase.kv.KVEntity;

/**
 * Reads back a string stored with KVKt.insertOrUpdate2DB.
 */
public class Helper {
    public String query(String key) {
        KVEntity entity = InfDatabase.getInstance().getKVDao().query(key);
        if (entity == null || entity.value == null) return null;
        return new Gson().fromJson(entity.value, String.class);
    }
}
