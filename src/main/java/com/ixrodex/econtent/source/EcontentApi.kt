package com.ixrodex.econtent.source

import com.ixrodex.api.BasicApi
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.econtent.entities.BriefcaseEntity
import com.ixrodex.econtent.entities.EContentEntity
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * eContent of an agenda and the user's briefcase.
 */
object EcontentApi : BasicApi<EcontentApi.Service>(Service::class.java) {
    interface Service {
        @GET("/m/econtent")
        fun eContents(@Query("meetingId") meetingId: String, @Query("agendaId") agendaId: String?): Single<ApiResponse<List<EContentEntity>>>

        @GET("/m/econtent/detail")
        fun eContent(@Query("id") id: String): Single<ApiResponse<EContentEntity>>

        @GET("/m/briefcase")
        fun briefcase(): Single<ApiResponse<List<BriefcaseEntity>>>

        @PUT("/m/briefcase")
        fun addBriefcase(@Body body: JsonObject): Single<ApiResponse<JsonElement>>

        @HTTP(method = "DELETE", path = "/m/briefcase", hasBody = true)
        fun removeBriefcase(@Body body: JsonObject): Single<ApiResponse<JsonElement>>
    }

    fun getEContents(agendaId: String): Single<List<EContentEntity>> =
        api.eContents(meeting().id, agendaId.ifEmpty { null }).map { it.data.orEmpty() }

    /** The item an NFC/QR "ext" names; its link says where it opens. */
    fun getEContent(ext: String): Single<EContentEntity> =
        api.eContent(ext).map { it.data ?: throw IllegalStateException(it.message() ?: "Content not found") }

    fun getBriefcase(): Single<List<BriefcaseEntity>> = api.briefcase().map { it.data.orEmpty() }

    fun setBriefcase(id: String, add: Boolean): Single<ApiResponse<JsonElement>> {
        val body = JsonObject().apply { addProperty("id", id) }
        return if (add) api.addBriefcase(body) else api.removeBriefcase(body)
    }
}
