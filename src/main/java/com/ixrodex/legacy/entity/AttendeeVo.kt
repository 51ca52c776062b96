package com.ixrodex.legacy.entity

import com.google.gson.JsonObject
import com.ixrodex.api.entity.ApiResponse

/**
 * One page of an agenda item's attendees, each as the server's JSON object.
 */
class AttendeeVo(val total: Int? = null) : ApiResponse<List<JsonObject>>()
