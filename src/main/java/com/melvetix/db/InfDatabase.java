/*
 * Room database holding the single key-value table, created lazily as one process-wide instance on
 * the application context.
 */
package com.melvetix.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.melvetix.Infrastructure;
import com.melvetix.filebase.kv.KVDao;
import com.melvetix.filebase.kv.KVEntity;

@Database(entities = {KVEntity.class}, version = 1, exportSchema = false)
public abstract class InfDatabase extends RoomDatabase {
    private static volatile InfDatabase instance;

    public abstract KVDao getKVDao();

    public static InfDatabase getInstance() {
        // Double-checked locking: the volatile field and the second null check inside the lock
        // make racing threads build only one database.
        if (instance == null) {
            synchronized (InfDatabase.class) {
                if (instance == null) {
                    // Queries are allowed on the main thread, and a schema version change drops
                    // and recreates the data instead of migrating it.
                    instance = Room.databaseBuilder(Infrastructure.application, InfDatabase.class, "melvetix_inf.db")
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }
}
