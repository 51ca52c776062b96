/*
 * Turns either JSON object type into an OkHttp request body, serialized with toString and typed as
 * UTF-8 application/json.
 */
package com.melvetix.common.ext

import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

fun requestBody(json: JSONObject): RequestBody =
    json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())

fun requestBody(json: JsonObject): RequestBody =
    json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
