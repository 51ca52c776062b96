/*
 * Sends reservation requests to a service and, for bookings and updates, turns each reply into a
 * ReservationResult. The suspend methods build a JSON body, run the blocking call with
 * execute().body() and wrap it in safeApiCall or safeCall. The booking, update, delete and
 * check-in methods return an RxJava Single, so nothing is sent until it is subscribed. After a
 * successful create, update or delete, a refresh-my-reservations broadcast is sent on the UI
 * thread of BasicActivity.availableActivity. A delete can first remove the entry from a
 * ReservationsFragment's local cache.
 */
package com.ixrodex.spaces2.sources.api

import android.util.Log

import com.ixrodex.api.BasicApi
import com.ixrodex.api.entity.ApiListResponse
import com.ixrodex.api.entity.ApiResponse
import com.ixrodex.mec2.ui.Mec2BroadcastHelper
import com.ixrodex.spaces2.Spaces2Fragment
import com.ixrodex.spaces2.reservation.ReservationsFragment
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.sources.entities.RecentlyEntity
import com.ixrodex.spaces2.sources.entities.ReservationDataset
import com.ixrodex.spaces2.sources.entities.ReservationOverviewEntity
import com.ixrodex.spaces2.sources.entities.ReservationResult
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.ixrodex.sso.CXSSO
import com.google.gson.JsonObject
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.requestBody

import io.reactivex.Single

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.adapter.rxjava2.ResultWrapper
import retrofit2.adapter.rxjava2.safeApiCall
import retrofit2.adapter.rxjava2.safeCall

class ReservationsApi : BasicApi<ReservationsServices>(ReservationsServices::class.java) {

    suspend fun getRecentlyBook(
        startDate: String?,
        startTime: String?,
        endDate: String?,
        endTime: String?
    ): ResultWrapper<ApiResponse<MutableList<RecentlyEntity>?>?> = safeApiCall {
        // The meeting id comes from meeting(), and the last argument is always the fixed value
        // "default".
        api.getRecentlyBook(
            meeting().id,
            startDate,
            startTime,
            endDate,
            endTime,
            "default"
        ).execute().body()
    }

    suspend fun getReservations(
        type: String?,
        forOthers: String?,
        st: String?,
        et: String?
    ): ResultWrapper<ApiListResponse<ReservationEntity>?> = safeApiCall {
        // Gson's addProperty stores a null String as JSON null, so all five keys are always
        // present, even when a value is null.
        val submit = JsonObject()
        submit.addProperty("type", type)
        submit.addProperty("forOthers", forOthers)
        submit.addProperty("st", st)
        submit.addProperty("et", et)
        submit.addProperty("calendarId", CXSSO.cacheEmail)
        api.getReservations(submit).execute().body()
    }

    suspend fun getDashboard(
        st: String?,
        et: String?
    ) = safeCall {
        val submit = JsonObject()
        submit.addProperty("st", st)
        submit.addProperty("et", et)
        api.getDashboard(submit).execute().body()
    }

    suspend fun getReservationsOverview(
        type: String?,
        forOthers: String?,
        st: String?,
        et: String?
    ): ResultWrapper<ApiListResponse<ReservationOverviewEntity>?> =
        safeApiCall {
            // type, forOthers, st and et go out twice: as separate call arguments and again inside
            // the body.
            val meetingId = meeting().id

            val submit = JsonObject()
            submit.addProperty("type", type)
            submit.addProperty("forOthers", forOthers)
            submit.addProperty("st", st)
            submit.addProperty("et", et)
            submit.addProperty("calendarId", CXSSO.cacheEmail)

            api.getReservationsOverview(
                meetingId,
                type,
                forOthers,
                st,
                et,
                submit
            ).execute().body()
        }

    suspend fun getReservation(
        reservationId: String?,
        type: String?,
        meetingId: String? = null
    ): ResultWrapper<ApiResponse<ReservationEntity?>?> = safeApiCall {
        val submit = JsonObject()
        // Unlike getReservations, keys are added only when non-empty, so with null or empty input
        // the body is just {}.
        if (!reservationId.isNullOrEmpty())
            submit.addProperty("reservationId", reservationId)
        if (!type.isNullOrEmpty())
            submit.addProperty("type", type)
        // The same meetingId fills three parameters and is null when the caller leaves the
        // default.
        api.getReservation(
            meetingId,
            meetingId,
            meetingId,
            reservationId,
            submit
        ).execute().body()
    }

    fun onlineMeetingAuthorize(
        type: String?,
        meetingId: String? = null
    ): Single<ApiResponse<JsonObject>> {
        // The same meetingId fills two parameters.
        return api.onlineMeetingAuthorize(meetingId, meetingId, type)
    }

