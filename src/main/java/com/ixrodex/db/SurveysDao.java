/*
 * Deletes every row of business_surveys in one query through clear().
 */
package com.ixrodex.db;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface SurveysDao {
    @Query("DELETE FROM business_surveys")
    void clear();
}
