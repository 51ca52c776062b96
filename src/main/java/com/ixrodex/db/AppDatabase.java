/*
 * Holds one process-wide Room database with the notification and survey tables. It is built lazily
 * on the first getInstance call from the application context, and the DAOs come from the returned
 * instance.
 */
package com.ixrodex.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ixrodex.notifications.source.entities.NotificationEntity;
import com.ixrodex.notifications.source.entities.SurveyEntity;
import com.melvetix.Infrastructure;

@Database(entities = {NotificationEntity.class, SurveyEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // volatile, so a thread that sees a non-null value also sees the fully built database.
    private static volatile AppDatabase instance;

    public abstract NotificationsDao getNotificationsDao();

    public abstract SurveysDao getSurveysDao();

    public static AppDatabase getInstance() {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                // Checked again under the lock so that two first callers build only one database.
                if (instance == null) {
                    // Queries may run on the main thread; when the version changes without a
                    // migration, the tables are dropped and recreated and their rows are lost.
                    instance = Room.databaseBuilder(Infrastructure.application, AppDatabase.class, "ixrodex_business.db")
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }
}
