package com.melvetix.filebase.kv;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the key-value table; the value is the Gson JSON of what was stored.
 */
@Entity(tableName = "business_kv")
public class KVEntity {
    @PrimaryKey
    @NonNull
    public String key;

    public String value;

    public KVEntity(@NonNull String key, String value) {
        this.key = key;
        this.value = value;
    }
}
