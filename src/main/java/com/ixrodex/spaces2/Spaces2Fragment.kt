/*
 * Builds a bottom-tab container whose pages are created the first time the fragment becomes
 * visible: it loads the space types from Spaces2Api, builds a page list, and binds a TabLayout
 * footer to a NoScrollViewPager. The page list is the map, reservations, an optional colleague
 * bookings page, and settings. Public navigation entry points go through runOnSpacesPrepared,
 * which queues them until that build finishes and then replays them in order. Each visible pass
 * saves and overrides the title bar keyboard flag and shows a loading keyed by timestamp; hiding
 * restores the flag and closes that loading. onDestroyView resets the prepared state so the next
 * visible pass rebuilds everything against the new view.
 */
package com.ixrodex.spaces2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.podcast.floatwindow.PodcastsFloatViewHolder
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces2.colleagues.booking.CBFragment
import com.ixrodex.spaces2.colleagues.entities.ColleagueBookingEntity
import com.ixrodex.spaces2.map.Spaces2MapFragment
import com.ixrodex.spaces2.reservation.ReservationsFragment
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.settings.SettingsFragment
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesMapping
import com.ixrodex.utils.ext.updateCase
import com.ixrodex.widget.NoScrollViewPager
import com.ixrodex.widget.TabLayoutAdapter
import com.google.android.material.tabs.TabLayout
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.autoTextSize
import com.melvetix.common.ext.color
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.string
import com.melvetix.common.ext.toArrayList
import com.melvetix.widget.SVGImageColorView
import com.melvetix.widget.dialog.CXDialog
import retrofit2.adapter.rxjava2.toApiEntity
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class Spaces2Fragment : BasicFragment(), PodcastsFloatViewHolder {
    // Title bar keyboard-fix state saved while this page is visible, restored when it is hidden
    var oldKeyboardIssuesFixed: Boolean? = null
    // Key of the loading shown by the latest onSupportVisible pass, closed when this page is hidden
    private var shownLoadingUUID = ""
    /**
     * Built once and reused, so repeated calls never stack several dialogs.
     */
    private var mDefaultLocationDialog: Dialog? = null

    /**
     * Creates the dialog only on the first call; its OK button routes to the locations page and
     * dismisses. A dialog already on screen makes this a no-op.
     */
    private fun defaultLocationDialog() {
        if (mDefaultLocationDialog == null) {
            mDefaultLocationDialog = CXDialog(basicActivity)
                .cancelable(true)
                .message(R.string.spaces2_default_location_not_set)
                .onPositive(R.string.btn_dialog_ok) {
                    SimpleRouter.start(SimpleRouter.P_SPACES2_LOCATIONS, basicActivity)
                    it.dismiss()
                }
        }
        if (mDefaultLocationDialog?.isShowing == true) {
            return
        }
        mDefaultLocationDialog?.show()
    }

    /**
     * Takes the map page from index 0 with a safe cast; if that fails, footer tab 0 is still
     * selected but the picker call is skipped.
     */
    fun showAvailablePicker() = runOnSpacesPrepared {
        //打开地图页
        val spacesMapPage = pageEntities.map { it.fragment }.getOrNull(0) as? Spaces2MapFragment
        // Selecting tab 0 fires the footer's onSelectedListener, which moves the pager to that
        // page.
        view?.findViewById<TabLayout>(R.id.spaces2_footer)?.getTabAt(0)?.select()
        spacesMapPage?.showAvailablePicker()
    }

    fun showColleagueOnMap(
        entity: ColleagueBookingEntity,
        entities: List<ColleagueBookingEntity>
    ) = runOnSpacesPrepared {
        //打开地图页
        val spacesMapPage = pageEntities.map { it.fragment }.getOrNull(0) as? Spaces2MapFragment
        // Set on the map page before its tab is selected and before the call below;
        // showReservationOnMap and showResourceOnMap set the same flag.
        spacesMapPage?.isFromColleagueBookings = true
        view?.findViewById<TabLayout>(R.id.spaces2_footer)?.getTabAt(0)?.select()
        spacesMapPage?.showColleagueBookings(entity, entities)
    }

    fun showReservationOnMap(reservationEntity: ReservationEntity) = runOnSpacesPrepared {
        //打开地图页
        val spacesMapPage = pageEntities.map { it.fragment }.getOrNull(0) as? Spaces2MapFragment
        spacesMapPage?.isFromColleagueBookings = true
        view?.findViewById<TabLayout>(R.id.spaces2_footer)?.getTabAt(0)?.select()
        spacesMapPage?.showReservation(reservationEntity)
    }

    fun showResourceOnMap(resource: ResourceEntity) = runOnSpacesPrepared {
        //打开地图页
        val spacesMapPage = pageEntities.map { it.fragment }.getOrNull(0) as? Spaces2MapFragment
        spacesMapPage?.isFromColleagueBookings = true
        view?.findViewById<TabLayout>(R.id.spaces2_footer)?.getTabAt(0)?.select()
        spacesMapPage?.locateResourcePosition(resource)
    }


    /**
     * Matches on the fragment's exact runtime class, so a subclass will not match; no match gives
     * -1. The select is posted to the view's queue and is skipped when the view is null.
     */
    fun selectPage(clazz: Class<*>) = runOnSpacesPrepared {
        val i = pageEntities.map { it.fragment }.indexOfFirst { it::class.java == clazz }
        view?.post { pageTabs?.select(i) }
    }


    /**
     * The start date string is converted with Spaces2Helper.toDateTime using "UTC", and the
     * reservations page receives it before its tab is shown.
     */
    fun selectReservation(position: Int?, startDate: String?) = runOnSpacesPrepared {
        //打开预约也
        val reservationsFragment = pageEntities.map { it.fragment }
            .filterIsInstance<ReservationsFragment>()
            .firstOrNull()
        reservationsFragment?.selectPosition(position, Spaces2Helper.toDateTime(startDate, null, "UTC"))
        // This lambda only runs once prepared, so the nested runOnSpacesPrepared inside selectPage
        // executes immediately instead of queuing.
        selectPage(ReservationsFragment::class.java)
    }

    fun showReservationDetail(isOther: Boolean , startDate: String?, reservationId: String?, reservationType: String?) {
        // A null or empty id returns before anything is queued, so nothing is replayed later for
        // it.
        if (reservationId.isNullOrEmpty()) return
        runOnSpacesPrepared {
            //打开预约也
            val reservationsFragment = pageEntities.map { it.fragment }
                .filterIsInstance<ReservationsFragment>()
                .firstOrNull()
            reservationsFragment?.showReservationDetail(isOther, reservationId,
                Spaces2Helper.toDateTime(startDate, null, "UTC"), reservationType)
            selectPage(ReservationsFragment::class.java)
        }
    }

    fun selectFloor(floorId: String?) = runOnSpacesPrepared {
        floorId?.let {
            // Unlike the map helpers above, this uses a hard cast, so a first page that is not the
            // map throws ClassCastException. A null floorId leaves the queued action doing
            // nothing.
            val map = pageEntities[0].fragment as Spaces2MapFragment
            selectPage(map::class.java)
            map.selectFloor(floorId)
        }
    }

    fun selectRoomSpaceType() = runOnSpacesPrepared {
        val map = pageEntities[0].fragment as Spaces2MapFragment
        selectPage(map::class.java)
        map.selectRoomSpaceType()
    }

    /**
     * Becomes true only after an onSupportVisible pass reaches its end; it is reset to false in
     * onDestroyView.
     */
    private var isSpacesPrepared = false
    /**
     * Deferred actions share this name with the method below: a call with arguments resolves to
     * the method, and the bare name resolves to this list.
     */
    private val runOnSpacesPrepared = arrayListOf<() -> Unit>()

    /**
     * Runs the action at once when prepared; otherwise appends it, to be drained in insertion
     * order at the end of onSupportVisible.
     */
    private fun runOnSpacesPrepared(method: () -> Unit) {
        if (isSpacesPrepared) {
            method.invoke()
        } else {
            runOnSpacesPrepared.add(method)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.spaces2_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Saved on every visible pass, so the value restored in onSupportInvisible is the one from
        // just before this pass forced it to false.
        oldKeyboardIssuesFixed = basicActivity.titleBar?.isIncludeKeyboardIssuesFixed
        basicActivity.titleBar?.isIncludeKeyboardIssuesFixed = false
        lifecycleScope.launch {
            // The key is the current time in milliseconds. It is stored so onSupportInvisible can
            // close this loading if the page is hidden before the load ends.
            val loadingUUID = System.currentTimeMillis().toString()
            shownLoadingUUID = loadingUUID
            showLoading(loadingUUID)


            //赋值地址位置
            val z = Spaces2Helper.location(false)
            // Pages are built only when the list is empty, meaning the first pass or one after
            // onDestroyView. Later passes skip straight to closing the loading and draining the
            // queue.
            if (pageEntities.isEmpty()) {
                val types = async { Spaces2Api.getTypes() }.await().toApiEntity()
                // If the view was destroyed during the request, this returns without setting
                // isSpacesPrepared, so queued actions stay queued.
                if (view == null) {
                    closeLoading(loadingUUID)
                    return@launch
                }
                // A copy without the types that Spaces2TypesMapping removes at reservations. It
                // drives the dialog and footer checks, while the colleague check below uses the
                // full list.
                val scopeTypes = types.toArrayList().apply {
                    removeIf { Spaces2TypesMapping.removedAtReservations(it.type) }
                }

                val floor = Spaces2Helper.isSelectedFloorActive()
                // Example: floor active, z false and scopeTypes empty shows no dialog; an inactive
                // floor shows it whatever z is.
                if (!floor || (!z && scopeTypes.isNotEmpty())) {
                    defaultLocationDialog()
                }
                // Only the exact string "true" counts, and a null types list yields false, so the
                // colleague tab is left out.
                val allowColleagueBookingsSharing =
                    types?.any { it.allowColleagueBookingsSharing == "true" } ?: false
                // Reuses the last attached child fragment of each type and creates one only when
                // none exists, so the pager never gets a second instance of a page.
                val childFragments = childFragmentManager.fragments

                val spacesFragment =
                    childFragments.filterIsInstance<Spaces2MapFragment>()
                        .lastOrNull() ?: Spaces2MapFragment.instance()

                val reservationFragment =
                    childFragments.filterIsInstance<ReservationsFragment>()
                        .lastOrNull() ?: ReservationsFragment.instance()
                val colleagueBookingsFragment =
                    childFragments.filterIsInstance<CBFragment>()
                        .lastOrNull() ?: CBFragment.instance()


                val settingsFragment =
                    childFragments.filterIsInstance<SettingsFragment>()
                        .lastOrNull() ?: SettingsFragment.instance()
                // Order fixes tab positions: map at 0 and reservations at 1, then colleague
                // bookings if enabled, then settings. The map helpers rely on index 0.
                this@Spaces2Fragment.pageEntities = arrayListOf(
                    PageEntity(
                        id = "availability_map",
                        icon = R.drawable.spaces_footer_map,
                        title = requireContext().string(R.string.spaces2_title_map),//toolbar title
                        label = requireContext().string(R.string.spaces2_footer_map),//底部标题
                        fragment = spacesFragment
                    ),
                    PageEntity(
                        id = "reservations",
                        icon = R.drawable.spaces_footer_booked,
                        title = requireContext().string(R.string.spaces2_title_reservations),
                        label = requireContext().string(R.string.spaces2_footer_reservations),
                        fragment = reservationFragment
                    )
                )

                if (allowColleagueBookingsSharing) {
                    pageEntities.add(

                        PageEntity(
                            id = "colleague_bookings",
                            icon = R.drawable.spaces2_footer_colleague,
                            title = requireContext().string(R.string.spaces2_title_colleague),
                            label = requireContext().string(R.string.spaces2_footer_colleague),
                            fragment = colleagueBookingsFragment
                        )
                    )
                }
                pageEntities.add(
                    PageEntity(
                        id = "settings",
                        icon = R.drawable.spaces2_footer_settings,
                        title = requireContext().string(R.string.spaces2_title_settings),
                        label = requireContext().string(R.string.spaces2_footer_settings),
                        fragment = settingsFragment
                    )
                )

                if (AppConfig.isReplaceMecTo2) {
                    val footer = requireView().findViewById<TabLayout>(R.id.spaces2_footer)
                    // The footer's gone state follows whether any scoped types remain, and only
                    // when AppConfig.isReplaceMecTo2 is set.
                    footer.gone(scopeTypes.isEmpty())
                }


                pageTabs = object : TabLayoutAdapter<PageEntity>(
                    requireView().findViewById<View>(R.id.spaces2_footer) as TabLayout,
                    this@Spaces2Fragment.pageEntities
                ) {
                    override fun onCreateItemView(
                        position: Int,
                        data: PageEntity,
                        parent: TabLayout,
                    ): View = parent.inflate(R.layout.spaces2_footer_item, false).apply {
                        // The page id becomes the tab's content description.
                        contentDescription = data.id
                        findViewById<SVGImageColorView>(R.id.spaces2_footer_icon).setImageResource(data.icon)
                        // Every icon starts in the normal color; the select and unselect listeners
                        // below switch it.
                        findViewById<SVGImageColorView>(R.id.spaces2_footer_icon).setSVGColor(
                            color(
                                R.color.spaces2_footer_item_normal
                            )
                        )
                        findViewById<TextView>(R.id.spaces2_footer_label).text =
                            data.label //底部的文字
                        findViewById<TextView>(R.id.spaces2_footer_label).autoTextSize()
                        findViewById<TextView>(R.id.spaces2_footer_label).updateCase(AppConfig.BUTTON_CASE)
                    }

                    override fun onSelectedListener(tab: TabLayout.Tab, data: PageEntity) {
                        super.onSelectedListener(tab, data)
                        (data.fragment as? BasicFragment)?.runOnVisible {
                            notifyReceiveTitle(data.title)
                        }
                        tab.view.findViewById<SVGImageColorView>(R.id.spaces2_footer_icon)
                            .setSVGColor(tab.view.color(R.color.spaces2_footer_item_selected))
                        // false jumps to the page without a scroll animation; tab positions equal
                        // pager positions because both come from pageEntities.
                        requireView().findViewById<NoScrollViewPager>(R.id.spaces2_container)
                            .setCurrentItem(tab.position, false)
                    }

                    override fun onUnSelectedListener(tab: TabLayout.Tab, data: PageEntity) {
                        super.onUnSelectedListener(tab, data)
                        (data.fragment as? Spaces2MapFragment)?.let {
                            it.onFragmentUnSelected()
                        }
                        tab.view.findViewById<SVGImageColorView>(R.id.spaces2_footer_icon)
                            .setSVGColor(tab.view.color(R.color.spaces2_footer_item_normal))
                    }
                }
                // The adapter is set only when the pager has none, so a pass over a view that
                // already has one keeps its pages.
                if (requireView().findViewById<NoScrollViewPager>(R.id.spaces2_container).adapter == null) {
                    requireView().findViewById<NoScrollViewPager>(R.id.spaces2_container).adapter =
                        PagesAdapter(
                            childFragmentManager,
                            this@Spaces2Fragment.pageEntities.map { it.fragment })

                    // This keeps every page's fragment alive rather than destroying pages that
                    // move off screen.
                    requireView().findViewById<NoScrollViewPager>(R.id.spaces2_container).offscreenPageLimit =
                        Int.MAX_VALUE
                }
            }
            // Reached on both the build path and the skip path, and it always closes this pass's
            // own key.
            closeLoading(loadingUUID)

            isSpacesPrepared = true
            // The flag is set before draining, so actions that queue further work run it
            // immediately; the list is cleared afterwards so nothing replays twice.
            runOnSpacesPrepared.forEach { it.invoke() }
            runOnSpacesPrepared.clear()

        }

    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Null means no visible pass saved a value, so the title bar is left untouched.
        if (oldKeyboardIssuesFixed != null) {
            basicActivity.titleBar?.isIncludeKeyboardIssuesFixed =
                oldKeyboardIssuesFixed!!
        }
        // Closes the loading of the latest visible pass even if its coroutine is still waiting.
        closeLoading(shownLoadingUUID)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isSpacesPrepared = false
        // An empty list makes the next onSupportVisible rebuild the pages against the new view,
        // and calls made before then queue again.
        pageEntities = arrayListOf()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the building and floor selection held in the shared Spaces2Helper when this
        // fragment is finally destroyed.
        Spaces2Helper.selBuildingId = null
        Spaces2Helper.selFloorId = null
    }


    /**
     * Null until the first build; each rebuild replaces it with a new adapter bound to the current
     * footer.
     */
    private var pageTabs: TabLayoutAdapter<PageEntity>? = null
    internal var pageEntities: ArrayList<PageEntity> = arrayListOf()
    /**
     * Delegates explicitly to the PodcastsFloatViewHolder implementation of marginBottom.
     */
    override fun marginBottom(): Float {
        return super<PodcastsFloatViewHolder>.marginBottom()
    }

    /**
     * icon is a drawable resource, title goes to the toolbar through notifyReceiveTitle, and label
     * is the footer text.
     */
    internal data class PageEntity(
        val id: String,
        val icon: Int,
        val title: String,
        val label: String,
        val fragment: Fragment
    )

    companion object {
        fun instance() = Spaces2Fragment()
    }

    /**
     * The fragment list is fixed at construction, so later changes to pageEntities do not reach
     * this adapter.
     */
    private class PagesAdapter(
        fm: FragmentManager,
        val pages: List<Fragment>,
    ) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment = pages[position]
        override fun getCount(): Int = pages.size
    }
}
