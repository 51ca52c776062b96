/*
 * A fragment that shows a floor map as SVG and paints resource availability, a selected
 * neighborhood and colleague markers on it, all driven by LiveData on a view model. onCreate picks
 * the view model from the class passed in the arguments, held either by this fragment or by its
 * parent. binder then wires the observers: a map entity starts the download and render, a resource
 * list rebuilds the polygons, a map id change clears the map, and status data fills the polygons.
 * Loading overlay calls are posted to the view and are opened and closed under the same message
 * string.
 */
package com.ixrodex.spaces2.map

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.spaces.available.ResourcesStatus
import com.ixrodex.spaces2.AvailableVM
import com.ixrodex.spaces2.map.decorator.AvailableMapPolygonsDecorator
import com.ixrodex.spaces2.map.decorator.ColleagueMarkerDecorator
import com.ixrodex.spaces2.sources.entities.decorator.ResourceFreeBusyDecorator
import com.ixrodex.spaces2.sources.entities.decorator.ResourceRelogixDecorator
import com.ixrodex.spaces2.sources.entities.decorator.ResourceSensorsDecorator
import com.ixrodex.utils.ext.networksIssues
import com.melvetix.common.ext.string
import com.melvetix.svgmap.SVGMapOptions
import com.melvetix.svgmap.fragment.SVGMapFragment
import com.melvetix.svgmap.fragment.SVGMapURLDecorator
import com.melvetix.widget.dialog.CXDialog
import com.liulishuo.okdownload.core.cause.EndCause

class AvailableMap2Fragment<T : AvailableVM> : SVGMapFragment() {

    /**
     * The default does nothing. binder copies this lambda into the polygons decorator once, so it
     * must be assigned before onViewCreated, and a later assignment never reaches the decorator.
     */
    var onPolygonItemClick: ((ResourceFreeBusyDecorator) -> Unit) = {
    }
    private var polygonsDecorator: AvailableMapPolygonsDecorator? = null
    private var colleagueDecorator: ColleagueMarkerDecorator? = null

    private var mapUrlDecorator: SVGMapURLDecorator? = null
    /**
     * Held only as a field and not in the arguments, so a fragment the system recreates starts
     * with null here, and every ?. call then skips the overlay.
     */
    var loadingHandler: LoadingHandler? = null

    private lateinit var viewModel : T
    private var useParentVM = false

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no class argument, the fragment pops itself and returns before viewModel is set.
        val clazz = arguments?.getSerializable(CLAZZ) as? Class<T> ?: run {
            pop()
            return
        }
        useParentVM = arguments?.getBoolean(USE_PARENT_VM) ?: false

        // Sharing the parent's store needs the fragment to be nested, otherwise this throws.
        val viewModelStore = if (useParentVM) {
            parentFragment ?: throw Exception("Parent fragment is empty!")
        } else this

