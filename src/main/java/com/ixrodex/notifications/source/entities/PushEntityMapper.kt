/*
 * Parses a push JSON string with Gson into a PushEntity, returning null when
 * GlobalHelper.getUser() is null or parsing throws, and keeps the raw JSON as rowMessage.
 */
package com.ixrodex.notifications.source.entities

import com.ixrodex.utils.GlobalHelper
import com.google.gson.Gson

object PushEntityMapper {

    fun fromJson(json: String): PushEntity? {
        if (GlobalHelper.getUser() == null) return null
        val pushEntity: PushEntity = try {
            Gson().fromJson(json, PushEntity::class.java)
        } catch (e: Exception) {
            return null
        }
        if (pushEntity.rowMessage.isEmpty()) {
            pushEntity.rowMessage = json
        }
        return pushEntity
    }
}
