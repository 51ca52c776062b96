/*
 * Keeps the user's own and others' reservation lists in LiveData and loads them page by page in
 * date windows from the reservations API, merging each page into the cached list by reservation
 * id. Setting firstPageStartDate resets both paging cursors. Each getReservations call then reads
 * lastPageEndDate, reports the window it will load through onDatesFetching, fetches it and moves
 * the cursors forward. Delete and check-in go to the server, while deleteReservationFromLocalCache
 * and updateReservation only edit the cached lists. They assign a new value so that observers are
 * notified.
 */
package com.ixrodex.spaces2.reservation

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ixrodex.R
import com.ixrodex.api.entity.observeMain
import com.ixrodex.api.entity.subscribeIO
import com.ixrodex.main.source.meetings.entities.getZoneDateTimeNow
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.reservation.entities.endDateTime
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.utils.GlobalHelper
import com.melvetix.BasicViewModel
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.string
import com.melvetix.common.ext.toArrayList
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.time.ZonedDateTime

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.adapter.rxjava2.toApiEntity

class ReservationViewModel : BasicViewModel() {
    /**
     * Length in days of one paged window; it also sets how far a single-day load's reported range
     * is stretched.
     */
    val days = 7


    val myReservations = MutableLiveData<ArrayList<ReservationEntity>>()

    val othersReservations = MutableLiveData<ArrayList<ReservationEntity>>()

    //first page selected date
    var firstPageStartDate: ZonedDateTime = Spaces2Helper.getDecrementDateTime()
        set(value) {
            // Both cursors collapse onto the chosen date, so the next multi-day fetch begins at
            // midnight of the following day.
            field = value
            lastPageStartDate = value
            lastPageEndDate = value
        }

    //Last page start date

    //Fetched data will start and end on this date
    var lastPageStartDate = Spaces2Helper.getDecrementDateTime()
    // Fetch data upto this date
    var lastPageEndDate: ZonedDateTime = Spaces2Helper.getDecrementDateTime()

    /**
     * Picks which list a fetch fills and the API flag sent (1 for others, 0 for own);
     * getReservations reads it only after reporting the range.
     */
    var isOther: Boolean = false

    /**
     * Invoked on the main thread with the start and end of the window about to be requested,
     * before the request is made.
     */
    var onDatesFetching: (ZonedDateTime, ZonedDateTime) -> Unit = { _, _ -> }

    /**
     * A non-empty seriesId removes every entry of that series; otherwise only entries whose
     * reservationId equals resourceId are removed.
     */
    fun deleteReservationFromLocalCache(resourceId: String?, seriesId: String?) {
        try {
            // The existing list is changed in place and assigned back so LiveData notifies; a null
            // list stays null.
            myReservations.value = myReservations.value?.apply {
                removeIf { if (!seriesId.isNullOrEmpty()) it.seriesId == seriesId else it.reservationId == resourceId }
            }

            othersReservations.value = othersReservations.value?.apply {
                removeIf { if (!seriesId.isNullOrEmpty()) it.seriesId == seriesId else it.reservationId == resourceId }
            }
        } catch (e: Exception) {
            Log.d("Breadcrumbs", "Error deleting reservation from local cache: ${e.message}")
        }
    }


    fun deleteReservation(
        entity: ReservationEntity,
        delSeries: Boolean,
        onSuccess: () -> Unit
    ) {
        // Exactly one id is sent: the series id when deleting the series, otherwise the single
        // reservation id.
        val seriesId = if (delSeries) entity.seriesId else null
        val reservationId = if (delSeries) null else entity.reservationId

        // Errors are only printed, so onSuccess runs only when the delete call succeeds.
        viewModelRxScope(
            Spaces2Api.reservationsApi.deleteReservation(
                entity.type,
                reservationId,
                seriesId,
                false
            ).subscribeIO().observeMain()
        )
            .subscribe({ onSuccess() }, { it.printStackTrace() })
    }


