/*
 * Deletes every row of business_notifications in one query through clear().
 */
package com.ixrodex.db;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface NotificationsDao {
    @Query("DELETE FROM business_notifications")
    void clear();
}