    fun processReservationResponse(
        response: ApiResponse<JsonObject>,
        requestBody: JSONObject
    ): ReservationResult {
        val result = ReservationResult()
        result.requestBody = requestBody
        // resultMessage and collidingReservations are filled only for failed responses; a success
        // keeps the defaults of a new ReservationResult.
        result.isFailed = response.isError()
        if (result.isFailed) {
            result.resultMessage = response.message()
            try {
                // A null error body becomes "{}", which parses to an object with no dataset, so
                // the collision list stays empty. For example,
                // {"dataset":[{"reservationId":"r1","seriesId":"s1"}]} adds one
                // ReservationDataset(r1, s1).
                val data = (response.getError() ?: "{}")
                val dataObject = JSONObject(data)

                val dataset = dataObject.optJSONArray("dataset")
                dataset?.let { dataSet ->
                    for (i in 0 until dataSet.length()) {
                        result.collidingReservations.add(
                            ReservationDataset(
                                dataSet.getJSONObject(i).getString("reservationId"),
                                dataSet.getJSONObject(i).getString("seriesId")
                            )
                        )
                    }
                }
            } catch (exception: java.lang.Exception) {
                // getString throws if an entry lacks either key, or the error text may not be
                // JSON. Either way, entries added before the throw are kept and the result is
                // still returned as failed.
                exception.printStackTrace()
            }
        }

        return result
    }

    private fun ReservationsApi.createReservation(
        meetingId: String,
        jsonObject: JSONObject
    ): Single<ApiResponse<JsonObject>> {
        // JSONObject.get throws JSONException when a key is missing, so each request must contain
        // startDate, startTime, endDate and endTime, or no call is made.
        Log.d(
            "Breadcrumbs",
            "Booking call: startDate=${jsonObject.get("startDate")} startTime=${jsonObject.get("startTime")} endDate=${jsonObject.get("endDate")} endTime=${jsonObject.get("endTime")}"
        )
        return api.createReservation(
            meetingId,
            meetingId,
            meetingId,
            requestBody(jsonObject)
        )
    }

    fun createReservationForMultipleRanges(
        requests: JSONArray,
        meetingId: String
    ): Single<ArrayList<ReservationResult>> {

        val resultList = ArrayList<ReservationResult>()

        // This seed only starts the chain; the first flatMap ignores its empty response.
        var result: Single<ApiResponse<JsonObject>> = Single.just(ApiResponse())

        // Chain the bookings so they are sent one after another
        for (i in 0 until requests.length()) {
            // Each flatMap subscribes to the next booking only after the previous one succeeds, so
            // the calls go out in array order and resultList keeps that order. With three ranges
            // there are three sequential calls. An error stops the chain, so later ranges are not
            // sent and no list is emitted.
            result = result.flatMap {
                val jsonObject = requests.getJSONObject(i)
                return@flatMap createReservation(meetingId, jsonObject)
                    .doOnSuccess { response ->
                        resultList.add(processReservationResponse(response, jsonObject))
                    }
            }
        }

        // The list is emitted only after the last booking finishes, and then the broadcast is
        // sent. With an empty array, no call is made, an empty list is emitted and the broadcast
        // still goes out.
        return result
            .map { resultList }
            .doOnSuccess {
                sendBroadcastUpdate()
            }
    }

    private fun sendBroadcastUpdate() {
        // With no available activity, no broadcast is sent. Otherwise a helper is created, sends
        // the event and is stopped on the UI thread.
        val activity = BasicActivity.availableActivity
        activity?.runOnUiThread {
            Mec2BroadcastHelper(activity, activity).apply {
                send(Mec2BroadcastHelper.Event.onRefreshMyReservations)
                stop()
            }
        }
    }

    fun updateReservation(
        requestBody: JSONObject,
        meetingId: String
    ): Single<ArrayList<ReservationResult>> {

        // This list only ever holds the single result of this one update.
        val resultList = ArrayList<ReservationResult>()

        return api.updateReservation(
            meetingId,
            meetingId,
            meetingId,
            requestBody(requestBody)
        ).doOnSuccess { result ->
            resultList.add(processReservationResponse(result, requestBody))
        }.map {
            // map replaces the raw response with the list filled in the preceding doOnSuccess.
            resultList
        }.doOnSuccess {
            sendBroadcastUpdate()
        }
    }

