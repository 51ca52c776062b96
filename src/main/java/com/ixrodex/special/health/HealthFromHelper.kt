/*
 * Stores today's date under a fixed key-value key when the user confirms. Until that same date is
 * stored, isExpired reports true.
 */
package com.ixrodex.special.health

import com.google.gson.Gson
import com.ixrodex.plugin.healthform.HealthFormActivity
import com.melvetix.common.base.BasicActivity
import com.melvetix.db.InfDatabase
import com.melvetix.filebase.kv.insertOrUpdate2DB
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The user's health-form confirmation; it holds for the day it was given.
 */
object HealthFromHelper {
    private const val KEY = "health_form_confirmed"

    /**
     * A missing row always counts as expired, because null never equals the JSON string.
     */
    val isExpired: Boolean
        get() = InfDatabase.getInstance().getKVDao().query(KEY)?.value != Gson().toJson(today())

    fun confirm() = today().insertOrUpdate2DB(KEY)

    fun toConfirmPage(activity: BasicActivity) = HealthFormActivity.start(activity)

    /**
     * The date follows the device's default time zone, so a confirmation expires when the local
     * day changes.
     */
    private fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
}
