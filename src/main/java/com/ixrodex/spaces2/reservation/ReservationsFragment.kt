/*
 * Shows two reservation lists, the user's own and those made for others, as tabs over a
 * non-swiping pager, and adds a calendar icon to the host title bar for picking the list start
 * date. On view creation it reuses any list fragments the child fragment manager already holds, or
 * creates them. It then loads the space types in a coroutine and adds the second tab only when
 * some type offers a "delegateFor" booking field. Once tabs, pager and date picker are built, it
 * sets a prepared flag and runs the queued callbacks. Callers that select tabs or open details go
 * through doOnReservationPrepared, so they wait for that setup.
 */
package com.ixrodex.spaces2.reservation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import com.ixrodex.R
import com.ixrodex.AppConfig
import com.ixrodex.pack.CampusActivity
import com.ixrodex.spaces2.reservation.list.ReservationsListFragment
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.ReservationOverviewEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesMapping
import com.ixrodex.spaces2.widget.datetimer.DatePicker
import com.ixrodex.utils.ext.updateCase
import com.ixrodex.widget.NoScrollViewPager
import com.ixrodex.widget.TabLayoutAdapter
import com.google.android.material.tabs.TabLayout
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.base.INotifyReceiveTitle
import com.melvetix.common.ext.autoTextSize
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.intervalDays
import com.melvetix.common.ext.isSameDay
import com.melvetix.common.ext.min
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.string
import com.melvetix.common.ext.visible
import com.melvetix.common.ext.ZoneIds
import com.melvetix.ext.showSnackbar
import com.melvetix.widget.SVGImageColorView
import com.melvetix.widget.dsl.dimen
import com.melvetix.widget.title.TitleBar
import java.time.LocalTime
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.adapter.rxjava2.toApiEntity

/**
 * Main reservations container.
 */
class ReservationsFragment : BasicFragment() {

    companion object {
        fun instance(): ReservationsFragment {
            return ReservationsFragment()
        }
    }

    /**
     * These are the same instances handed to the pager, and every date change is pushed to both of
     * them, whether or not their tab is shown.
     */
    private var myFragment: ReservationsListFragment? = null
    private var otherFragment: ReservationsListFragment? = null
    /**
     * Set to true only at the end of the setup coroutine in onViewCreated; until then, work passed
     * to doOnReservationPrepared is queued.
     */
    private var isOnReservationPrepared: Boolean = false
    /**
     * Queued callbacks run in insertion order once setup finishes, and the queue is then cleared,
     * so each runs at most once.
     */
    private val doOnReservationPrepared = arrayListOf<() -> Unit>()
    /**
     * The date last applied to the lists. The picker opens on it, and picking the same day again
     * does not reload.
     */
    private var selectedDate: ZonedDateTime? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.spaces2_reservations_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts from the same helper date that later serves as the picker's lower bound.
        val initialDate = Spaces2Helper.getDecrementDateTime()
        selectedDate = initialDate
        // Restored child fragments are looked up by their isOther flag. If several match,
        // lastOrNull takes the most recently added one, so these fields and the pager refer to the
        // restored instances rather than new copies.
        myFragment = childFragmentManager.fragments.filterIsInstance<ReservationsListFragment>().lastOrNull { fragment ->
            !fragment.isOther
        } ?: ReservationsListFragment.instance(isOther = false)
        otherFragment = childFragmentManager.fragments.filterIsInstance<ReservationsListFragment>().lastOrNull { fragment ->
            fragment.isOther
        } ?: ReservationsListFragment.instance(isOther = true)

