/*
 * Turns the map's resources and a chosen time window into status lists for a floor map, and
 * suggests other floors when nothing free is found. observeAvailableUpdate must run first. It
 * debounces changes to the resources and the end time, then calls getResourcesStates. That method
 * groups resources by type and queries free/busy state for every range in batchOfDates, merging
 * the results. It then either publishes FREEBUSY, SENSORS and RELOGIX lists plus desk states, or
 * searches other floors and hands them to filteredSuggestions. Progress goes out through loading
 * as (batch id, state) pairs, with currentBatchId following the drawer's batchId, while
 * refreshTimeFrame keeps the window valid.
 */
package com.ixrodex.spaces2.map

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixrodex.AppConfig
import com.ixrodex.api.entity.observeMain
import com.ixrodex.api.entity.subscribeIO
import com.ixrodex.api.entity.toApiEntity
import com.ixrodex.spaces.available.ResourcesStatus
import com.ixrodex.spaces2.AvailableVM
import com.ixrodex.spaces2.colleagues.entities.ColleagueBookingEntity
import com.ixrodex.spaces2.map.picker.DrawerViewModel
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.AvailabilityDateTimeEntity
import com.ixrodex.spaces2.sources.entities.MapInfoEntity
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesMapping
import com.ixrodex.spaces2.sources.entities.decorator.ResourceDecorator
import com.ixrodex.spaces2.sources.entities.decorator.ResourceFreeBusyDecorator
import com.ixrodex.spaces2.sources.entities.isEnable
import com.melvetix.BasicViewModel
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.format
import com.melvetix.common.ext.isNullOrEmpty
import com.melvetix.common.ext.milliOfDay
import com.melvetix.common.ext.toArrayList
import com.melvetix.common.ext.toNumber
import com.melvetix.ext.combineWith
import com.melvetix.ext.debounce
import com.melvetix.ext.isAfterOrSame
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import retrofit2.adapter.rxjava2.toEntity
import retrofit2.adapter.rxjava2.toApiEntity as toApiEntityResult
import java.time.LocalTime
import java.time.ZonedDateTime
import retrofit2.adapter.rxjava2.ResultWrapper

/**
 * Uses resources, loading, mapId, sensorsIds, neighborhoods, selNeighborhood, mapGroupEntities,
 * reservation and toast, none of which are declared in this class.
 */
@Suppress("IMPLICIT_CAST_TO_ANY")
class AvailableMap2ViewModel : AvailableVM() {
    /**
     * Reset to null at the start of every query and filled again only on the branch that finds a
     * free resource, so observers see null while a query is running.
     */
    private val _resourcesStatus = MutableLiveData<HashMap<ResourcesStatus, List<ResourceDecorator>>>()
    override val resourcesStatus: LiveData<HashMap<ResourcesStatus, List<ResourceDecorator>>>
        get() = _resourcesStatus
    /**
     * Holds one entry per desk from the last query, including a placeholder entry for desks that
     * had no free/busy result.
     */
    private val _deskStatus = MutableLiveData<List<ResourceFreeBusyDecorator>>()
    val deskStatus: LiveData<List<ResourceFreeBusyDecorator>>
        get() = _deskStatus

    val startZonedDateTime = MutableLiveData<ZonedDateTime>()
    val endZonedDateTime = MutableLiveData<ZonedDateTime>()
    /**
     * The Boolean is true when the list came from fromColleagueBookings and false when it came
     * from the API or was set empty.
     */
    var colleagueBookings = MutableLiveData<Pair<Boolean, List<ColleagueBookingEntity>>>()
    /**
     * Consumed by the next query, which publishes it right after the API request starts and then
     * clears it, so it applies to one query only.
     */
    var fromColleagueBookings = arrayListOf<ColleagueBookingEntity>()
    private var drawerViewModel: DrawerViewModel? = null