    fun checkIn(
        entity: ReservationEntity,
        activity: BasicActivity,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit,
    ) {
        // The non-null assertions throw before any request is made if the entity has no
        // reservationId or type; the subscription is disposed with the activity's lifecycle.
        Spaces2Api.reservationsApi.checkIn(
            entity.reservationId!!,
            entity.type!!
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity.lifecycle)))
            .subscribe({
                // Success means the response's "result" string is exactly "200". Anything else
                // reports the "error" text, or the default message when that text is missing or
                // empty.
                if (it["result"].asString == "200") {
                    onSuccess()
                } else {
                    val cohError = it["error"]?.asString?.takeIf { str -> !str.isNullOrEmpty() }
                        ?: activity.string(R.string.default_error_msg)
                    onFailure(cohError)
                }
            }, {
                it.printStackTrace()
                onFailure(activity.string(R.string.default_error_msg))
            })
    }


    /**
     * A match needs the same reservationId, seriesId and type. The list is copied, the entry is
     * replaced or appended, and the copy is assigned.
     */
    fun updateReservation(reservation: ReservationEntity, forOthers: Boolean) {
        val data = if (forOthers) othersReservations else myReservations
        val allReservations = data.value?.toArrayList() ?: ArrayList<ReservationEntity>()

        val targetIndex = allReservations.indexOfFirst {
            it.reservationId == reservation.reservationId
                    && it.seriesId == reservation.seriesId
                    && it.type == reservation.type
        }

        if (targetIndex != -1) {
            // Reservation already exists in list, so replace it
            allReservations[targetIndex] = reservation
        } else {
            // Reservation not found in list, so add it
            allReservations.add(reservation)
        }

        data.value = allReservations
    }

    private fun getStartAndEndDateForPage(
        fetchSingleDay: Boolean,
        lastDate: ZonedDateTime
    ): Pair<ZonedDateTime, ZonedDateTime> {
        val zone = lastDate.zone
        // Single day: from lastDate itself to 23:59:59 of that day, e.g. 10th 08:15 to 10th
        // 23:59:59. Otherwise, with days = 7, it runs from the next midnight to 23:59:59 six days
        // later, e.g. 10th to 11th 00:00:00 through 17th 23:59:59.
        return if (fetchSingleDay) {
            val endDate =
                lastDate.withHour(23).withMinute(59).withSecond(59).withZoneSameInstant(zone)
            lastDate to endDate
        } else {
            val fetchStartDate =
                lastDate.plusDays(1).withHour(0).withMinute(0).withSecond(0).withNano(0)
                    .withZoneSameInstant(zone)
            val fetchEndDate =
                fetchStartDate.plusDays(days - 1L).withHour(23).withMinute(59).withSecond(59)
                    .withZoneSameInstant(zone)
            fetchStartDate to fetchEndDate
        }
    }

    fun getReservations(fetchSingleDay: Boolean = false, onFinally: () -> Unit = {}) {
        // The range calculation and the requests run on the IO dispatcher; LiveData writes and
        // callbacks switch to Main.
        viewModelScope.launch(Dispatchers.IO) {
            //Get reservations from lastPageEndDate + 1 to +7 days
            val (startDate, endDate) = getStartAndEndDateForPage(fetchSingleDay, lastPageEndDate)

            withContext(Dispatchers.Main) {
                // For a single-day load, the range reported to listeners is stretched past that
                // day, because the chained call below also loads the following page. For example,
                // an end of the 10th at 23:59:59 is reported as the 17th at 23:59:59.
                val updatedEndLoadingDate = if (fetchSingleDay) endDate.plusDays(days.toLong()) else endDate
                onDatesFetching(startDate, updatedEndLoadingDate)
            }

            val forOthers = isOther
            val myOrOthers = if (forOthers) 1 else 0
            // A null response becomes an empty list. Entries whose end is already past the
            // meeting's current time are dropped, and entries without an end time are kept.
            val newReservations = Spaces2Api.reservationsApi
                .getReservations(
                    "all",
                    myOrOthers.toString(),
                    (startDate.toEpochSecond()).toString(),
                    (endDate.toEpochSecond()).toString()
                )
                .toApiEntity()
                ?.filter { it.endDateTime?.isAfter(GlobalHelper.getMeeting().getZoneDateTimeNow()) ?: true }
                ?: emptyList()

            // The order of the fetched types breaks ties in the sort. An unknown type gets index
            // -1 and sorts ahead of known ones, and a null types response makes this step neutral.
            val typesJSON = Spaces2Api.getTypes().toApiEntity()
            val types = typesJSON?.map { it.type }

            val result = newReservations.sortedWith(
                compareBy(
                    ReservationEntity::startDate,
                    ReservationEntity::startTime,
                    ReservationEntity::endTime,
                    ReservationEntity::endDate
                )
                    .thenComparator { a, b ->
                        (types?.indexOf(a.type) ?: 0) -
                                (types?.indexOf(b.type) ?: 0)
                    }
                    .thenBy { it.title }
            )

            //Adding to existing
            val data = if (forOthers) othersReservations else myReservations

            val updatedReservations = data.value?.toArrayList() ?: ArrayList<ReservationEntity>()
            // A single-day load replaces the cached list instead of adding to it. Merging matches
            // on reservationId alone, unlike updateReservation.
            if (fetchSingleDay)
                updatedReservations.clear()
            result.forEach { newReservation ->
                val targetIndex = updatedReservations.indexOfFirst {
                    it.reservationId == newReservation.reservationId
                }

                if (targetIndex != -1) {
                    // Reservation already exists in list, so replace it
                    updatedReservations[targetIndex] = newReservation
                } else {
                    // Reservation not found in list, so add it
                    updatedReservations.add(newReservation)
                }
            }


            //Update cursors
            lastPageStartDate = startDate
            // Moving the cursor to endDate makes the next call continue from the day after this
            // window.
            lastPageEndDate = endDate

            withContext(Dispatchers.Main) {
                data.value = updatedReservations
                if (fetchSingleDay) {
                    // After a single-day load, the chained call fetches the following week, e.g.
                    // 11th–17th after the 10th, which matches the stretched range reported
                    // earlier. onFinally runs only once that second load completes.
                    getReservations {
                        onFinally()
                    }
                } else {
                    onFinally()
                }
                Log.d(
                    "Reservations",
                    "Updated ${if (isOther) "others" else "my"}Reservations with ${result.size} items"
                )
            }
        }
    }
}
