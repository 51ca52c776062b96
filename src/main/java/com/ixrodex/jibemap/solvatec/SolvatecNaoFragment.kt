/*
 * Shows an indoor venue map, follows the user's location on it, and turns a chosen start and end
 * waypoint into a multi-venue, page-by-page route. onCreate starts the location and geofence
 * clients and creates sensorStatus. onViewCreated then creates navigationStatus, binds the
 * LoService callbacks and calls init. init loads the venue list, and a successful deepLoadVenue
 * creates solvatec, which most later calls depend on. A route is held in venueStepList, with
 * currentVenueStep as the index of the step being shown. Each step is either a venue, drawn on the
 * map stage, or a web map page shown in the WebView, and the turn-by-turn ViewPager2 moves between
 * those steps.
 */
package com.ixrodex.jibemap.solvatec

import android.graphics.Bitmap
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.ixrodex.AppConfig
import com.ixrodex.CxWebClient
import com.ixrodex.JibeConst
import com.ixrodex.R
import com.ixrodex.browser.view.baseConfig
import com.ixrodex.databinding.SolvatecNaoFragmentBinding
import com.ixrodex.jibemap.SolvatecMainActivity
import com.ixrodex.jibemap.api.JibeNativeApi
import com.ixrodex.jibemap.naosdk.SensorStatus
import com.ixrodex.jibemap.views.BannerType
import com.ixrodex.jibemap.views.JibeSearchFragment
import com.ixrodex.jibemap.views.WayFindBanner
import com.ixrodex.locationservice.LoService
import com.ixrodex.locationservice.LoServiceImpl
import com.ixrodex.map.DebugPrinter
import com.ixrodex.mec2.ui.dashboard.walkthrough.TutorialProgressCallback
import com.ixrodex.mec2.ui.dashboard.walkthrough.Walkthrough
import com.ixrodex.mec2.ui.dashboard.walkthrough.WalkthroughCallbacks
import com.ixrodex.mec2.ui.dashboard.walkthrough.WalkthroughDelegate
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.io2main
import com.ixrodex.utils.subscribePlus
import com.ixrodex.widget.CButton
import com.google.android.material.tabs.TabLayoutMediator
import com.melvetix.Infrastructure
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.subscribePlus
import com.melvetix.common.ext.toArrayList
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.visible
import com.melvetix.widget.dsl.dimen
import com.zentario.jmapandroidsdk.analytics_kit.AnalyticsEvent
import com.zentario.jmapandroidsdk.components.Waypoint
import com.zentario.jmapandroidsdk.rendering_engine.moving_objects.UserLocation
import com.uber.autodispose.autoDispose

import io.paperdb.Paper

import kotlin.concurrent.thread

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

/**
 * Serves as the SolvatecHolder handed as `this` to SolvatecStageControl, SolvatecNaoEnterCollector
 * and StartSearchPostDelayed, exposing its views, lists and clients through the override accessors
 * below. Walkthrough calls are forwarded unchanged to walkthroughDelegate.
 */
class SolvatecNaoFragment : BasicFragment(), SolvatecHolder, WalkthroughCallbacks {
    internal lateinit var binding: SolvatecNaoFragmentBinding
    private val walkthroughDelegate = WalkthroughDelegate()
    /**
     * Looks the popup up again on every call, so it returns null before the view exists or after
     * it is destroyed; callers therefore use safe calls throughout.
     */
    internal fun getPopWithGo() = view?.findViewById<ConstraintLayout>(R.id.pop_with_go)
    /**
     * Replaced as a whole by createTurnByTurnViewPager; onPageChangeCallback indexes it by pager
     * position, so it must stay the same list the adapter was built from.
     */
    private var wayFindBannerList: ArrayList<WayFindBanner> = arrayListOf()
    /**
     * Wall-clock milliseconds taken at the start of onCreate.
     */
    var openTime = 0L

    companion object {
        private const val KEY_SOURCE_ID = "jibe_from_placeMarkId"
        private const val KEY_DESTINATION_ID = "jibe_placeMarkId"
        private const val KEY_VENUE_ID = "jibe_venueId"

        /**
         * Null from, placeMarkId and requestId are left out of the bundle, so init falls back to
         * -1, -1 and "" for them; venueId is always stored, and a venueId of -1 makes
         * jMapLoadVenues show a venue picker.
         */
        fun newInstance(from: Int?, placeMarkId: Int?, venueId: Int, requestId: String?): SolvatecNaoFragment {
            val solvatecNaoFragment = SolvatecNaoFragment()
            val bundle = Bundle()
            if (from != null)
                bundle.putInt(KEY_SOURCE_ID, from)
            if (placeMarkId != null)
                bundle.putInt(KEY_DESTINATION_ID, placeMarkId)

            if (requestId != null)
                bundle.putString(DestGpsGenfence.LAST_REQUEST_ROUTING_KEY, requestId)

            bundle.putInt(KEY_VENUE_ID, venueId)
            solvatecNaoFragment.arguments = bundle
            solvatecNaoFragment.arguments?.putInt(KEY_VENUE_ID, venueId)
            return solvatecNaoFragment
        }

    }

    /**
     * Assigned in init to the ImageView added to the title bar's right container.
     */
    internal lateinit var searchIcon: View

