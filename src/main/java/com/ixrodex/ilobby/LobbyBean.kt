/*
 * Wraps one raw JSON object as its own list row type.
 */
package com.ixrodex.ilobby

import com.google.gson.JsonObject

data class LobbyBean(val json: JsonObject)
