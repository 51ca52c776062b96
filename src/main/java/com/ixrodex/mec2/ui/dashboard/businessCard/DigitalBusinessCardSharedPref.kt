/*
 * Keeps at most one business card on the device, stored as a JSON string under a single key in a
 * private preferences file. saveDigitalBusinessCard serializes the card with Gson and overwrites
 * the previous entry. readDigitalBusinessCard returns null for a missing or empty entry and
 * otherwise parses the JSON back into a card.
 */
package com.ixrodex.mec2.ui.dashboard.businessCard

import android.content.Context
import android.content.SharedPreferences
import com.ixrodex.mec2.ui.dashboard.businessCard.model.DigitalBusinessCard
import com.google.gson.Gson

object DigitalBusinessCardSharedPref {

    private const val FILE_NAME = "digitalBusinessCard"
    private const val KEY = "digitalBusinessCard"

    /**
     * Created on first use and reused for every save and read.
     */
    private val gson: Gson by lazy { Gson() }

    private fun getPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    }

    private fun getEditor(context: Context): SharedPreferences.Editor {
        return getPreferences(context).edit()
    }

    private fun writeString(context: Context, value: String) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after a save already sees the new card.
        getEditor(context).putString(KEY, value).apply()
    }

    private fun readString(context: Context): String {
        return getPreferences(context).getString(KEY, "") ?: ""
    }

    fun saveDigitalBusinessCard(context: Context, digitalBusinessCard: DigitalBusinessCard) {
        val value = gson.toJson(digitalBusinessCard)
        writeString(
            context = context,
            value = value
        )
    }

    fun readDigitalBusinessCard(context: Context): DigitalBusinessCard? {
        val value = readString(context = context)
        // Stored text that is not valid card JSON is not handled here, so a Gson parse exception
        // would reach the caller.
        return if (value.isNotEmpty()) gson.fromJson(value, DigitalBusinessCard::class.java) else null
    }
}
