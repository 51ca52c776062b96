/*
 * Holds a map screen's state as LiveData and chains loads through observers registered in init. A
 * change to the building list or the floor id selects a floor into mapEntity, and that triggers
 * loading the floor's resources and the neighborhoods. Selecting a neighborhood on another floor
 * changes mapId, which starts the chain again. Network calls run in main-thread coroutines in
 * viewModelScope, and getMapGroupEntity and getResources bracket their calls with loading pairs.
 * Subclasses supply the resource-status data and its start time.
 */
package com.ixrodex.spaces2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixrodex.AppConfig
import com.ixrodex.spaces.available.ResourcesStatus
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.BuildingEntity
import com.ixrodex.spaces2.sources.entities.LegendsEntity
import com.ixrodex.spaces2.sources.entities.MapInfoEntity
import com.ixrodex.spaces2.sources.entities.NeighborhoodEntity
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.ixrodex.spaces2.sources.entities.decorator.ResourceDecorator
import com.melvetix.BasicViewModel
import com.melvetix.common.ext.toArrayList
import java.time.ZonedDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.adapter.rxjava2.toApiEntity

abstract class AvailableVM : BasicViewModel() {
    val mapGroupEntities = MutableLiveData<List<BuildingEntity>>()
    val mapId = MutableLiveData<String>()
    val mapEntity = MutableLiveData<MapInfoEntity>()
    val resources = MutableLiveData<ArrayList<ResourceEntity>>()
    val sensorsIds = MutableLiveData<HashMap<String, ArrayList<String>>>()

    val legends = MutableLiveData<List<LegendsEntity>>()
    val neighborhoods = MutableLiveData<ArrayList<NeighborhoodEntity>>()

    var selNeighborhood = MutableLiveData<NeighborhoodEntity>()
    var locateResource: ResourceEntity? = null
    var reservation: ReservationEntity? = null

    abstract val resourcesStatusStartTime: ZonedDateTime?
    abstract val resourcesStatus: LiveData<HashMap<ResourcesStatus, List<ResourceDecorator>>>

    init {
        // Both triggers rerun floor selection, so a floor id set before the buildings arrive is
        // resolved once they load.
        mapGroupEntities.observeForever { observeMapEntity() }
        mapId.observeForever { observeMapEntity() }
        mapEntity.observeForever {
            // A null or empty id, including a cleared mapEntity, stops here, so no map request is
            // made.
            if (it?.id.isNullOrEmpty()) return@observeForever
            getResources(it?.id!!)
            getNeighborhoods()
        }
        selNeighborhood.observeForever {
            // Only a non-empty floor id that differs from the current one changes mapId, which
            // avoids rerunning selection for the same floor.
            if (mapId.value != it?.floorId && !it?.floorId.isNullOrEmpty()) {
                mapId.value = it?.floorId
            }
        }
    }

    fun getMapGroupEntity() {
        viewModelScope.launch(Dispatchers.Main) {
            // The millisecond timestamp tags the LOADING and FINAL pairs so both can be matched to
            // the same request.
            val tag = System.currentTimeMillis().toString()
            loading.value = Pair(tag, LoadState.LOADING)
            val dsp = Spaces2Api.getBuildings().toApiEntity()
            // Buildings with null or empty floor lists are dropped because they have no floor to
            // select.
            mapGroupEntities.value = dsp.toArrayList().filter { it.floors?.isNotEmpty() == true }
            loading.value = Pair(tag, LoadState.FINAL)
        }
    }

    private fun observeMapEntity() {
        // The current list is emptied in place, so observers of resources are not notified by this
        // step.
        resources.value?.clear()
        // Falls back to the globally selected floor when no map id is set
        val curSelMapId = mapId.value.takeIf { !it.isNullOrEmpty() } ?: Spaces2Helper.selFloorId
        if (curSelMapId.isNullOrEmpty()) {
            mapEntity.value = null
            return
        }
        // The first matching floor across all groups wins, and the return also leaves the
        // function; if nothing matches, mapEntity keeps its previous value.
        mapGroupEntities.value.orEmpty().forEach { floorGroup ->
            floorGroup.floors?.firstOrNull { it?.id == curSelMapId }?.also { floor ->
                mapEntity.value = floor
                return
            }
        }
    }

    protected fun getResources(mapId: String) {
        viewModelScope.launch(Dispatchers.Main) {
            val tag = System.currentTimeMillis().toString()
            loading.value = Pair(tag, LoadState.LOADING)
            val dsp = Spaces2Api.getMap(mapId).toApiEntity()
            val resourcesEntities = dsp?.resources?.filterNotNull().toArrayList()
            val sensorIds = hashMapOf<String, ArrayList<String>>()
            resourcesEntities.forEach {
                // Sensor ids are grouped by resource type only when AppConfig.hasSensors is set,
                // so two "desk" resources with sensors s1 and s2 give {"desk": [s1, s2]}.
                if (!it.sensorId.isNullOrEmpty() && AppConfig.hasSensors && !it.type.isNullOrEmpty()) {
                    sensorIds.getOrPut(it.type!!) { arrayListOf() }.add(it.sensorId!!)
                }
            }
            sensorsIds.value = sensorIds
            resources.value = resourcesEntities
            legends.value = dsp?.mapInfo?.legends?.filterNotNull().toArrayList()
            loading.value = Pair(tag, LoadState.FINAL)
        }
    }

    fun getNeighborhoods() {
        viewModelScope.launch(Dispatchers.Main) {
            val dsp = Spaces2Api.getNeighborhoods().toApiEntity()
            // Neighborhoods without points are dropped, and this call posts no loading state.
            neighborhoods.value = dsp.toArrayList().filter { !it.points.isNullOrEmpty() }.toArrayList()
        }
    }
}
