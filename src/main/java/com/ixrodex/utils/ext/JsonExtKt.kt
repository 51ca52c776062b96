package com.ixrodex.utils.ext

import com.google.gson.JsonObject

/**
 * The value of key as text; null when missing, null or not a primitive.
 */
fun JsonObject.optString(key: String): String? =
    get(key)?.takeIf { it.isJsonPrimitive }?.asString