    /**
     * Order matters here: allowVenues must be filled before jMapLoadVenues filters with it, and
     * sensorStatus must exist before onViewCreated binds the LoService callbacks that read it.
     * Touching locationClient and sensorGeoFencingClient here creates both lazy clients. In
     * routing-only mode (justRoutingPath) neither client is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        openTime = System.currentTimeMillis()
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(locationClient)
        lifecycle.addObserver(sensorGeoFencingClient)

        allowVenues.addAll(GlobalHelper.zentaRioVenueIds())

        sensorStatus = SensorStatus(japi)
        // Publishes the same SensorStatus instance on LoServiceImpl, so the service and this
        // fragment read one shared status.
        LoServiceImpl.naoStatus = sensorStatus
        if (!GlobalHelper.justRoutingPath()) {
            locationClient.startLocationHandle()
            sensorGeoFencingClient.startGeoFenceHandle()
        }
        UserLocation.getInstance().setMapId(0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater rather than the passed inflater, without
        // attaching to container; the caller adds the returned root.
        binding = SolvatecNaoFragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before the callbacks and click handlers below, all of which call
        // navigationStatus.
        navigationStatus = NavigationStatus(this, locationClient)

        // Routing-only mode never tracks the user, so tracking starts switched off.
        if (GlobalHelper.justRoutingPath()) {
            navigationStatus.setInWayFindingTrackingMode(false)
        }
        bindNaoSdkClientCallBack()
        init()

    }

    override fun onResume() {
        super.onResume()
        // Map views are resumed and paused together with the fragment.
        binding.jMapStage.getMapView()?.resumeMap()
        // solvatec is assigned only after a venue loads, so it is checked before use.
        if (this::solvatec.isInitialized) {
            if (!JibeSettingActivity.showDebugDot) {
                clearDrawableInLayer(solvatec.jController, "debugPoint")
            }
        }
        // While resumed, the settings screen's upload action points at this fragment's
        // locationClient; onDestroy replaces it with an empty lambda.
        JibeSettingActivity.uploadLog = {
            locationClient.uploadLogs()
        }
    }

    override fun onPause() {
        super.onPause()
        // Only InterruptedException is caught here, and it is just printed.
        try {
            binding.jMapStage.getMapView()?.pauseMap()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    /**
     * Clears the shared LiveMapManager flows so no stale sensor status or blue dot outlives the
     * fragment, and stops the clients started in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        LiveMapManager.naoStatus.update { null }
        LiveMapManager.blueDotPosition.update { null }
        locationClient.stopLocationHandle()
        sensorGeoFencingClient.stopGeoFenceHandle()
        JibeSettingActivity.uploadLog = {}
    }

    /**
     * Builds the title bar, wires the buttons, reads the arguments and starts loading venues; it
     * must run after navigationStatus is set.
     */
    fun init() {
        binding.titleBar.run {
            setMMainTitle(getString(R.string.live_map_header))
            setMMinorTitle(GlobalHelper.meeting?.name ?: "")
            findViewById<LinearLayout>(com.melvetix.R.id.right_container).apply {
                // The search icon opens JibeSearchFragment, which reads solvatec, so a tap before
                // a venue has loaded would hit the uninitialised lateinit.
                searchIcon = ImageView(basicActivity).apply {
                    setImageResource(R.drawable.map_search_ic_search)
                    setPadding(
                        dimen(context, R.dimen.dp_8),
                        dimen(context, R.dimen.dp_8),
                        dimen(context, R.dimen.dp_8),
                        dimen(context, R.dimen.dp_8)
                    )
                    onClick {
                        startSearchFragment()
                    }

                }
            }.addView(searchIcon)
            val viewLeftContainer = findViewById<LinearLayout>(com.melvetix.R.id.left_container)
            // The left container gets a plain text button that opens the settings screen.
            viewLeftContainer.addView(TextView(basicActivity).apply {
                setText(R.string.Settings)
                setTextColor(Color.WHITE)
                onClick { JibeSettingActivity.start(basicActivity) }
            })

        }
        // With no valid location the tap only switches tracking off. Otherwise it toggles tracking
        // and then picks a target. Example: user venue 5, shown venue 5, user floor "2.0", shown
        // floor "1.0" gives showMapByFloor("2.0") and then a fit to the blue dot. User venue 7,
        // shown venue 5, not wayfinding gives jMapSwitchDisplayVenue(7). While wayfinding, the
        // same case goes to trackingMode2NextVenue.
        binding.showMyLocation.onClick {
            if (!LoService.locationIsValid) {
                navigationStatus.setInWayFindingTrackingMode(false)
                return@onClick
            }
            switchTrackingMode()
            val userActuallyVenueId = sensorStatus.getUserActuallyVenueId()
            val selectedVenueId = solvatec.activeVenue.id

            // An unknown user venue (-1) is treated like the shown venue, so the map simply fits
            // to the blue dot bounds.
            if (userActuallyVenueId == selectedVenueId || sensorStatus.getUserActuallyVenueId() == -1) {
                if (sensorStatus.getUserActuallyVenueId() == selectedVenueId) {
                    if (sensorStatus.getUserActuallyFloorExternId() != null) {
                        if (!inSameAltitude(
                                solvatec.jController.getCurrentFloor() ?: return@onClick,
                                sensorStatus.getUserActuallyFloorExternId()
                            )
                        ) {
                            // "0.0" is only a fallback used if the floor extern id turned null
                            // between the checks.
                            solvatec.showMapByFloor(sensorStatus.getUserActuallyFloorExternId() ?: "0.0") {
                                solvatec.jMapFit2User(UserLocation.getInstance().getBounds()) {}
                            }
                            return@onClick
                        }
                        solvatec.jMapFit2User(UserLocation.getInstance().getBounds()) {}
                        return@onClick
                    }
                }
                // Reached when the user venue is unknown or the floor id is null; only this path
                // refreshes the button icon after fitting.
                solvatec.jMapFit2User(UserLocation.getInstance().getBounds()) {
                    updateLocationBtn()
                }
                return@onClick
            }
            if (navigationStatus.getInWayFindingMode()) {
                trackingMode2NextVenue()
            } else {
                jMapSwitchDisplayVenue(sensorStatus.getUserActuallyVenueId()) {}
            }
        }

        binding.turnByTurnBtnClose.onClick {
            onTurnByTurnClosed()
        }

        // The tag works as the toggle state: "" means zone labels are hidden and "showing" means
        // they are shown.
        binding.btnShowZone.tag = ""
        // The zone toggle exists only when AppConfig.usingJibeNeighbor is set.
        binding.layoutZone.visible(AppConfig.usingJibeNeighbor)
        binding.btnShowZone.onClick {
            if (binding.btnShowZone.tag == "") {
                binding.btnShowZone.tag = "showing"
                showZoneLabels(solvatec.jController, solvatec.jCore, basicActivity)
            } else {
                binding.btnShowZone.tag = ""
                hideZoneLabels(solvatec.jController)
            }

        }

        // Missing keys give -1 for both placemarks and "" for requestId.
        placeMarkId = arguments?.getInt(KEY_DESTINATION_ID, -1)
        fromPlacemarkId = arguments?.getInt(KEY_SOURCE_ID, -1)
        requestId = arguments?.getString(DestGpsGenfence.LAST_REQUEST_ROUTING_KEY, "")
        // A missing venue key gives JibeConst.JIBE_VENUE_ID; -1 only comes from null arguments or
        // an explicit -1, and that makes jMapLoadVenues show a picker.
        val defaultVenueId = arguments?.getInt(KEY_VENUE_ID, JibeConst.JIBE_VENUE_ID) ?: -1

        jMapLoadVenues(defaultVenueId, fromPlacemarkId ?: -1, placeMarkId ?: -1)

        UserLocation.getInstance().setLayerName("BlueDot")
        // The location button is hidden in routing-only mode.
        binding.showMyLocation.gone(GlobalHelper.justRoutingPath())

    }

