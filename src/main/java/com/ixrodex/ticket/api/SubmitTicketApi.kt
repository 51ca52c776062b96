/*
 * Wraps the ticket endpoints in suspend functions that run each Retrofit call synchronously inside
 * safeCall and return only the data field of the response body, or null when there is no body.
 * Main data and option data are fetched with optional extra query pairs. Submit parses a JSON
 * string, adds the image files as base64 JPEG entries and merges in the extra fields, then posts
 * the result.
 */
package com.ixrodex.ticket.api

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.ixrodex.api.BasicApi
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.ticket.gson.STMainData
import com.ixrodex.ticket.gson.STOptData
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melvetix.common.ext.toBase64
import retrofit2.adapter.rxjava2.safeCall
import java.io.File

class SubmitTicketApi : BasicApi<STApiService>(STApiService::class.java) {

    val gson = Gson()

    suspend fun mainData(additionalMap: HashMap<String, String>? = null): STMainData? {
        return safeCall {
            // A null or empty map selects the no-argument overload, so no query map is passed at
            // all.
            if (additionalMap.isNullOrEmpty()) {
                api.mainData().execute().body()?.data
            } else api.mainData(additionalMap).execute().body()?.data
        }
    }

    suspend fun optData(key: String, parentId: String, additional: Map<String, String>): STOptData? {
        return safeCall {
            api.optDataByKey(key, parentId, additional).execute().body()?.data
        }
    }

    suspend fun optCategory(meetingId: String?): STOptData? {
        return safeCall {
            // Categories use the fixed key "category" with the meeting id as parent, and a null id
            // is sent as an empty parentId.
            api.optDataByKey("category", meetingId ?: "", emptyMap()).execute().body()?.data
        }
    }

    suspend fun submit(body: String, imageDataList: List<File?>, additional: Map<String, String>?): JsonObject? {
        return safeCall {
            val dataJson = JsonParser().parse(body).asJsonObject
            // Images are embedded in the request body as base64 data URIs
            if (imageDataList.isNotEmpty()) {
                val images = JsonArray()
                // Null entries are skipped, so the array can be shorter than the list: three files
                // with one null give two objects, each named after its file.
                imageDataList.forEach { file ->
                    if (file != null) {
                        val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                        val base64 = bitmap.toBase64(Bitmap.CompressFormat.JPEG)
                        val imageFileJson = JsonObject()
                        imageFileJson.addProperty("name", file.name)
                        imageFileJson.addProperty("data", "data:image/jpeg;base64,$base64")
                        images.add(imageFileJson)
                    }
                }
                // The "image" property is added whenever the list is non-empty, so a list of only
                // nulls still sends an empty array.
                dataJson.add("image", images)
            }
            // Extra parameters are merged into the body rather than sent as query parameters
            if (additional?.isNotEmpty() == true) {
                additional.forEach {
                    dataJson.addProperty(it.key, it.value)
                }
            }
            api.submit(dataJson).execute().body()?.data
        }
    }
}
