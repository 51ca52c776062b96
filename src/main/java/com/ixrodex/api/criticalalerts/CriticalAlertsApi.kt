/*
 * Calls the critical-alert endpoints to fetch alert content, send an alert and send an emergency
 * email. Each suspend method builds a JsonObject body inside safeCall with the current meeting's
 * id and the alert type. The send methods also add the coordinate. Each then calls the matching
 * method of the Retrofit service declared below.
 */
package com.ixrodex.api.criticalalerts

import com.ixrodex.api.BasicApi
import com.ixrodex.api.criticalalerts.entity.CriticalAlertEmailResponse
import com.ixrodex.api.criticalalerts.entity.CriticalAlertsEntity
import com.ixrodex.api.entity.ApiResponse
import com.google.gson.JsonObject
import retrofit2.adapter.rxjava2.safeCall
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.POST

class CriticalAlertsApi : BasicApi<CriticalAlertsApi.CriticalAlertsService>(CriticalAlertsService::class.java) {

    /**
     * Only meetingId and type are sent, and the type is passed through unchanged.
     */
    suspend fun getCriticalAlertsContent(type: String): ApiResponse<CriticalAlertsEntity> {
        return safeCall {
            val requestParam = JsonObject()
            requestParam.addProperty("meetingId", meeting().id)
            requestParam.addProperty("type", type)
            api.getCriticalAlertsContent(requestParam)
        }
    }

    suspend fun sendCriticalAlerts(type: String, coordinate: String): ApiResponse<String> {
        return safeCall {
            val requestParam = JsonObject()
            requestParam.addProperty("meetingId", meeting().id)
            requestParam.addProperty("type", type)
            requestParam.addProperty("coordinate", coordinate)
            api.sendCriticalAlerts(requestParam)
        }
    }

    /**
     * Extra params are added after the fixed fields, so a key named meetingId, type or coordinate
     * replaces that value, and a null map adds nothing.
     */
    suspend fun sendCriticalAlertEmail(type: String, coordinate: String, params: Map<String, String>?): CriticalAlertEmailResponse {
        return safeCall {
            val requestParam = JsonObject()
            requestParam.addProperty("meetingId", meeting().id)
            requestParam.addProperty("type", type)
            requestParam.addProperty("coordinate", coordinate)
            params?.entries?.forEach { entry ->
                requestParam.addProperty(entry.key, entry.value)
            }
            api.sendEmergencyEmail(requestParam)
        }
    }

    interface CriticalAlertsService {
        /**
         * Fetching uses PATCH and sending uses POST on the same path, so the HTTP method alone
         * selects the operation.
         */
        @PATCH("/m/spaces/criticalAlert")
        fun getCriticalAlertsContent(@Body requestParam: JsonObject): ApiResponse<CriticalAlertsEntity>

        @POST("/m/spaces/criticalAlert")
        fun sendCriticalAlerts(@Body requestParam: JsonObject): ApiResponse<String>

        /**
         * This path has no leading slash, so Retrofit resolves it against the base URL's path
         * rather than the host root.
         */
        @POST("m/spaces/sendCall911Email")
        suspend fun sendEmergencyEmail(@Body requestParam: JsonObject): CriticalAlertEmailResponse
    }
}