        // The provider returns the instance already kept in that store for this class, so a parent
        // and a child asking for the same class share one view model.
        viewModel = ViewModelProvider(viewModelStore)[clazz]
    }


    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binder(view)
    }

    fun binder(view : View) {
        val svgMapURLDecorator = SVGMapURLDecorator(this)
        polygonsDecorator = AvailableMapPolygonsDecorator(this,true)
        colleagueDecorator = ColleagueMarkerDecorator(this)

        this.mapUrlDecorator = svgMapURLDecorator

        polygonsDecorator?.onItemClick = onPolygonItemClick

        viewModel.mapEntity.observe(viewLifecycleOwner) {
            // An empty or null url is ignored. Otherwise the relative url, for example
            // "/maps/3.svg", is prefixed with AppConfig.END_POINT before the download.
            val url = it?.url
            if (url.isNullOrEmpty()) return@observe

            val fullURL = "${AppConfig.END_POINT}${it?.url}"
            downloadSvgMap(svgMapURLDecorator, fullURL, view)
            svgMapURLDecorator.render()
        }

        viewModel.resources.observe(viewLifecycleOwner) {
            // The overlay opens only for a non-empty list. It is closed under the same drawing
            // message by the resourcesStatus observer.
            if (it.size > 0) view.post {
                loadingHandler?.showLoading(
                    string(view, R.string.spaces2_map_drawing_availability),
                    string(view, R.string.spaces2_map_preparing)
                )
            }

            // Polygons are cleared first so that none from the previous resource list remain.
            polygonsDecorator?.clearPolygons()
            polygonsDecorator?.setResources(it)
        }

        viewModel.mapId.observe(viewLifecycleOwner) {
            svgMapURLDecorator.clear()
            // A neighborhood is kept only when its floorId equals the new map id. Setting it to
            // null fires the selNeighborhood observer, which passes null on to the decorator.
            if (viewModel.selNeighborhood.value?.floorId != viewModel.mapId.value)
                viewModel.selNeighborhood.value = null
        }

        viewModel.selNeighborhood.observe(viewLifecycleOwner) {
            val selNeighbor = viewModel.selNeighborhood.value?.floorId
            val mapId = viewModel.mapId.value
            // With floorId 5 and mapId 7, the decorator receives null, so a neighborhood from
            // another floor is never drawn.
            if (selNeighbor == mapId) {
                polygonsDecorator?.setNeighborhood(it)
            } else {
                polygonsDecorator?.setNeighborhood(null)
            }
        }

        viewModel.resourcesStatus.observe(viewLifecycleOwner) { data ->
            if (data == null) {
                polygonsDecorator?.clearPolygonsStatus()
                view.post { loadingHandler?.closeLoading(string(view, R.string.spaces2_map_drawing_availability)) }
                return@observe
            }

            view.post {
                loadingHandler?.showLoading(
                    string(view, R.string.spaces2_map_drawing_availability),
                    string(view, R.string.spaces2_map_preparing)
                )
            }

            // A key missing from data yields null, which is passed on as a nullable list.
            // resourcesStatusStartTime must be non-null at this point, or the !! throws.
            val freeBusy = data[ResourcesStatus.FREEBUSY]
            val sensors = data[ResourcesStatus.SENSORS]
            val relogix = data[ResourcesStatus.RELOGIX]
            polygonsDecorator?.setResourceStatus(
                viewModel.resourcesStatusStartTime!!,
                freeBusy as List<ResourceFreeBusyDecorator>?,
                sensors as List<ResourceSensorsDecorator>?,
                viewModel.reservation,
                viewModel.locateResource
            )
            polygonsDecorator?.setRelogix(relogix as List<ResourceRelogixDecorator>?)
            // Reservation and locateResource are consumed once: they are cleared after being
            // applied so that later status updates do not apply them again.
            viewModel.reservation = null
            viewModel.locateResource = null

            view.post {
                loadingHandler?.closeLoading(
                    string(view, R.string.spaces2_map_drawing_availability)
                )
            }
        }

        (viewModel as? AvailableMap2ViewModel)?. apply {
            // Only an AvailableMap2ViewModel supplies colleague bookings. The pair holds the
            // bookings first and the colleagues second, and the markers are matched against the
            // current resources, or an empty list when there are none.
            colleagueBookings?.observe(viewLifecycleOwner) {
                val bookings = it.first
                val colleagues = it.second
                colleagueDecorator?.clearMarkers()
                colleagueDecorator?.setColleagues(
                    fromColleaguesBooking = bookings,
                    data = colleagues,
                    resources = viewModel.resources.value ?: arrayListOf(),
                )
            }
        }
    }

    private fun downloadSvgMap(mapUrlDecorator: SVGMapURLDecorator, url: String, view: View) {
        // Failed downloads tolerated before the network error dialog is shown
        var reloadTimesLeft = 3
        // The counter belongs to this call only. The dialog appears once the counter has dropped
        // from 3 to 0, so on the fourth non-completed end this listener receives. Its retry calls
        // downloadSvgMap again, which starts a new counter of 3.
        mapUrlDecorator.load(url)
            .addOnDownloadPendingListener { task ->
                view.post {
                    loadingHandler?.showLoading(
                        string(view, R.string.spaces2_map_preparing),
                        string(view, R.string.spaces2_map_preparing)
                    )
                }
            }.addOnDownloadEndListener { task, cause, realCause ->
                if (cause != EndCause.COMPLETED) {
                    // The preparing overlay is closed on every failed end, whether or not the
                    // dialog follows.
                    view.post { loadingHandler?.closeLoading(string(view, R.string.spaces2_map_preparing)) }
                    if (reloadTimesLeft == 0) {
                        // Show Error MessageBox
                        val mb = CXDialog(requireActivity())
                        mb.networksIssues(actionRetry = {
                            downloadSvgMap(mapUrlDecorator, url, view)
                        }, actionClose = {})
                    } else reloadTimesLeft--
                    realCause?.printStackTrace()
                }
            }.addOnDownloadCompletedListener { task, file ->
                view.post {
                    loadingHandler?.closeLoading(
                        string(view, R.string.spaces2_map_preparing)
                    )
                }
            }
    }


    override fun onDestroyView() {
        // The decorators are cleared but not nulled. binder creates new ones for the next view.
        super.onDestroyView()
        polygonsDecorator?.clear()
        mapUrlDecorator?.clear()
    }

    companion object {
        const val OPTIONS = "OPTIONS"
        const val USE_PARENT_VM = "USE_PARENT_VM"
        const val CLAZZ = "CLAZZ"

        fun <T : AvailableVM> instance(useParentVM: Boolean,
                                       loadingHandler: LoadingHandler,
                                       options: SVGMapOptions,
                                       clazz: Class<T>): AvailableMap2Fragment<T>  {
            // loadingHandler is set directly on the new instance, while the other values go into
            // the arguments read in onCreate.
            val fragment = AvailableMap2Fragment<T>()
            val args = Bundle()
            args.putParcelable(OPTIONS, options)
            args.putBoolean(USE_PARENT_VM, useParentVM)
            args.putSerializable(CLAZZ, clazz)
            fragment.arguments = args
            fragment.loadingHandler = loadingHandler
            return fragment
        }
    }
}
