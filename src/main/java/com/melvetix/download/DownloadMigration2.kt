/*
 * Moves a database from version 1 to 2 by creating the business_downloads table, whose columns
 * match the fields of the download settings class in this package.
 */
package com.melvetix.download

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class DownloadMigration2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            // IF NOT EXISTS leaves an existing table and its rows as they are, so this step does
            // not fail when the table is already present.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `business_downloads` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`url` TEXT NOT NULL, " +
                        "`filename` TEXT NOT NULL, " +
                        "`parentPath` TEXT NOT NULL, " +
                        "`additional` TEXT NOT NULL, " +
                        "`created` INTEGER NOT NULL, " +
                        "`isFinish` INTEGER NOT NULL, " +
                        "`header` TEXT NOT NULL, " +
                        "`priority` INTEGER NOT NULL, " +
                        "`isWifiRequires` INTEGER NOT NULL)"
            )
        } catch (e: Exception) {
            // Any SQL error is only printed, so migrate returns normally and the version step
            // still completes.
            e.printStackTrace()
        }

    }
}