    /**
     * Finds the route step for the user's venue, or the web map step when the venue is unknown
     * (-1). Only when such a step exists does it hand off to tracking2VenueOrDrawPatnAndStep,
     * which repeats the same lookup.
     */
    internal fun trackingMode2NextVenue() {
        val userActuallyVenueId = sensorStatus.getUserActuallyVenueId()
        venueStepList.firstOrNull {
            if (userActuallyVenueId == -1) {
                it.googleMapInfo != null
            } else {
                it.activeVenue?.id == userActuallyVenueId
            }
        }?.also {
            tracking2VenueOrDrawPatnAndStep(userActuallyVenueId)
        }
    }

    /**
     * When tracking is turned on, it clears the activity's last-touch time and touch flag.
     */
    private fun switchTrackingMode() {
        navigationStatus.setInWayFindingTrackingMode(!navigationStatus.getInWayFindingTrackingMode())
        if (navigationStatus.getInWayFindingTrackingMode()) {
            SolvatecMainActivity.lastTouchScreenTime = 0
            SolvatecMainActivity.fromUserTouchScreen = false
        }
    }

    private var fromPlacemarkId: Int? = null
    private var placeMarkId: Int? = null
    internal var requestId: String? = null
    /**
     * Needs a loaded venue with a non-null id. The selection is handled by StartSearchPostDelayed,
     * posted 256 ms later on this fragment's view; if the view is gone by then, nothing is posted.
     */
    private fun startSearchFragment() {
        val jibeSearchFragment = JibeSearchFragment(solvatec.activeVenue.id!!, false, this, solvatec.jController.getCurrentFloor())
        jibeSearchFragment.onSearchItemClick = { baseModel, venueId ->
            this@SolvatecNaoFragment.view?.postDelayed(StartSearchPostDelayed(this, venueId, baseModel), 256)
        }
        start(jibeSearchFragment)
    }