        // Only the own-reservations page is added here. The other page is appended later at index
        // 1, which is the index showReservationDetail uses for isOther.
        val pageEntities = arrayListOf(
            PageEntity(
                id = "my_reservations",
                icon = R.drawable.spaces_footer_map,
                label = requireContext().string(R.string.spaces2_reservation_tab_my),
                title = requireContext().string(R.string.spaces2_reservation_tab_my),
                fragment = myFragment!!,
            )
        )
        // Runs on the main thread in the fragment's lifecycle scope. The tabs, pager and date
        // selector do not exist until the types request returns.
        lifecycleScope.launch(Dispatchers.Main) {
            val typesResult = Spaces2Api.getTypes().toApiEntity()
            // A null types result, a null bookingFields list, or no "delegateFor" key all count as
            // false, which hides the tab strip and leaves one page.
            val enableOtherReservations = typesResult?.any { entity ->
                entity.bookingFields?.any { it?.key == "delegateFor" } == true
            } == true
            if (enableOtherReservations) {
                view.findViewById<View>(R.id.space2_reservation_tabs_layout).visible()
                pageEntities.add(
                    PageEntity(
                        id = "for_others",
                        icon = R.drawable.spaces_footer_booked,
                        label = requireContext().string(R.string.spaces2_reservation_tab_other),
                        title = requireContext().string(R.string.spaces2_reservation_tab_other),
                        fragment = otherFragment!!,
                    ),
                )
            } else {
                view.findViewById<View>(R.id.space2_reservation_tabs_layout).gone()
            }
            // Tabs, pager and picker are built first, and only then is the flag set and the queue
            // drained, so queued callbacks can find the tabs and the pager adapter.
            setupReservationsHeaderTabs(view, pageEntities)
            setupContainer(view, pageEntities)
            setupDateSelector(view)
            isOnReservationPrepared = true
            doOnReservationPrepared.forEach { it.invoke() }
            doOnReservationPrepared.clear()
        }
    }

    /**
     * Runs the callback at once if setup has finished; otherwise it waits in the queue until the
     * setup coroutine reaches its end.
     */
    fun doOnReservationPrepared(method: () -> Unit) {
        if (isOnReservationPrepared) {
            method.invoke()
        } else {
            doOnReservationPrepared.add(method)
        }
    }

    private fun setupReservationsHeaderTabs(
        view: View,
        pageEntities: java.util.ArrayList<PageEntity>,
    ) {
        // Each tab view gets its page id as content description and the page label, resized to fit
        // and cased per the app's button setting.
        object : TabLayoutAdapter<PageEntity>(view.findViewById(R.id.space2_reservation_tabs), pageEntities) {
            override fun onCreateItemView(position: Int, data: PageEntity, viewParent: TabLayout): View {
                val itemView = viewParent.inflate(R.layout.spaces2_reservation_top_tab_item, false)
                itemView.contentDescription = data.id
                itemView.findViewById<TextView>(R.id.spaces2_reservation_tab_label).text = data.label
                itemView.findViewById<TextView>(R.id.spaces2_reservation_tab_label).autoTextSize()
                itemView.findViewById<TextView>(R.id.spaces2_reservation_tab_label).updateCase(AppConfig.BUTTON_CASE)
                return itemView
            }

            override fun onSelectedListener(tab: TabLayout.Tab, data: PageEntity) {
                // After the base handling, the title is forwarded and the pager jumps without
                // animation to the tab's index, which matches the page list order.
                super.onSelectedListener(tab, data)
                // Built off screen by the spaces pager, the page names the title bar only once it shows.
                runOnVisible { (this@ReservationsFragment as INotifyReceiveTitle).notifyReceiveTitle(data.title) }
                requireView().findViewById<NoScrollViewPager>(R.id.space2_reservation_content).setCurrentItem(tab.position, false)
            }
        }
    }

    /**
     * Puts a calendar icon on the right of the activity's title bar. The icon opens a date picker
     * whose month view marks the days that have reservations.
     */
    private fun setupDateSelector(view: View) {
        val minDate = Spaces2Helper.getDecrementDateTime()
        // If the host is not a CampusActivity or has no title bar, no date icon is added at all.
        val titleBar = (basicActivity as? CampusActivity)?.findViewById<TitleBar>(R.id.title_bar) ?: return
        val rightView = SVGImageColorView(titleBar.context).apply {
            id = R.id.spaces2_reservation_date_icon

            setImageResource(R.drawable.spaces2_ic_calendar)
            id = R.id.spaces2_reservations_date_icon
            setSVGColor(titleBar.mMainTitleColor)

            layoutParams = LinearLayout.LayoutParams(
                titleBar.context.dimen(R.dimen.dp_22),
                titleBar.context.dimen(R.dimen.dp_22),
            )

            // The month cache is created anew on each click, so every opening of the picker
            // fetches again. The flag reads the current pager page: any index above 0 means the
            // for-others page and is sent as the forOthers filter.
            onClick {
                val symbols = hashMapOf<String, ArrayList<ZonedDateTime>>()
                val isShowHiddenResources = view.findViewById<NoScrollViewPager>(R.id.space2_reservation_content).currentItem > 0
                DatePicker()
                    .minDateTime(minDate)
                    .maxDateTime(minDate.plusYears(2))
                    .selectStartTime(selectedDate ?: minDate)
                    .onApplyListener { popup, start, _ ->
                        if (selectedDate?.isSameDay(start) == true) {
                            popup.dismiss()
                            return@onApplyListener
                        }
                        popup.dismiss()
                        selectedDate = start
                        myFragment?.setStartDateTime(start)
                        otherFragment?.setStartDateTime(start)
                    }
                    .onMonthChanged { _, adapter ->
                        lifecycleScope.launch {
                            val selectedYearMonth = adapter.selectedYearMonth
                            // The key joins the month's epoch seconds with the page flag, so the
                            // same month is cached separately for own and for-others data.
                            val key = selectedYearMonth.toEpochSecond().toString() + isShowHiddenResources.toString()
                            val dates = symbols.getOrPut(key) { arrayListOf() }
                            // getOrPut has just inserted an empty list for an unseen key, so this
                            // branch fetches new months. A month cached with no dates is also
                            // fetched again.
                            if (symbols[key].isNullOrEmpty()) {
                                val newMonth = adapter.selectedYearMonth.plusMonths(1)
                                val startTime = newMonth.min().toEpochSecond().toString()
                                // The request covers the displayed month's value up to the start
                                // of the following month, as given by newMonth.min().
                                val response = getOverview(isShowHiddenResources, selectedYearMonth.toEpochSecond().toString(), startTime)
                                response?.filterNotOldDates(minDate)
                                    ?.forEach { dateTimeEntity ->
                                        val dateTime = Spaces2Helper.toDateTime(
                                            strDate = dateTimeEntity.startDate,
                                            strTime = dateTimeEntity.startTime,
                                            timezone = ZoneIds.UTC.id,
                                        ) ?: return@forEach
                                        // Several reservations on one day produce a single marked
                                        // date.
                                        if (dates.none { it.isSameDay(dateTime) }) {
                                            dates.add(dateTime)
                                        }
                                    }
                            } else {
                                adapter.symbolDateSet = dates.toSet()
                                adapter.notifyUpdateDaysOfMonth()
                                return@launch
                            }
                            // If the user moved to another month while the request ran, the marks
                            // are not applied. The filled list stays cached for when that month is
                            // shown again.
                            if (selectedYearMonth.month != adapter.selectedYearMonth.month) {
                                return@launch
                            }
                            adapter.symbolDateSet = dates.toSet()
                            adapter.notifyUpdateDaysOfMonth()
                        }
                    }
                    .build(titleBar.context)
                    .showAsDropDown(titleBar)
            }
        }

        titleBar.attachViewToRight { _, _ -> rightView }
        // The icon is attached once and then shown or hidden each time this fragment becomes
        // visible or invisible.
        runOnVisibleForever { rightView.visible() }
        runOnInVisibleForever { rightView.gone() }
    }

    /**
     * Filters out old reservation dates.
     */
    private fun List<ReservationOverviewEntity>.filterNotOldDates(minDate: ZonedDateTime): List<ReservationOverviewEntity> {
        // Comparison is by whole day. With minDate at 10:30 on the 5th, an entry at 08:00 on the
        // 5th is kept and one on the 4th is dropped. Entries whose date and time cannot be parsed
        // are dropped.
        val minTruncatedDate = minDate.truncatedTo(ChronoUnit.DAYS)
        return this.mapNotNull { entity ->
            val itemTruncatedDate = Spaces2Helper
                .toDateTime(entity.startDate, entity.startTime, ZoneIds.UTC.id)
                ?.truncatedTo(ChronoUnit.DAYS)
            if (itemTruncatedDate == null) {
                null
            } else if (itemTruncatedDate.isEqual(minTruncatedDate) || itemTruncatedDate.isAfter(minTruncatedDate)) {
                entity
            } else {
                null
            }
        }
    }

    private fun getDaysInterval(startTime: ZonedDateTime, endTime: ZonedDateTime) : Long {
        val daysInterval = startTime.intervalDays(endTime)

        if (daysInterval == 1L && endTime.toLocalTime() == LocalTime.MIDNIGHT) {
            return 0
        }
        return daysInterval
    }

    private fun setupContainer(view: View, pageEntities: ArrayList<PageEntity>) {
        // The adapter is set only once. The unlimited offscreen limit keeps both pages alive
        // instead of destroying the page that is not shown.
        if (view.findViewById<NoScrollViewPager>(R.id.space2_reservation_content).adapter == null) {
            view.findViewById<NoScrollViewPager>(R.id.space2_reservation_content).adapter = PagesAdapter(childFragmentManager, pageEntities.map { it.fragment })
            view.findViewById<NoScrollViewPager>(R.id.space2_reservation_content).offscreenPageLimit = Int.MAX_VALUE
        }
    }

    /**
     * Returns the given fragment instances by position rather than creating new ones.
     */
    private class PagesAdapter(fm: FragmentManager, val pages: List<Fragment>) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return pages[position]
        }

        override fun getCount(): Int {
            return pages.size
        }
    }

    data class PageEntity(
        val id: String,
        val icon: Int,
        val title: String,
        val label: String,
        val fragment: Fragment,
    )

    /**
     * A null position does nothing, not even a date change. Otherwise, after setup, it selects the
     * tab and applies the given start date, or resets both lists to the helper's current start
     * date when none is given.
     */
    fun selectPosition(position: Int?, start: ZonedDateTime?) {
        if (position == null) {
            return
        }
        doOnReservationPrepared {
            view?.findViewById<TabLayout>(R.id.space2_reservation_tabs)?.selectTab(getView()?.findViewById<TabLayout>(R.id.space2_reservation_tabs)?.getTabAt(position))
            if (start != null) {
                selectedDate = start
                myFragment?.setStartDateTime(start)
                otherFragment?.setStartDateTime(start)
            } else {
                val minDate = Spaces2Helper.getDecrementDateTime()
                selectedDate = minDate
                myFragment?.setStartDateTime(minDate)
                otherFragment?.setStartDateTime(minDate)
            }
        }
    }

    fun showReservationDetail(isOther: Boolean, reservationId: String, start: ZonedDateTime?, reservationType: String?) {
        // isOther maps to tab index 1, the for-others page, which exists only when a type offers
        // "delegateFor".
        val position = if (isOther) 1 else 0
        doOnReservationPrepared {
            view?.findViewById<TabLayout>(R.id.space2_reservation_tabs)?.selectTab(getView()?.findViewById<TabLayout>(R.id.space2_reservation_tabs)?.getTabAt(position))
            // A null start keeps the current date. The date is applied before the detail request
            // is sent to the list that owns the reservation.
            if (start != null) {
                selectedDate = start
                myFragment?.setStartDateTime(start)
                otherFragment?.setStartDateTime(start)
            }
            if (!isOther) {
                myFragment?.showReservationDetail(reservationId, reservationType)
            } else {
                otherFragment?.showReservationDetail(reservationId, reservationType)
            }
        }
    }

    /**
     * Loads reservation overview entries of all types between two epoch-second strings, filtered
     * by the forOthers flag "1" or "0". Any exception is shown as a snackbar and gives null, and
     * room or virtual types are removed from the result.
     */
    private suspend fun getOverview(isOther: Boolean, start: String, end: String): List<ReservationOverviewEntity>? {
        val data = try {
            Spaces2Api.reservationsApi.getReservationsOverview(
                type = "all",
                forOthers = when {
                    isOther -> "1"
                    else -> "0"
                },
                st = start,
                et = end,
            ).toApiEntity()
        } catch (ex: Exception) {
            showSnackbar(ex.message ?: "Failed to load reservations overview.")
            null
        }
        return data?.filter { !Spaces2TypesMapping.isRoomOrVirtual(it.type) }
    }

    fun deleteReservationFromLocalCache(reservationId: String?, seriesId: String?) {
        // Removes the reservation or series from both lists' view model caches. If the first call
        // throws, the second is skipped and the error message is shown.
        try {
            myFragment?.viewModel?.deleteReservationFromLocalCache(reservationId, seriesId)
            otherFragment?.viewModel?.deleteReservationFromLocalCache(reservationId, seriesId)
        } catch (ex: Exception) {
            showSnackbar(ex.message ?: "Failed to delete reservation from local cache.")
        }
    }
}
