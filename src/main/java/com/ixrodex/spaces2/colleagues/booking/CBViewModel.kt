/*
 * Loads colleagues' shared bookings one week at a time, appends each page to one list and derives
 * a filtered list for display. A change of the start date resets paging, reloads the space types
 * and fetches the first week; each later non-refresh call fetches the following week. Changes to
 * the loaded bookings, the selected colleagues or the selected space type re-run the same filter
 * into displayColleaguesBookings. When the space types reload, the type selection falls back to
 * the "All" entry if the selected type is no longer listed.
 */
package com.ixrodex.spaces2.colleagues.booking

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ixrodex.R
import com.ixrodex.api.entity.observeMain
import com.ixrodex.api.entity.subscribeIO
import com.ixrodex.api.entity.toApiEntity
import com.ixrodex.basic.BusinessApp
import com.ixrodex.spaces2.colleagues.entities.ColleagueBookingEntity
import com.ixrodex.spaces2.colleagues.entities.ColleagueEntity
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesMapping
import com.melvetix.BasicViewModel
import com.melvetix.common.ext.string
import com.melvetix.common.ext.toArrayList
import com.melvetix.common.ext.notifyChanged
import com.melvetix.common.ext.plusDays
import com.melvetix.common.ext.min
import com.melvetix.common.ext.max

import java.time.ZonedDateTime

import kotlinx.coroutines.launch

import retrofit2.adapter.rxjava2.toApiEntity

class CBViewModel : BasicViewModel() {

    // Number of weekly pages requested so far; each page covers seven days from the start date
    var requestIndex = 0
        private set
    val startDate: MutableLiveData<ZonedDateTime> = MutableLiveData(Spaces2Helper.getDecrementDateTime())
    val colleagues: MutableLiveData<ArrayList<ColleagueEntity>> = MutableLiveData(arrayListOf())
    val selectedColleagues = CBSelectedObserver()
    val colleaguesBookings: MutableLiveData<ArrayList<ColleagueBookingEntity>> = MutableLiveData(arrayListOf())
    var spaces2Types: MutableLiveData<ArrayList<Spaces2TypesEntity>> = MutableLiveData(arrayListOf())
    /**
     * Sentinel entry whose "All" type makes the type filter match every booking; it is also put
     * first in the reloaded types list.
     */
    var allSpaces2Types: Spaces2TypesEntity = Spaces2TypesEntity(type = "All", name = BusinessApp.instance().string(R.string.All))
    var selectedSpaces2Type: MutableLiveData<Spaces2TypesEntity> = MutableLiveData(allSpaces2Types)
    val displayColleaguesBookings: MutableLiveData<ArrayList<ColleagueBookingEntity>> = MutableLiveData(arrayListOf())

    fun getStartDate(): ZonedDateTime {
        return startDate.value ?: Spaces2Helper.getDecrementDateTime()
    }

    /**
     * Page 1 returns the start date unchanged, while later pages are passed through min(); for
     * example, requestIndex 3 gives start plus 14 days. This expects requestIndex of at least 1,
     * since 0 would step back seven days.
     */
    fun getIndexStartDate(): ZonedDateTime {
        val initStartDate = getStartDate().plusDays((requestIndex - 1) * 7)
        return if (requestIndex == 1) initStartDate else initStartDate.min()
    }

    /**
     * The end is six days after the page start, passed through max(), so each page spans seven
     * days.
     */
    fun getIndexEndDate(): ZonedDateTime {
        return getIndexStartDate().plusDays(6).max()
    }

    init {
        // observeForever delivers the initial value at once, so creating the view model already
        // triggers the first refresh load.
        startDate.observeForever {
            getColleaguesBookings(true)
        }
        colleaguesBookings.observeForever {
            filterColleaguesBookings()
        }
        selectedColleagues.addChangedListener { old, new ->
            filterColleaguesBookings()
        }
        // For example, if the selected type was dropped because its sharing flag is not "true",
        // the selection resets to "All".
        spaces2Types.observeForever { spaces2TypesEntities ->
            if (!spaces2TypesEntities.any { selectedSpaces2Type.value?.type == it.type }) {
                selectedSpaces2Type.value = allSpaces2Types
            }
        }
        selectedSpaces2Type.observeForever {
            filterColleaguesBookings()
        }
    }

    fun getColleaguesShareFromSelected(onFinal: () -> Unit) {
        viewModelScope.launch {
            colleagues.value = Spaces2Api.colleaguesApi.getColleaguesShareFromSelected().toApiEntity().toArrayList()
            onFinal()
        }
    }

    fun getColleaguesBookings(refresh: Boolean, loaded: () -> Unit = {}) {
        if (refresh) {
            requestIndex = 0
            // The list is cleared in place, and notifyChanged makes observers re-filter to empty
            // before new pages arrive.
            colleaguesBookings.value?.clear()
            colleaguesBookings.notifyChanged()
            getSpaces2Types()
        }
        requestIndex++
        val pageIndex = requestIndex

        viewModelRxScope(Spaces2Api.colleaguesApi
                .getColleaguesSharing(getIndexStartDate().toEpochSecond(), getIndexEndDate().toEpochSecond())
                .subscribeIO().observeMain().toApiEntity())
                .subscribe({
                    (colleaguesBookings.value)?.addAll(it.toArrayList())
                    // Pages are appended in the order their responses arrive.
                    colleaguesBookings.notifyChanged()
                    loaded.invoke()
                }, {
                    it.printStackTrace()
                    // The index is rolled back only if no later request advanced it, so the next
                    // call asks for the same week again. For example, if page 2 fails while the
                    // index is still 2, it returns to 1.
                    if (requestIndex == pageIndex) {
                        requestIndex--
                    }
                    loaded.invoke()
                })
    }

    fun getSpaces2Types() {
        viewModelScope.launch {
            spaces2Types.value = Spaces2TypesMapping.mapping(Spaces2Api.getTypes().toApiEntity().toArrayList()).also {
                // Only types whose flag is exactly the string "true" are kept.
                it.removeIf { spaces2Type -> spaces2Type.allowColleagueBookingsSharing != "true" }
                it.add(0, allSpaces2Types)
            }
        }
    }

    /**
     * An empty colleague selection lets every colleague through. A booking passes the type filter
     * if its resource type or its own type matches, or if "All" is selected.
     */
    private fun filterColleaguesBookings() {
        val selectedSpaces2Type = this.selectedSpaces2Type.value
        val selectedColleagues = this.selectedColleagues.get()
        displayColleaguesBookings.value = (colleaguesBookings.value ?: arrayListOf())
                .filter { colleaguesBooking -> selectedColleagues.isEmpty() || selectedColleagues.any { it.id == colleaguesBooking.colleague?.id } }
                .filter { it.resource?.type == selectedSpaces2Type?.type || it.type == selectedSpaces2Type?.type || selectedSpaces2Type?.type == "All" }
                .toArrayList()
    }
}