    fun bindNaoSdkClientCallBack() {
        // Collection runs only while the view lifecycle is at least STARTED. collectLatest cancels
        // the handling of an older enter event when a newer one arrives. Before a venue loads,
        // enter events only refresh the button.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            LoService.onEnter.collectLatest {
                if (this@SolvatecNaoFragment::solvatec.isInitialized) SolvatecNaoEnterCollector(this@SolvatecNaoFragment)(it)
                updateLocationBtn()
            }
        }

        // The floor id is stored first so convert2BlueDot reads the current floor. The blue dot is
        // only moved while solvatec exists and isReady, which jMapSwitchDisplayVenue clears during
        // a switch. The icon refresh is posted to the view and skipped once the view is gone.
        LoService.locationUpdate = {
            sensorStatus.setUserActuallyFloorExternId(LoService.getFloorIdFromLocationProvider(it))
            if (this::solvatec.isInitialized) {
                if (this.solvatec.isReady) {
                    sensorStatus.updateUserWayPoint(it) { _ ->
                        LiveMapManager.blueDotPosition.update { _ ->
                            convert2BlueDot(it, solvatec.activeVenue, sensorStatus.getUserActuallyFloorExternId())
                        }
                    }
                }
            }
            view?.post {
                updateLocationBtn()
            }
        }
        // Leaving the valid area emits Pair(-1, "outOfValidArea") on onEnter so the enter
        // collector sees the exit, forgets the geofenced venue, removes the blue dot and stops
        // tracking.
        LoService.outOfValidArea = {
            debugPrinter.setGpsGenfence("outOfValidArea")
            LoService.onEnter.update { Pair(-1, "outOfValidArea") }
            LoService.lastGeoFencingVenueId = -1
            if (this::solvatec.isInitialized) {
                solvatec.removeBlueDot()
            }
            navigationStatus.setInWayFindingTrackingMode(false)
            updateLocationBtn()
        }
        /**
         * Checks whether the location belongs to a floor of the active venue (extended indoor sensor)
         * and updates the user's venue accordingly.
         */
        LoService.afterLocationUpdate = { lo ->
            if (this::solvatec.isInitialized) {
                if (solvatec.isReady) {
                    // A floor matches when its altitudeX() equals the floor id the location
                    // provider reports for this location.
                    val hasExtendIndoorSensor = solvatec.activeVenue.getBuildings()?.getAllFloors()?.firstOrNull {
                        it.altitudeX() == LoService.getFloorIdFromLocationProvider(lo)
                    } != null
                    setHasExtendIndoorSensor(hasExtendIndoorSensor)
                    // A non-matching location leaves the user's venue unchanged, because
                    // updateUserActuallyVenueId only sets it on a match.
                    updateUserActuallyVenueId(lo)
                }
            }
        }

        // The debug dot is drawn only when the settings flag is on and a venue is loaded.
        LoService.debugDotUpdate = {
            if (JibeSettingActivity.showDebugDot && this::solvatec.isInitialized) {
                solvatec.debugDot(convert2BlueDot(it, solvatec.activeVenue, sensorStatus.getUserActuallyFloorExternId()))
            }
        }

        // When a geofenced venue is set and the last location's verticalAccuracyMeters is exactly
        // -1000.0f, it emits Pair(-1, "google__map") on onEnter. Every exit refreshes the icon.
        LoService.onExit = { _, _ ->
            val lastLocation = LoService.lastLocation
            if (LoService.lastGeoFencingVenueId != -1 && lastLocation?.verticalAccuracyMeters == -1000.0f) {
                LoService.onEnter.update { Pair(-1, "google__map") }
            }
            updateLocationBtn()
        }
    }

    /**
     * Reads solvatec without checking it, so it relies on its only caller having checked
     * isInitialized and isReady.
     */
    private fun updateUserActuallyVenueId(loc: Location) {
        val hasExtendIndoorSensor = solvatec.activeVenue.getBuildings()?.getAllFloors()?.firstOrNull {
            it.altitudeX() == LoService.getFloorIdFromLocationProvider(loc)
        }
        if (hasExtendIndoorSensor != null) {
            setExtendUserActuallyVenueId(solvatec.activeVenue.id!!)
        }
    }

    /**
     * For steps [venue 3, web map, venue 8]: venueId 8 while showing venue 3 switches to index 2,
     * and venueId 8 while showing venue 8 sets currentVenueStep to 2 and redraws from the blue
     * dot. venueId -1 selects the web map step banner. With no matching step, nothing happens.
     */
    internal fun tracking2VenueOrDrawPatnAndStep(venueId: Int) {
        val vsi = venueStepList.firstOrNull {
            if (venueId == -1) {
                it.googleMapInfo != null
            } else {
                it.activeVenue?.id == venueId
            }
        }
        Timber.d("gm:switchVenueOrDrawVenueStep:$venueId")
        if (vsi?.googleMapInfo != null) {
            Timber.d("gm:下一个是谷歌地图:$venueId")
            // Uses the first web map step's index, since the matched step may be any step with
            // googleMapInfo.
            currentVenueStep = venueStepList.indexOfFirst {
                it.googleMapInfo != null
            }
            solvatec.also {
                it.createGoogleMapBanner(vsi.googleMapInfo!!, currentVenueStep)
            }
            return
        }
        if (vsi != null && vsi.activeVenue?.id != solvatec.activeVenue.id) {
            Timber.d("gm:activeVenue id不同，切换再画$venueId")
            switchVenueAndDrawVenueStep(venueStepList, venueStepList.indexOfFirst { it.activeVenue?.id == venueId })
        } else if (vsi?.activeVenue != null && vsi.activeVenue?.id == venueId) {
            currentVenueStep = venueStepList.indexOfFirst {
                it.activeVenue?.id == venueId
            }
            Timber.d("gm:activeVenue id相同，更新起点为蓝点 $venueId")
            solvatec.drawWayfindingPathAndStep(vsi)
        }
    }

    /**
     * Icon states: "lose" for no valid location, "on" for a valid location, and "tracking" for a
     * valid location while tracking mode is on.
     */
    private fun updateLocationBtn() {
        if (LoService.locationIsValid) {
            binding.showMyLocation.setImageDrawable(getDrawable(R.drawable.ic_navitaion_on))
            if (navigationStatus.getInWayFindingTrackingMode()) {
                binding.showMyLocation.setImageDrawable(getDrawable(R.drawable.ic_navitaion_tracking))
            }
        } else {
            binding.showMyLocation.setImageDrawable(getDrawable(R.drawable.ic_navitaion_lose))
        }
    }

    /**
     * Whitelist of venue ids, filled in onCreate and used to filter the venue list.
     */
    private val allowVenues = mutableListOf<Int>()
    /**
     * The loading indicator key "jMapLoadVenues" is closed as soon as the list callback runs,
     * whatever it holds. A null or empty list shows a toast and stops.
     */
    private fun jMapLoadVenues(defaultVenueId: Int, fromPlacemarkId: Int, placeMarkId: Int) {
        basicActivity.showLoading("jMapLoadVenues", false)
        japi.getVenueList {
            basicActivity.closeLoading("jMapLoadVenues")

            if (it.isNullOrEmpty()) {
                toast("No Venue Found from CUSTOMER_ID: ${JibeConst.CUSTOMER_ID}")
                return@getVenueList
            }

            // Only the picker uses this filtered, name-sorted list; a picked index maps back
            // through it to a venue id.
            it.filter { allowVenues.contains(it.id) }.sortedBy { ve -> ve.name }.let { venues ->

                if (defaultVenueId == -1) {
                    showPicker(basicActivity, venues.map { ve -> ve.name }) { index ->
                        jMapInitVenue2Stage(venues[index].id)
                    }
                } else {
                    // The default id is accepted if the full returned list has it, otherwise the
                    // first entry of that full list is used.
                    jMapInitVenue2Stage(when {
                        it.any { ven -> ven.id == defaultVenueId } -> defaultVenueId
                        else -> it[0].id
                    }, fromPlacemarkId, placeMarkId)
                }
            }
        }
    }

    /**
     * The first place solvatec is assigned. Placemark ids are set on the new control before
     * showMapPlus. Durations are nanoTime differences divided by 1,000,000, so 1,250,000,000 ns
     * shows as 1250ms. autoDispose(scopeOnDestory) ties the load to the fragment's destroy scope.
     */
    internal fun jMapInitVenue2Stage(venueId: Int, fromPlacemarkId: Int = -1, placeMarkId: Int = -1) {
        basicActivity.showLoading("jMapInitVenue2Stage", false)
        val load2StageStart = System.nanoTime()
        debugPrinter.setSum("start $venueId, loading...")
        debugPrinter.setStep1("")
        debugPrinter.setStep2("")
        debugPrinter.setShowMap("")
        japi.deepLoadVenue(venueId)
            .doOnError {
                // On failure the loading indicator closes and a toast names the id, but no stage
                // is created.
                basicActivity.closeLoading("jMapInitVenue2Stage")
                toast("load venue failed, id:$venueId")
            }.autoDispose(scopeOnDestory)
            .subscribePlus { activeVenue ->
                debugPrinter.setShowMap("$venueId, loading...")
                val showMapStart = System.nanoTime()
                // The map container becomes visible only once a venue has arrived.
                binding.jibeMapContainer.visible()

                solvatec = SolvatecStageControl(this, basicActivity, activeVenue, binding.jMapStage)
                solvatec.toPlacemarkId = placeMarkId
                solvatec.fromPlacemarkId = fromPlacemarkId

                solvatec.showMapPlus(true) {
                    basicActivity.closeLoading("jMapInitVenue2Stage")
                    debugPrinter.setShowMap("$venueId, ${(System.nanoTime() - showMapStart) / 1000000}ms")
                    debugPrinter.setSum("$venueId, ${(System.nanoTime() - load2StageStart) / 1000000}ms")
                }
            }
    }

    /**
     * A step index at or past the end closes turn-by-turn; for a list of size 3, step 3 closes it.
     * A venue step draws its path only if the venue switch succeeded, and a web map step gets a
     * banner instead.
     */
    private fun switchVenueAndDrawVenueStep(venueList: List<NavigationCalculator.VenueOrGoogleMap>, venueStep: Int) {
        if (venueStep >= venueList.size) {
            onTurnByTurnClosed()
            return
        }
        currentVenueStep = venueStep
        val vs = venueList[venueStep]
        if (vs.activeVenue != null) {
            jMapSwitchDisplayVenue(vs.activeVenue!!.id!!, cb = {
                if (it) {
                    solvatec.drawWayfindingPathAndStep(vs)
                }
            })
        } else if (vs.googleMapInfo != null) {
            solvatec.createGoogleMapBanner(vs.googleMapInfo!!, venueStep)
        }
    }


    /**
     * Ids 0 and -1 are ignored. An open popup is closed through its close button so its reset
     * runs, even if the fragment is hidden. A hidden fragment then returns without calling cb.
     * isReady is cleared during the load so location callbacks skip drawing, and it is restored on
     * error. A new SolvatecStageControl replaces solvatec on success.
     */
    override fun jMapSwitchDisplayVenue(venueId: Int, cb: (Boolean) -> Unit) {
        if (venueId == -1 || venueId == 0) {
            return
        }
        getPopWithGo()?.let {
            if (it.visibility == View.VISIBLE) {
                it.findViewById<ImageView>(R.id.btn_close).performClick()
            }
        }
        if (isHidden) {
            return
        }
        basicActivity.showLoading("jMapSwitchDisplayVenue")
        val load2StageStart = System.nanoTime()
        debugPrinter.setSum("start $venueId, loading...")
        debugPrinter.setStep1("")
        debugPrinter.setStep2("")
        solvatec.isReady = false

        japi.deepLoadVenue(venueId)
            .doOnError {
                basicActivity.closeLoading("jMapSwitchDisplayVenue")
                solvatec.isReady = true
                toast("switch venue failed, id:$venueId")
                cb(false)
            }.autoDispose(scopeOnDestory)
            .subscribePlus { activeVenue ->
                val showMapStart = System.nanoTime()
                debugPrinter.setShowMap("$venueId, loading...")
                solvatec = SolvatecStageControl(this@SolvatecNaoFragment, basicActivity, activeVenue, binding.jMapStage)

                solvatec.showMapPlus {
                    basicActivity.closeLoading("jMapSwitchDisplayVenue")
                    debugPrinter.setShowMap("$venueId, ${(System.nanoTime() - showMapStart) / 1000000}ms")
                    debugPrinter.setSum("$venueId, ${(System.nanoTime() - load2StageStart) / 1000000}ms")
                    // cb(true) fires only after the new map has been shown, so callers can draw on
                    // it.
                    cb(true)
                }
            }
    }

    /**
     * Does nothing without the popup view. The full location is split on " / " and reversed one
     * part per line, so "Floor 1 / Building A" becomes "Building A" over "Floor 1". Close resets
     * highlights, hides the popup and calls cb.
     */
    override fun showCustomPopWithGo(name: String, full: String, waypoint: Waypoint, cb: () -> Unit) {
        if (getPopWithGo() == null) {
            return
        }
        updateVisibilityOfPopWithGo(true)
        getPopWithGo()?.findViewById<TextView>(R.id.tv_title)?.text = name
        if (JibeSettingActivity.showWaypointId) {
            // With the settings flag on, the waypoint id is appended to the title.
            getPopWithGo()?.findViewById<TextView>(R.id.tv_title)?.text = name + ", id(" + waypoint.id + ")"
        }
        getPopWithGo()?.findViewById<TextView>(R.id.tv_full_location)?.text = full.split(" / ").reversed().joinToString("\n")
        getPopWithGo()?.findViewById<CButton>(R.id.btn_go)?.onClick { }
        getPopWithGo()?.findViewById<ImageView>(R.id.btn_close)?.onClick {
            solvatec.resetHighlightAndIcon()
            updateVisibilityOfPopWithGo(false)
            cb()
        }

        // Consumes clicks on the popup so they don't reach the map below
        getPopWithGo()?.onClick { }
        // Go is wired last, sending the tapped waypoint to onTabPopGoBtn.
        getPopWithGo()?.findViewById<CButton>(R.id.btn_go)?.onClick { onTabPopGoBtn(waypoint) }
    }

    /**
     * Keyed by view instance and filled only the first time each view is seen, so repeated show
     * and hide adds the popup height to the original margin instead of stacking.
     */
    val originalMargins = mutableMapOf<View, Int>()

    /**
     * Pushes the floating controls and the stage's UI container up by the popup's height while it
     * is shown, and back down when hidden. Reads solvatec.stage, so it needs a loaded venue.
     */
    private fun updateVisibilityOfPopWithGo(isVisible: Boolean) {
        val stageUserView = solvatec.stage.findViewById<ViewGroup>(com.zentario.mapuikit.R.id.map_ui_container)
        val targetViews = listOf(
            binding.tvVenueTitle,
            binding.showMyLocation,
            binding.floorSelectorButtons,
            binding.btnFollowingMode,
            stageUserView
        )

        targetViews.forEach { view ->
            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->
                if (!originalMargins.containsKey(view)) {
                    originalMargins[view] = layoutParams.bottomMargin
                }
            }
        }


        val targetVisibility = if (isVisible) View.VISIBLE else View.GONE
        // Returns when the popup already has the target visibility, so no second layout listener
        // is added.
        if (getPopWithGo()?.visibility == targetVisibility) {
            return
        }
        getPopWithGo()?.visibility = if (isVisible) View.VISIBLE else View.GONE

        // Waits for the next layout so the popup has a measured height, then removes itself. With
        // an original margin of 16 and a popup height of 300, the margin becomes 316; once hidden,
        // the height counts as 0 and the margin goes back to 16.
        getPopWithGo()?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                getPopWithGo()?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

                val popHeight = if (getPopWithGo()?.visibility == View.VISIBLE) {
                    getPopWithGo()?.height ?: 0
                } else {
                    0
                }

                targetViews.forEach { view ->
                    (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->
                        val originalMargin = originalMargins[view] ?: layoutParams.bottomMargin
                        layoutParams.bottomMargin = originalMargin + popHeight
                        view.layoutParams = layoutParams
                    }
                }
            }
        })
    }

    override fun jibe_map_container(): RelativeLayout = binding.jibeMapContainer
    /**
     * These accessors hand the live fields to SolvatecHolder users rather than copies.
     */
    override fun venueStepList() = venueStepList

    override fun wayFindBannerList() = wayFindBannerList

    override fun currentVenueStep() = currentVenueStep

    override fun scopeOnDestory() = this.scopeOnDestory

    /**
     * Each banner view becomes one page. The page callback is unregistered before registering so
     * it is never attached twice. hasSkipZero is reset for the new route, wayfinding mode is set,
     * and onPageSelected(0) is called directly so the first page's handling runs now.
     */
    override fun createTurnByTurnViewPager(banners: ArrayList<WayFindBanner>) {
        binding.turnByTurnDiv.visible()
        this.wayFindBannerList = banners
        binding.turnByTurn.apply {
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                // One view type per page, as every banner is its own view
                override fun getItemViewType(position: Int) = position

                // viewType is the page position, so it indexes banners directly and each banner is
                // stretched to fill its page.
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    val banner = banners[viewType]
                    banner.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    return object : RecyclerView.ViewHolder(banner) {}
                }

                // Nothing to bind; each page's content is the banner view itself.
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

                override fun getItemCount() = banners.size
            }
        }
        // The tab configuration is empty, so the tabs only mark pages.
        TabLayoutMediator(binding.tabLayout, binding.turnByTurn) { _, _ -> }.attach()

        binding.turnByTurn.unregisterOnPageChangeCallback(onPageChangeCallback)
        binding.turnByTurn.registerOnPageChangeCallback(onPageChangeCallback)
        hasSkipZero = false
        navigationStatus.setInWayFindingMode(true)
        onPageChangeCallback.onPageSelected(0)
    }

    /**
     * While wayfinding, selections are ignored if the shown venue is not one of the route's steps.
     * The first when switches between map stage and WebView; the second acts on the banner.
     * fromAutoTurn is cleared at the end of every handled selection.
     */
    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (navigationStatus.getInWayFindingMode()) {
                if (venueStepList.any { it.activeVenue?.id == solvatec.activeVenue.id }.not()) {
                    return
                }
            }
            val curBanner = wayFindBannerList[position]

            when (curBanner.mode) {
                BannerType.STEP_POINT, BannerType.STEP_NEXT -> {
                    binding.stageContainer.visible()
                    binding.jibeMapWebview.gone()
                }
                BannerType.STEP_WEB_SITE -> {
                    binding.stageContainer.gone()
                    binding.jibeMapWebview.visible()
                }
                else -> {}
            }
            when (curBanner.mode) {
                BannerType.STEP_POINT -> {
                    solvatec.drawWayPointByStep(
                        curBanner.wayPointIndex,
                        curBanner.wayPoint()!!
                    )
                }
                BannerType.STEP_NEXT -> {
                    // Example: a STEP_NEXT banner on page 0, with hasSkipZero false and no
                    // auto-turn, goes to the else branch, which jumps to page 1 and sets
                    // hasSkipZero. Later, returning to page 0 switches to curBanner.venueIndex
                    // after 1000 ms behind a loading indicator.
                    if (solvatec.fromAutoTurn.not() && (position != 0 || hasSkipZero)) {
                        basicActivity.showLoading("onPageChangeCallback")
                        binding.turnByTurn.postDelayed({
                            basicActivity.closeLoading("onPageChangeCallback")
                            switchVenueAndDrawVenueStep(venueStepList, curBanner.venueIndex)
                        }, 1000)
                    } else {
                        binding.turnByTurn.currentItem = 1
                        solvatec.fromAutoTurn = true
                        hasSkipZero = true
                    }
                }
                BannerType.STEP_WEB_SITE -> {
                    curBanner.googleMapInfo?.also {
                        load2GoogleMap(it)
                    }
                }
                else -> {}
            }
            solvatec.fromAutoTurn = false
        }
    }

    /**
     * Set once the first STEP_NEXT page has been skipped; reset for each new pager.
     */
    var hasSkipZero = false
    /**
     * Index into venueStepList of the step on screen.
     */
    private var currentVenueStep: Int = 0
    /**
     * Replaced by startCreateRoutingBanner and cleared by onTurnByTurnClosed.
     */
    var venueStepList = arrayListOf<NavigationCalculator.VenueOrGoogleMap>()

    /**
     * A floor change closes an open popup through its close button so highlights are reset.
     */
    override fun onFloorChanged(floorName: String) {
        if (getPopWithGo()?.visibility == View.VISIBLE) {
            getPopWithGo()?.findViewById<ImageView>(R.id.btn_close)?.performClick()
        }
    }


    override fun toastS(s: String) {
        toast(s)
    }

    /**
     * Points currentVenueStep at the web map step, ties the loading indicator to page start and
     * finish, and loads the maps directions page. The start address is replaced by the last known
     * coordinates when there are any, for example "52.1,4.3". The destination is kept in
     * tempDestRequestId for onBackPressedSupport.
     */
    private fun load2GoogleMap(googleMapInfo: NavigationCalculator.GoogleMapInfo) {
        currentVenueStep = venueStepList.indexOfFirst {
            it.googleMapInfo != null
        }
        binding.jibeMapWebview.baseConfig()
        binding.jibeMapWebview.also { view ->
            view.webViewClient = CxWebClient(basicActivity).apply {
                handleOnPageStarted { mView: WebView?, url: String?, favicon: Bitmap? ->
                    basicActivity.showLoading("handleOnWebviewPageProgress")
                }
                handleOnPageFinished { mView: WebView?, url: String? ->
                    basicActivity.closeLoading("handleOnWebviewPageProgress")
                }
            }
        }

        var saddr = googleMapInfo.saddr
        LoService.lastLocation?.apply {
            saddr = "${this.latitude},${this.longitude}"
        }

        binding.jibeMapWebview.loadUrl("https://maps.google.com/maps?saddr=$saddr&daddr=${googleMapInfo.daddr}")
        tempDestRequestId = googleMapInfo.daddr
        // Paper storage runs off the main thread. It stores the current routing under
        // LAST_ROUTING_INFO plus the destination, and the destination under
        // LAST_REQUEST_ROUTING_KEY, deleting that key when the destination is null. Paper.init is
        // repeated before each use.
        thread {
            navigationStatus.getCurrentRouting()?.also {
                Paper.init(Infrastructure.application)
                Paper.book().write(DestGpsGenfence.LAST_ROUTING_INFO + googleMapInfo.daddr, it)
            }
            Paper.init(Infrastructure.application)
            if (googleMapInfo.daddr == null) {
                Paper.book().delete(DestGpsGenfence.LAST_REQUEST_ROUTING_KEY)
            } else {
                Paper.book().write(DestGpsGenfence.LAST_REQUEST_ROUTING_KEY, googleMapInfo.daddr)
            }
        }
    }

    var tempDestRequestId: String = ""
    /**
     * When load2GoogleMap has stored a destination, its DestGpsGenfence entry is removed before
     * the default back handling.
     */
    override fun onBackPressedSupport(): Boolean {
        if (tempDestRequestId.isNotEmpty()) {
            DestGpsGenfence.remove(basicActivity, tempDestRequestId)
        }
        System.currentTimeMillis()
        return super.onBackPressedSupport()
    }

    /**
     * Replaced on each venue load; code that may run before the first load checks isInitialized.
     */
    lateinit var solvatec: SolvatecStageControl

    override fun inpixons() = solvatec

    override fun cxZoneKit() = cxZoneKit

    /**
     * Assigned in onViewCreated.
     */
    lateinit var navigationStatus: NavigationStatus

    override val navigationBtn: ImageView get() = binding.showMyLocation

    override val debuger: DebugPrinter get() = debugPrinter

    /**
     * nanoTime of the last go tap that was accepted.
     */
    var lastTabGoTime = 0L

    /**
     * If no routing is set, nothing runs past the loading indicator. Equal start and end waypoint
     * ids show a toast and close turn-by-turn. Otherwise a non-empty path replaces venueStepList,
     * with an optional web map step put first at index 0. That first step is drawn in place when
     * it is the shown venue, or reached by switching venue. An empty path or an error shows a
     * toast, closes turn-by-turn and closes the loading indicator.
     */
    internal fun startCreateRoutingBanner(googleMapInfo: NavigationCalculator.GoogleMapInfo? = null) {
        Timber.d("rerouting ---> start")
        basicActivity.showLoading("RouteCreationKey")
        currentVenueStep = 0
        navigationStatus.getCurrentRouting()?.also {
            Timber.d("start vid:${it.startVenueId}, end vid: ${it.endVenueId}, swp:${it.swp.id}, ewp:${it.ewp.id}")
            if (it.swp.id == it.ewp.id) {
                // The toast is posted to the view's queue.
                view?.post {
                    toast("please select different waypoint.")
                }
                basicActivity.closeLoading("RouteCreationKey")
                onTurnByTurnClosed()
                // Leaves only the also block, which ends the method.
                return@also
            }
            solvatec.calculateRoutingPath(it)
                .autoDispose(scopeOnDestory)
                .subscribe(
                    {
                        venueStepList = it.toArrayList()
                        if (venueStepList.size != 0) {
                            if (googleMapInfo != null) {
                                val vs = NavigationCalculator.VenueOrGoogleMap()
                                vs.googleMapInfo = googleMapInfo
                                venueStepList.add(0, vs)
                            }
                            venueStepList.first().apply {
                                if (this.activeVenue?.id == solvatec.activeVenue.id) {
                                    solvatec.drawWayfindingPathAndStep(this)
                                } else {
                                    switchVenueAndDrawVenueStep(venueStepList, currentVenueStep)
                                }

                            }
                        } else {
                            toast("can't find a valid path...")
                            onTurnByTurnClosed()
                            basicActivity.closeLoading("RouteCreationKey")
                        }
                    },
                    {
                        it.printStackTrace()
                        toast("can't find a valid path.")
                        onTurnByTurnClosed()
                        basicActivity.closeLoading("RouteCreationKey")
                    }
                )
        }

    }

    /**
     * Resolves the drawable against the activity context; ContextCompat can return null.
     */
    override fun getDrawable(id: Int) = ContextCompat.getDrawable(basicActivity, id)

    internal lateinit var sensorStatus: SensorStatus

    override fun japi() = japi

    override fun locationClient() = locationClient

    override fun navigationStatus() = navigationStatus

    override fun naoStatus() = sensorStatus

    override fun jCore() = jCore

    override fun tv_venue_title() = binding.tvVenueTitle

    override fun allowVenues() = allowVenues

    /**
     * Fully resets route state: removes the drawn path and highlights, switches wayfinding off,
     * clears the routing and steps, hides the pager, detaches the page callback and shows the map
     * stage instead of the WebView. Requires solvatec.
     */
    override fun onTurnByTurnClosed() {
        solvatec.removeShowingPathAndStepPoint()
        navigationStatus.setInWayFindingMode(false)
        binding.btnFollowingMode.gone()
        solvatec.resetHighlightAndIcon()
        navigationStatus.setCurrentRouting(null)
        binding.turnByTurn.adapter?.notifyDataSetChanged()
        binding.turnByTurnDiv.gone()
        solvatec.clearStepAndPath()
        venueStepList.clear()
        binding.turnByTurn.unregisterOnPageChangeCallback(onPageChangeCallback)
        binding.stageContainer.visible()
        binding.jibeMapWebview.gone()
    }

    override fun viewPager(): ViewPager2 = binding.turnByTurn

    /**
     * Reads the settings flag on every call.
     */
    fun getForcePickStartPoint(): Boolean = JibeSettingActivity.forcePickStart

    fun onTabPopGoBtn(targetPoint: Waypoint) {
        val nanoTime = System.nanoTime()
        // Taps within 500,000,000 ns (500 ms) of the previous tap are ignored.
        if (nanoTime - lastTabGoTime < 500_000_000L) {
            return
        }
        lastTabGoTime = nanoTime
        // Start point choice: forced picking opens the search. A valid indoor location with a user
        // waypoint starts from the user. With no valid location, the web map enabled and
        // multi-venue in use, a route starts from GPS, or an empty dialog shows if no location is
        // known. Every other case opens the search.
        if (getForcePickStartPoint()) {
            selectStartPointSearchFragment(targetPoint)
        } else {
            if (LoService.locationIsValid && sensorStatus.getUserLocationWaypoint() != null) {
                createRoutingStartAtUserLocation(targetPoint)
            } else if (LoService.locationIsValid.not() && AppConfig.useGoogleMapWebInJibeMap && GlobalHelper.usingMultiVenue()) {
                val loc = LoService.lastLocation
                if (loc != null) {
                    createRoutingFromGps(loc, targetPoint)
                } else {
                    dialog { }
                }
            } else {
                selectStartPointSearchFragment(targetPoint)
            }
        }
        // The popup is hidden whichever start path was taken.
        updateVisibilityOfPopWithGo(false)
    }

    /**
     * The route runs from the user's actual venue to the shown venue. It returns quietly when
     * there is no user waypoint, and targetPoint must be non-null.
     */
    private fun createRoutingStartAtUserLocation(targetPoint: Waypoint?) {
        val targetVenueId = solvatec.activeVenue.id
        val startVenueId = sensorStatus.getUserActuallyVenueId()
        val startPoint = sensorStatus.getUserLocationWaypoint() ?: return
        createRouting(startVenueId, targetVenueId!!, startPoint, targetPoint!!)
    }

    /**
     * The end venue is captured when the search opens, so switching venue during the search does
     * not change it. A picked item is routed 256 ms later, and items without a waypoint are
     * ignored.
     */
    private fun selectStartPointSearchFragment(endWp: Waypoint) {
        val endVenueId = solvatec.activeVenue.id
        val jibeSearchFragment = JibeSearchFragment(
            solvatec.activeVenue.id!!, true, this,
            solvatec.jController.getCurrentFloor()

        )
        jibeSearchFragment.onSearchItemClick = { destination, startVenueId ->
            binding.turnByTurn.postDelayed({
                val wayPoint = destination.dest.getWayPoint()
                wayPoint ?: return@postDelayed
                createRouting(startVenueId, endVenueId!!, wayPoint, endWp)
            }, 256)
        }
        // "My location" prefers the indoor user position, then the item's GPS location; otherwise
        // createRoutingStartAtUserLocation returns early when there is no user waypoint.
        jibeSearchFragment.onClickMyLocation = {
            Timber.d("onClickMyLocation:-> locationIsValid:${LoService.locationIsValid} userLocationWaypoint:${sensorStatus.getUserLocationWaypoint()}")
            if (LoService.locationIsValid && sensorStatus.getUserLocationWaypoint() != null) {
                createRoutingStartAtUserLocation(endWp)
            } else if (it.location != null) {
                it.location?.also {
                    createRoutingFromGps(it, endWp)
                }
            } else {
                createRoutingStartAtUserLocation(endWp)
            }
        }
        start(jibeSearchFragment)
    }

    /**
     * The start venue is the shown venue when its id equals 1693, and bigCampusId() otherwise.
     * That venue is populated on an IO thread with the result on main. The route then starts at
     * the user waypoint and ends at the shown venue, falling back to the start venue when the id
     * is null.
     */
    private fun createRoutingFromGps(location: Location, targetPoint: Waypoint?) {
        val endVenueId = solvatec.activeVenue.id
        val targetVenueId = endVenueId.let {
            if (it == 1693) {
                it
            } else {
                bigCampusId()
            }
        }


        japi.populateVenue(targetVenueId).compose(io2main())
            .subscribePlus {
                val startPoint = sensorStatus.getUserLocationWaypoint() ?: return@subscribePlus
                createRouting(targetVenueId, endVenueId ?: targetVenueId, startPoint, targetPoint ?: return@subscribePlus)
            }

    }

    /**
     * The routing and wayfinding mode are set first because startCreateRoutingBanner reads
     * getCurrentRouting.
     */
    override fun createRouting(startVenueId: Int, endVenueId: Int, swp: Waypoint, ewp: Waypoint) {
        navigationStatus.setCurrentRouting(CurrentRouting(startVenueId, endVenueId, swp, ewp))
        navigationStatus.setInWayFindingMode(true)
        startCreateRoutingBanner()
    }

    /**
     * Created on first access in onCreate; both clients share debugPrinter and the activity.
     */
    private val sensorGeoFencingClient by lazy { LoService.getGeoFenceImpl(debugPrinter, basicActivity) }
    private val locationClient by lazy { LoService.getLocationImpl(debugPrinter, basicActivity) }

    private val jCore by lazy { JibeNativeApi.newJCore(basicActivity) }
    internal val debugPrinter by lazy { DebugPrinter(basicActivity) }
    /**
     * Shares jCore and debugPrinter with the rest of the fragment.
     */
    private val japi by lazy { JibeNativeApi(basicActivity, jCore, debugPrinter) }

    /**
     * This is created on first use and reads solvatec, so it must not be touched before a venue has
     * loaded.
     */
    internal val cxZoneKit by lazy {
        // Bound to the jController of whichever solvatec exists on first access; later venue loads
        // do not rebuild it.
        CxZoneKit(solvatec.jController, jCore, basicActivity)
    }

    /**
     * Delivered on the main thread, and only between onStart and onStop. For a map-show event it
     * refreshes zones when the event carries a mapId and neighbours are showing, restyles rooms
     * and prints the floor ids joined by commas.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapShow(analyticsEvent: AnalyticsEvent) {
        if (analyticsEvent.key == "JMAP_CONTROLLER_MAP_SHOW") {
            if (analyticsEvent.getData("mapId") != null && cxZoneKit.isShowingNeighbor) {
                cxZoneKit.updateViewAndZoneState()
            }
            solvatec.styleRooms()
            debugPrinter.setFloorIds(solvatec.activeVenue.getBuildings().getAllFloors().joinToString(",") {
                it.altitudeX()
            })
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with onStop so no event arrives while stopped.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The tutorial methods below forward unchanged to walkthroughDelegate.
     */
    override fun addTutorial(context: BasicActivity, walkthroughList: ArrayList<Walkthrough>): WalkthroughCallbacks {
        return walkthroughDelegate.addTutorial(context, walkthroughList)
    }

    override fun setUpCallback(tutorialProgressCallback: TutorialProgressCallback) {
        walkthroughDelegate.setUpCallback(tutorialProgressCallback)
    }

    override fun startWalkthrough(isEnabled: Boolean) {
        walkthroughDelegate.startWalkthrough(isEnabled)
    }

}
