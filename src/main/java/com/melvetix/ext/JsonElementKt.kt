/*
 * Reads a JSON element as a string, giving null for a missing or JSON null element.
 */
package com.melvetix.ext

import com.google.gson.JsonElement

fun JsonElement?.asString(): String? = if (this == null || isJsonNull) null else asString
