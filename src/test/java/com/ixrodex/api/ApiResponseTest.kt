package com.ixrodex.api

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.ixrodex.api.entity.ApiListResponse
import com.ixrodex.api.entity.ApiResponse
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ApiResponseTest {
    private val gson = Gson()
    private val type = object : TypeToken<ApiResponse<JsonObject>>() {}.type

    private fun parse(json: String): ApiResponse<JsonObject> = gson.fromJson(json, type)

    @Test
    fun succeededAnd200AreSuccess() {
        val ok = parse("""{"result":"succeeded","code":200,"data":{"id":"r1"}}""")
        assertTrue(ok.isSucceeded)
        assertTrue(ok.isSucceeded())
        assertFalse(ok.isError())
        assertFalse(ok.isUnauthorized)
        assertEquals("r1", ok.data?.get("id")?.asString)
        assertTrue(parse("""{"result":"200"}""").isSucceeded())
    }

    @Test
    fun failedEnvelopeGivesItsMessage() {
        val failed = parse("""{"result":"failed","code":400,"error":"Room taken"}""")
        assertTrue(failed.isError())
        assertEquals("Room taken", failed.message())
        assertEquals("Prefer this", parse("""{"result":"failed","error":"x","message":"Prefer this"}""").message())
        assertNull(parse("""{"result":"failed"}""").message())
    }

    @Test
    fun code401IsUnauthorized() {
        val response = parse("""{"result":"failed","code":401,"error":"Unauthorized"}""")
        assertTrue(response.isUnauthorized())
        assertEquals("401", response.code)
    }

    @Test
    fun offlineAnswerIsAnError() {
        val offline = parse("""{"error":"No internet connection"}""")
        assertFalse(offline.isSucceeded)
        assertEquals("No internet connection", offline.getError())
    }

    @Test
    fun errorObjectIsKeptAsJsonText() {
        val conflict = parse("""{"result":"failed","error":{"dataset":[{"reservationId":"a","seriesId":"s"}]}}""")
        val dataset = JSONObject(conflict.getError()!!).getJSONArray("dataset")
        assertEquals("a", dataset.getJSONObject(0).getString("reservationId"))
    }

    @Test
    fun listResponseReadsPaging() {
        val listType = object : TypeToken<ApiListResponse<String>>() {}.type
        val list: ApiListResponse<String> =
            gson.fromJson("""{"result":"succeeded","total":3,"pageIndex":1,"next":"n","data":["a","b"]}""", listType)
        assertEquals(3, list.total)
        assertEquals(1, list.pageIndex)
        assertEquals("n", list.next)
        assertEquals(listOf("a", "b"), list.data)
    }
}