    fun updateReservation(
        resourceBookDecorator: ResourceBookDecorator,
        delegateFor: String?,
        meetingId: String? = null,
        onlineMeetingType: String?
    ): Single<ApiResponse<JsonObject>> {

        val submitReservation = JSONObject()
        submitReservation.put("reservationId", resourceBookDecorator.reservationId)
        submitReservation.put("desc", resourceBookDecorator.desc)
        submitReservation.put("endDate", resourceBookDecorator.endDate)
        submitReservation.put("type", resourceBookDecorator.type)
        submitReservation.put("endTime", resourceBookDecorator.endTime)
        submitReservation.put("title", resourceBookDecorator.title)
        submitReservation.put("timezone", resourceBookDecorator.timezone)
        submitReservation.put("startDate", resourceBookDecorator.startDate)
        submitReservation.put("startTime", resourceBookDecorator.startTime)
        // The fallback to meeting().id applies only to the body; the call arguments below still
        // get meetingId as passed, which may be null.
        submitReservation.put(
            "meetingId",
            if (meetingId.isNullOrEmpty()) meeting().id else meetingId
        )
        submitReservation.put("isOnlineMeeting", resourceBookDecorator.isOnlineMeeting)


        if (!onlineMeetingType.isNullOrEmpty()) {
            submitReservation.put("onlineMeetingType", onlineMeetingType)
        }

        if (!resourceBookDecorator.resourceId.isNullOrEmpty())
            // The single resourceId is sent wrapped in a one-element array.
            submitReservation.put("resources", JSONArray().apply {
                put(resourceBookDecorator.resourceId)
            })

        if (!delegateFor.isNullOrEmpty()) {
            submitReservation.put("delegateFor", delegateFor)
        }

        val attendees = resourceBookDecorator.attendees
        // attendees is sent only when the list is non-empty, so an empty or null list leaves the
        // key out.
        if (attendees.isNullOrEmpty().not()) {
            val array = JSONArray()
            attendees?.forEach { array.put(it) }
            submitReservation.put("attendees", array)
        }

        return api.updateReservation(
            meetingId,
            meetingId,
            meetingId,
            requestBody(submitReservation)
        ).doOnSuccess {
            // This is the same broadcast as sendBroadcastUpdate. Here the raw response is returned
            // without being turned into a ReservationResult.
            val activity = BasicActivity.availableActivity
            activity?.runOnUiThread {
                Mec2BroadcastHelper(activity, activity).apply {
                    send(Mec2BroadcastHelper.Event.onRefreshMyReservations)
                    stop()
                }
            }
        }
    }

    fun deleteReservation(
        type: String?,
        reservationId: String?,
        seriesId: String? = null,
        deleteFromCache: Boolean = true,
    ): Single<JsonObject> {
        val meetingId = meeting().id
        return api.deleteReservation(meetingId, JsonObject().apply {
            if (!type.isNullOrEmpty()) {
                addProperty("type", type)
            }
            // seriesId takes precedence, and reservationId is sent only when seriesId is null or
            // empty. If both are empty, only type is sent.
            if (!seriesId.isNullOrEmpty()) {
                addProperty("seriesId", seriesId)
            } else if (!reservationId.isNullOrEmpty()) {
                addProperty("reservationId", reservationId)
            }
        }).doOnSuccess {
            // Without an available activity, both the cache removal and the broadcast are skipped.
            val activity = BasicActivity.availableActivity ?: return@doOnSuccess
            activity.runOnUiThread {
                if (deleteFromCache) {
                    // It takes the first Spaces2Fragment among the activity's fragments, then the
                    // first ReservationsFragment among that fragment's children. If either is
                    // missing, the local removal is skipped but the broadcast still goes out.
                    val fragment = activity.supportFragmentManager.fragments
                        .filterIsInstance<Spaces2Fragment>()
                        .firstOrNull()

                    val reservationsFragment = fragment?.childFragmentManager?.fragments
                        ?.filterIsInstance<ReservationsFragment>()
                        ?.firstOrNull()

                    // The local cache receives both ids as the caller passed them, even when only
                    // seriesId went into the request.
                    reservationsFragment?.deleteReservationFromLocalCache(reservationId, seriesId)
                }

                Mec2BroadcastHelper(activity, activity).apply {
                    send(Mec2BroadcastHelper.Event.onRefreshMyReservations)
                    stop()
                }
            }
        }
    }

    fun checkIn(
        reservationId: String,
        type: String
    ): Single<JsonObject> {
        // Both keys are always added; there is no empty-value check here, unlike
        // deleteReservation.
        val json = JsonObject()
        json.addProperty("reservationId", reservationId)
        json.addProperty("type", type)
        return api.checkIn(json)
    }
}
