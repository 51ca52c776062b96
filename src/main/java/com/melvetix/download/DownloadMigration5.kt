/*
 * Moves a database from version 5 to 6 by dropping the downloads table and creating it again with
 * the same columns that version 2 created.
 */
package com.melvetix.download

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

//5-6升级，重建表
class DownloadMigration5 : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            // Dropping first discards every stored download row, so the CREATE below always builds
            // a new table instead of keeping an older one.
            database.execSQL("DROP TABLE IF EXISTS `${OKDownload.TABLE_NAME}`")
            database.execSQL("CREATE TABLE IF NOT EXISTS `${OKDownload.TABLE_NAME}` (" +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`url` TEXT NOT NULL, " +
                    "`filename` TEXT NOT NULL, " +
                    "`parentPath` TEXT NOT NULL, " +
                    "`additional` TEXT NOT NULL, " +
                    "`created` INTEGER NOT NULL, " +
                    "`isFinish` INTEGER NOT NULL, " +
                    "`header` TEXT NOT NULL, " +
                    "`priority` INTEGER NOT NULL, " +
                    "`isWifiRequires` INTEGER NOT NULL)")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