    /**
     * getResourcesStates returns early while this list is non-empty and rangesLeft is above 1, so
     * a multi-date query runs only once rangesLeft drops to 1 or below.
     */
    var selectedDates: List<ZonedDateTime> = listOf()
    private var hasCallObserver = false
    var rangesLeft = 0
    /**
     * The date ranges that each free/busy query covers. When the list is empty no query is made
     * and every type group ends with no response.
     */
    val batchOfDates = MutableStateFlow<List<AvailabilityDateTimeEntity>>(emptyList())

    var currentBatchId = ""

    /**
     * Moves an end time that falls at midnight to the next day. For example, 09:00 to 00:00 on the
     * same day becomes 09:00 to 00:00 on the following day. When start and end are both midnight,
     * the second branch recomputes from the original end, so the day is still added only once.
     */
    fun addToBatchOfDates(startDateTime: ZonedDateTime, endDateTime: ZonedDateTime) {
        var endZonedDateTime = endDateTime
        if (endZonedDateTime.milliOfDay() == 0L) {
            endZonedDateTime = endZonedDateTime.plusDays(1)
        }

        if (startDateTime.toLocalTime() == LocalTime.of(0, 0) &&
            endDateTime.toLocalTime() == LocalTime.of(0, 0)
        ) {
            endZonedDateTime = endDateTime.plusDays(1)
        }
        val date = AvailabilityDateTimeEntity(
            startDateTime.format("yyyy-MM-dd"),
            startDateTime.format("HH:mm:ss"),
            endZonedDateTime.format("yyyy-MM-dd"),
            endZonedDateTime.format("HH:mm:ss"),
        )
        // Relies on the entity's equals to skip a range that was already added.
        if (batchOfDates.value.contains(date)) {
            return
        }
        // update swaps in a new list rather than changing the old one, so collectors of the
        // StateFlow receive a fresh value.
        batchOfDates.update { it + date }
    }

    override val resourcesStatusStartTime: ZonedDateTime?
        get() = startZonedDateTime.value

    /**
     * These string forms are null until the matching start or end value has been set.
     */
    val startDate: String?
        get() = startZonedDateTime.value?.format("yyyy-MM-dd")
    val endDate: String?
        get() = endZonedDateTime.value?.format("yyyy-MM-dd")
    val startTime: String?
        get() = startZonedDateTime.value?.format("HH:mm:ss")
    val endTime: String?
        get() = endZonedDateTime.value?.format("HH:mm:ss")

    /**
     * Desk resources from the last query, keyed by resourceId.
     */
    val desksResources = MutableLiveData<HashMap<String, ResourceEntity>>()
    val spacesType = MutableLiveData<Spaces2TypesEntity>()
    /**
     * Receives the suggested floors, or an empty list when suggestions are turned off.
     */
    var filteredSuggestions: (list: ArrayList<MapInfoEntity>) -> Unit = {}
    var errorMessage: (Throwable) -> Unit = {}

