/*
 * Loads the reservations for the selected date into LiveData through the repository. isLoading is
 * raised for the duration of the request.
 */
package com.ixrodex.mec2.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixrodex.mec2.data.repository.MyDayRepository
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.melvetix.BasicViewModel
import com.melvetix.common.ext.toArrayList
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.launch

class MyDayViewModel : BasicViewModel() {
    private val dashboardRepository = MyDayRepository()
    val reservations = MutableLiveData<ArrayList<ReservationEntity>>(arrayListOf())

    /**
     * Starts at the current time in the system zone. onMyReservations reads it when called, so set
     * it first.
     */
    val selectedDateTime = MutableLiveData<ZonedDateTime>(ZonedDateTime.now(ZoneId.systemDefault()))

    val isLoading = MutableLiveData<Boolean>(false)

    fun onMyReservations(doFinally: (Boolean) -> Unit = {}) {
        viewModelScope.launch {
            isLoading.value = true
            val r = dashboardRepository.getDashboard(selectedDateTime.value)
            isLoading.value = false
            // A null response or null data gives an empty list, which replaces any earlier
            // reservations.
            val datasets = r?.data?.toArrayList() ?: arrayListOf<ReservationEntity>()
            reservations.value = datasets
            // Always reports true, even when the list came back empty.
            doFinally(true)
        }
    }
}
