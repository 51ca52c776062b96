/*
 * Room access to the business_kv table: look up one row by key, write a row replacing any with
 * that key, and delete every row.
 */
package com.melvetix.filebase.kv;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface KVDao {
    /**
     * Returns null when no row has the key.
     */
    @Query("SELECT * FROM business_kv WHERE `key` = :key LIMIT 1")
    KVEntity query(String key);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrUpdate(KVEntity entity);

    @Query("DELETE FROM business_kv")
    void clear();
}