    @SuppressLint("CheckResult")
    fun observeAvailableUpdate(activity: BasicActivity) {
        hasCallObserver = true
        // Only resources and the end time drive a refresh; changing just the start time does not
        // trigger one.
        val mediator = resources.combineWith(endZonedDateTime) { _, _ -> }
        mediator.debounce(500, viewModelScope).observe(activity) {
            getResourcesStates()
        }
        // Registered without a lifecycle owner, so it stays attached after the activity stops. The
        // first item of the "neighborhoods" filter picks selNeighborhood, which becomes null when
        // the id is empty or matches no neighborhood.
        spacesType.observeForever { it ->
            it ?: return@observeForever
            it.filters?.forEach { it ->
                when (it?.key) {
                    "neighborhoods" -> {
                        val neighborhoodId = it?.items?.firstOrNull()?.value
                        if (neighborhoodId.isNullOrEmpty()) {
                            selNeighborhood.value = null
                        } else {
                            selNeighborhood.value = neighborhoods.value?.firstOrNull { it.id == neighborhoodId }
                        }
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Order matters here. The batch id is synced first, then the guards run, then the rest happens
     * in a Main coroutine that calls suspend APIs one after another.
     */
    private fun getResourcesStates() {
        val prevBatchId = currentBatchId
        val newBatchId = drawerViewModel?.batchId ?: ""
        // When the drawer switched batches, the old batch is marked FINAL so its loading indicator
        // closes before the new batch takes over.
        if (prevBatchId != newBatchId) {
            loading.value = currentBatchId to BasicViewModel.LoadState.FINAL
            currentBatchId = drawerViewModel?.batchId ?: ""
        }
        if (selectedDates.isNotEmpty() && rangesLeft > 1) {
            return
        }
        if (resources.isNullOrEmpty()) return
        val s = startZonedDateTime.value ?: return
        val e = endZonedDateTime.value ?: return
        viewModelScope.launch(Dispatchers.Main) {
            val startDate = s.format("yyyy-MM-dd")
            val startTime = s.format("HH:mm:ss")
            val endDate = e.format("yyyy-MM-dd")
            val endTime = e.format("HH:mm:ss")
            _resourcesStatus.value = null
            if (!hasCallObserver) throw Exception("Please call the observeAvailableUpdate method on your fragment/activity first!")
            val relogixResources = arrayListOf<ResourceEntity>()
            val freebusysBatchmap = hashMapOf<String, ArrayList<ResourceEntity>>()
            val desksResources = hashMapOf<String, ResourceEntity>()
            val freebusysmap = hashMapOf<String, ResourceEntity>()
            // If types can't be loaded, spacesTypes is null, no type matches, and every resource
            // keeps limited as false.
            val spacesTypes = Spaces2Api.getTypes().toApiEntityResult()

            // Resources with no points or no resourceId are skipped entirely. The others are
            // grouped by type, and type!! throws if a type is missing.
            resources.value?.forEach { it ->
                it.limited = false
                it.points.orEmpty().let { points ->
                    if (points.isNotEmpty() && !it.resourceId.isNullOrEmpty()) {
                        val selectedmap = freebusysBatchmap.getOrPut(it.type!!) { arrayListOf() }
                        val matchedType = spacesTypes?.firstOrNull { t -> it.type == t.type }
                        if (matchedType != null) {
                            // A resource is marked limited when its type is not enabled for this
                            // start and end, compared by both the instants and the milliseconds of
                            // day.
                            it.limited = !matchedType.isEnable(s, e, s.milliOfDay(), e.milliOfDay())
                        }
                        // Desks always go into desksResources and the relogix list. They join
                        // their type group only when they are active and not limited, which holds
                        // whether or not they pass the spaces-type filter.
                        if (it.isDesk()) {
                            desksResources[it.resourceId!!] = it
                            relogixResources.add(it)
                            if (it.active != "false" && it.limited != true) selectedmap.add(it)
                        }
                        // freebusysmap holds every resource that passes the filter, desks
                        // included. Only non-desks are added to the group here, so a desk is never
                        // added twice.
                        if (!filterOutResourceBySpacesType(it, spacesType.value)) {
                            freebusysmap[it.resourceId!!] = it
                            if (it.active != "false" && it.limited != true && !it.isDesk()) selectedmap.add(it)
                        }
                    }
                }
            }
            // Qualified because the local map of the same name shadows the field.
            this@AvailableMap2ViewModel.desksResources.value = desksResources
            // Get colleague bookings
            val loadingBatchId = currentBatchId
            loading.value = loadingBatchId to BasicViewModel.LoadState.LOADING
            // Colleague bookings are fetched only when the spaces type has a
            // "showColleagueBookings" filter. The request gets its own batch id taken from the
            // current time.
            if (spacesType.value?.filters?.any { it?.key == "showColleagueBookings" } == true) {
                val batchId = System.currentTimeMillis().toString()
                Spaces2Api.colleaguesApi.getColleaguesSharing(startDate, startTime, endDate, endTime)
                    .subscribeIO()
                    .observeMain()
                    .doOnSubscribe { loading.value = batchId to BasicViewModel.LoadState.LOADING }
                    .doFinally { loading.value = batchId to BasicViewModel.LoadState.FINAL }
                    .toApiEntity().viewModelRxScope().subscribe({
                        colleagueBookings.value = false to it
                    }, {
                        it.printStackTrace()
                        colleagueBookings.value = false to arrayListOf()
                        errorMessage.invoke(it)
                    })
            } else {
                colleagueBookings.value = false to arrayListOf()
            }
            // This runs straight after the request is started, not after it answers, so a late API
            // response can replace this value.
            if (fromColleagueBookings.isNotEmpty()) {
                colleagueBookings.value = true to fromColleagueBookings.toArrayList()
                fromColleagueBookings.clear()
            }

            // Get free busy states
            val spacesTypesWithAdvancedBookingEnable = spacesTypes?.filter {
                it.standardBookingDuration?.enable == true
            }

            val freeBusysList = arrayListOf<ResourceFreeBusyDecorator>()
            val relogixFreeBusysList = arrayListOf<ResourceFreeBusyDecorator>()
            val accumulatedList = arrayListOf<ResourceFreeBusyDecorator>()

            Log.d("Breadcrumbs", "batchOfDates: $batchOfDates")
            // Each type group is queried once per range. The first successful list becomes the
            // base, and every later success folds matching resourceIds into it through
            // accumulateWith. Resources that appear only in later results are dropped, and failed
            // ranges are reported and skipped.
            freebusysBatchmap.forEach { entry ->
                var response: ResultWrapper<*>? = null

                // Merge the states of every batched date range into the first successful response
                for (i in batchOfDates.value) {
                    var result: ResultWrapper<*> = Spaces2Api.queryResourcesStatus(
                        entry.key,
                        entry.value.map { it.resourceId!! },
                        i.startDate,
                        i.startTime,
                        i.endDate,
                        i.endTime,
                        false,
                        reservation = reservation,
                    )

                    if (result is ResultWrapper.Error) {
                        errorMessage.invoke(result.error)
                    } else {
                        if (response != null) {
                            val accumulated =
                                (response as? ResultWrapper.Success<*>)?.value as ArrayList<ResourceFreeBusyDecorator>?
                            accumulated?.forEach {
                                ((result as? ResultWrapper.Success<*>)?.value as ArrayList<ResourceFreeBusyDecorator>?)
                                    ?.firstOrNull { f -> f.resourceId == it.resourceId }
                                    ?.let { existing ->
                                        it.accumulateWith(existing)
                                    }
                            }
                            // Replaces result with the accumulated base, so response keeps
                            // pointing at the merged list.
                            result = ResultWrapper.Success(accumulated ?: arrayListOf())
                        }
                        response = result
                    }
                }
                val c = response
                if (c is ResultWrapper.Success<*>) {
                    val value = c.value as ArrayList<ResourceFreeBusyDecorator>
                    if (value.isNotEmpty()) accumulatedList += value
                }
            }

            // True when any merged entry is free, not limited, active "true" and error-free, and
            // its id equals the id of some resource in freebusysmap.
            val noFreeSpaceInCurrentFloor =
                accumulatedList.any {
                    freebusysmap.values.any { r ->
                        (
                            r.id == it.id &&
                                !it.busy &&
                                it.limited == false &&
                                it.active == "true" &&
                                !it.hasError
                        )
                    }
                }

            // The suggestion branch runs only when no such free entry exists and a spaces type is
            // selected; otherwise the statuses are published.
            if (!noFreeSpaceInCurrentFloor && spacesType.value != null) {
                // empty
                if (!AppConfig.spaces2HasSuggestion) {
                    filteredSuggestions.invoke(arrayListOf())
                    loading.value = loadingBatchId to BasicViewModel.LoadState.FINAL
                    return@launch
                }
                val batchId = System.currentTimeMillis().toString()
                val suggestedMaps: ArrayList<MapInfoEntity> = arrayListOf()
                val occupiedIds: ArrayList<String> = arrayListOf()

                // Scans every resource and keeps the first floor for each floorId, skipping the
                // current map and resources that fail the filter or are inactive or limited. The
                // floor is looked up in mapGroupEntities, and occupiedIds prevents duplicates.
                suspend fun vacancySearch() {
                    loading.value = batchId to BasicViewModel.LoadState.LOADING
                    Spaces2Api.getAllResources().forEach {
                        if (!occupiedIds.contains(it.floorId) &&
                            mapId.value != it.floorId &&
                            !filterOutResourceBySpacesType(it, spacesType.value) &&
                            it.active == "true" &&
                            it.limited != true
                        ) {
                            mapGroupEntities.value?.flatMap { it.floors.toArrayList() }
                                ?.firstOrNull { f -> f?.id == it.floorId }?.let { m ->
                                    if (!m.id.isNullOrEmpty()) {
                                        suggestedMaps.add(m)
                                        occupiedIds.add(m.id!!)
                                    }
                                }
                        }
                    }
                    loading.value = batchId to BasicViewModel.LoadState.FINAL
                }

                vacancySearch()
                loading.value = loadingBatchId to BasicViewModel.LoadState.FINAL
                // For the virtual meetings type the loading state still finishes, but no
                // suggestions are handed on.
                if (Spaces2TypesMapping.VIRTUAL_MEETINGS.type == spacesType.value?.type) return@launch
                filteredSuggestions.invoke(suggestedMaps)
            } else {
                // not empty
                accumulatedList.toArrayList().also {
                    relogixFreeBusysList += mapdata(it, freebusysmap)
                    freeBusysList += mapdata(it, desksResources)
                }

                val sensorList = arrayListOf<ResourceDecorator>()
                val decrementDateTime = Spaces2Helper.getDecrementDateTime()
                sensorsIds.value?.let {
                    // Sensors are queried only when there are sensor ids and a map id, and the
                    // window starts exactly at Spaces2Helper.getDecrementDateTime().
                    if (it.isNotEmpty() && !mapId.value.isNullOrEmpty() && decrementDateTime.isEqual(s)) {
                        val sensors = Spaces2Api.querySensorStatus(mapId.value!!, it).toEntity()
                        if (!sensors.isNullOrEmpty()) sensorList.addAll(sensors.toArrayList())
                    }
                }

                val relogixList = arrayListOf<ResourceDecorator>()
                // Queried with the desks' id values, not their resourceId values.
                val relogix = Spaces2Api.queryRelogixStatus(relogixResources.mapNotNull { it.id }, startDate, startTime, endDate, endTime)
                val relogixData = relogix.toEntity()
                if (relogixData.isNullOrEmpty()) toast.value = "(relogix status: empty)" else {
                    relogixList.addAll(relogixData.toArrayList())
                }

                val resourcesStatus =
                    HashMap<ResourcesStatus, List<ResourceDecorator>>().apply {
                        this[ResourcesStatus.FREEBUSY] = relogixFreeBusysList
                        this[ResourcesStatus.SENSORS] = sensorList
                        this[ResourcesStatus.RELOGIX] = relogixList
                    }
                _resourcesStatus.value = resourcesStatus
                _deskStatus.value = freeBusysList
                loading.value = loadingBatchId to BasicViewModel.LoadState.FINAL
            }
        }
    }

    /**
     * Returns true when the resource should be hidden. That happens when its type is empty, when
     * it differs from the selected type ignoring case, or when a filter rejects it. For example, a
     * capacity item of 4 against a resource capacity of 2 hides it because 2 < 4, and a missing
     * capacity item counts as 0.
     */
    private fun filterOutResourceBySpacesType(it: ResourceEntity, spacesType: Spaces2TypesEntity?): Boolean {
        val get = spacesType?.type
        val filters = spacesType?.filters
        if (it.type.isNullOrEmpty() || !(
                get.isNullOrEmpty() ||
                    get.equals(
                        it.type,
                        ignoreCase = true,
                    )
            )
        ) {
            return true
        }
        filters?.forEach { filter ->
            if (filter?.key.equals("capacity", ignoreCase = true)) {
                val capacity = filter?.items?.firstOrNull()?.value?.toNumber() ?: 0
                if (it.capacity.toNumber() < capacity) return true
            }

            // Every requested feature must be among the resource's featureInstances. A resource
            // with null featureInstances skips this check instead of being hidden.
            if ((filter?.key == "amenities" || filter?.key == "featureInstances") && filter != null) {
                val getDataFromServerForCheckNeeded = filter.items?.mapNotNull { it?.value }
                getDataFromServerForCheckNeeded?.forEach { feature ->
                    it.featureInstances ?: return@forEach
                    if (feature !in it.featureInstances!!) return true
                }
            }
            // Works like the feature check: each requested neighborhood must be listed on the
            // resource, and null neighborhoods skip the check.
            if (filter?.key == "neighborhoods" && filter != null) {
                val getDataFromServerForCheckNeeded = filter.items?.mapNotNull { it?.value }
                getDataFromServerForCheckNeeded?.forEach { neighborhoods ->
                    it.neighborhoods ?: return@forEach
                    if (neighborhoods !in it.neighborhoods!!) return true
                }
            }
        }
        return false
    }

    /**
     * Produces one decorator per entry of the resources map, in the map's order. A matching
     * free/busy entry is decorated in place and reused. A resource with no match gets a new
     * decorator built with three nulls and "true".
     */
    private fun mapdata(
        freebusys: List<ResourceFreeBusyDecorator>,
        resources: HashMap<String, ResourceEntity>,
    ): List<ResourceFreeBusyDecorator> {
        val list = arrayListOf<ResourceFreeBusyDecorator>()
        resources.forEach { r ->
            val f = freebusys.firstOrNull { r.key == it.resourceId }
            val resourceEntity = r.value

            if (f != null) {
                f.decorateTo(resourceEntity)
                list += f
            } else {
                list +=
                    ResourceFreeBusyDecorator(null, null, null, "true").apply {
                        decorateTo(resourceEntity)
                    }
            }
        }
        return list
    }

    /**
     * The flag is named unchanged but is set when start or end had to be reset, so unset runs only
     * when the stored window was already valid. For example, if the start is 08:00 and the
     * decrement time is 09:00, both values are replaced and unset is not called. A null start is
     * filled without setting the flag, but the end is then recomputed, so the flag gets set
     * anyway.
     */
    fun refreshTimeFrame(unset: () -> Unit = {}) {
        var unchanged = false
        val decrementDateTime = Spaces2Helper.getDecrementDateTime()
        if (startZonedDateTime.value == null) {
            startZonedDateTime.value = decrementDateTime
        } else if (startZonedDateTime.value!!.isBefore(decrementDateTime)) {
            unchanged = true
            startZonedDateTime.value = decrementDateTime
            // Throws if updateEndDateTime returns null.
            endZonedDateTime.value = Spaces2Helper.updateEndDateTime(decrementDateTime)!!
        }

        // Also fixes an end that is missing or not after the start by deriving it from the start.
        if (endZonedDateTime.value == null ||
            startZonedDateTime.value!!.isAfterOrSame(
                endZonedDateTime.value,
            )
        ) {
            unchanged = true
            endZonedDateTime.value = Spaces2Helper.updateEndDateTime(startZonedDateTime.value)!!
        }

        if (!unchanged) unset()
    }

    /**
     * getResourcesStates reads batchId from this object. Until it is set, the batch id used is an
     * empty string.
     */
    fun setDrawerViewModel(drawerViewModel: DrawerViewModel) {
        this.drawerViewModel = drawerViewModel
    }
}
