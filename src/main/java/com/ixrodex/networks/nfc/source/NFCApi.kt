package com.ixrodex.networks.nfc.source

import com.ixrodex.api.BasicApi
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.api.entity.toApiEntity
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * What an NFC tag points at: a desk or room to book, or a piece of eContent.
 */
object NFCApi {

    data class NfcTag(
        val id: String? = null,
        val meetingId: String? = null,
        val type: String? = null,
        val bookingType: String? = null,
        val inMeeting: String? = null
    )

    data class EContent(
        val id: String = "",
        val title: String = "",
        val description: String = "",
        val fileType: String = "",
        val source: String = "",
        val link: String = "",
        val type: String = "",
        val restrictAccess: Boolean = false,
        val restrictAccessEmail: String = "",
        val share: Boolean = false
    )

    interface NFCService {
        @GET("/m/qrcode/getInfo")
        fun tag(@Query("id") id: String, @Query("type") type: String): Single<ApiResponse<NfcTag>>

        @GET("/m/econtent/detail")
        fun eContent(@Query("id") id: String): Single<ApiResponse<EContent>>
    }

    private class Api : BasicApi<NFCService>(NFCService::class.java)

    private val api by lazy { Api().api }

    /**
     * GET /m/qrcode/getInfo?id=<tag>&type=nfc
     */
    fun getTag(tag: String): Single<NfcTag> = api.tag(tag, "nfc").toApiEntity()

    fun getEContent(id: String): Single<ApiResponse<EContent>> = api.eContent(id)
}
