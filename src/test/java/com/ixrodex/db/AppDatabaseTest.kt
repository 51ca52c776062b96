package com.ixrodex.db

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    @Test
    fun clearEmptiesNotificationsAndSurveys() {
        val db = AppDatabase.getInstance()
        val sql = db.openHelper.writableDatabase
        fun count(table: String) = sql.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }
        val n = db.query("SELECT * FROM business_notifications", null).use { c -> c.columnNames.toList() }
        val s = db.query("SELECT * FROM business_surveys", null).use { c -> c.columnNames.toList() }
        fun insert(table: String, columns: List<String>, id: String) = sql.execSQL(
            "INSERT INTO $table (${columns.joinToString()}) VALUES (${columns.joinToString { "?" }})",
            columns.map { if (it == "id") id else if (it.startsWith("is") || it == "completed" && table.endsWith("notifications")) 0 else "" }.toTypedArray())
        insert("business_notifications", n, "n1")
        insert("business_surveys", s, "s1")
        assertEquals(1, count("business_notifications"))
        assertEquals(1, count("business_surveys"))
        db.notificationsDao.clear()
        db.surveysDao.clear()
        assertEquals(0, count("business_notifications"))
        assertEquals(0, count("business_surveys"))
    }
}
