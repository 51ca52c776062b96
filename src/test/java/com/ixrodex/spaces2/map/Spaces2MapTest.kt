/*
 * Exercises the Spaces2 floor map: desk and room polygons coloured by availability, taps that open
 * the booking page or a busy dialog, the available-spaces drawer, links with and without times,
 * loaders and colleague markers. Most tests book through bookOnCampus, then call open(), which
 * sets the default location and hosts Spaces2MapFragment until floor f1's polygons exist. The map
 * and the picker are private fields read by reflection, and each polygon is found by the
 * ResourceFreeBusyDecorator stored as its tag. Fragments are searched through every nested child
 * manager, because the SVG map and BookFragment sit below the page.
 */
package com.ixrodex.spaces2.map

import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polygon
import com.google.android.material.tabs.TabLayout
import com.ixrodex.BackendRule
import com.ixrodex.texts
import com.ixrodex.R
import com.ixrodex.mec2.openShell
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces2.campusZone
import com.ixrodex.spaces2.onNorthCampus
import com.ixrodex.spaces2.bookOnCampus
import com.ixrodex.spaces2.Spaces2Fragment
import com.ixrodex.spaces2.book.BookFragment
import com.ixrodex.spaces2.map.picker.AvailableDrawer
import com.ixrodex.spaces2.reservation.ReservationsFragment
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.RecentlyEntity
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.ixrodex.spaces2.sources.entities.decorator.ResourceFreeBusyDecorator
import com.melvetix.common.base.BasicActivity
import com.melvetix.svgmap.SVGMapOptions
import com.melvetix.svgmap.fragment.SVGMapFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class Spaces2MapTest {

    @get:Rule
    val backend = BackendRule()

    /**
     * Assigned by open() or directly in a test; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: BasicActivity
    private lateinit var page: Spaces2MapFragment

    @Before
    fun meeting() {
        onNorthCampus()
        // Runs before each test and blocks until r3 is deleted, so every test starts without that
        // reservation.
        Spaces2Api.reservationsApi.deleteReservation("desk", "r3", null, false).blockingGet()
    }

    /** Jamie books [desk] from 30 minutes ago for two hours, so it is busy on the map now. */
    private fun bookNow(desk: String, type: String = "desk", days: Long = 0) {
        // Seconds and nanos are zeroed, so at 10:47:33 the booking runs from 10:17 to 12:17; days
        // moves the same window to a later date.
        val s = ZonedDateTime.now(campusZone).plusDays(days).minusMinutes(30).withSecond(0).withNano(0)
        bookOnCampus(desk, s, s.plusHours(2), type)
    }

    /**
     * Depth-first: each fragment is followed by everything under its child manager, at any depth.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    private fun svg() = all(page.childFragmentManager).filterIsInstance<SVGMapFragment>().first()

    /**
     * Reads the SVG fragment's private map field, which is null until the map is ready; svg()
     * throws while no SVGMapFragment is attached.
     */
    private fun map(): GoogleMap? = SVGMapFragment::class.java.getDeclaredField("map").apply { isAccessible = true }.get(svg()) as GoogleMap?

    private fun polygon(id: String): Polygon? = map()?.polygons?.firstOrNull { (it.tag as? ResourceFreeBusyDecorator)?.id == id }

    /** As Spaces2Fragment does first: the user's default location picks the floor. */
    private fun open(args: Bundle? = null) {
        // Blocks until the location is saved and reloaded, so the page finds floor f1 when it
        // starts.
        runBlocking { Spaces2Api.setUserDefaultLocation("b1", "f1"); Spaces2Helper.location(true) }
        page = Spaces2MapFragment.instance().apply { arguments = args }
        // runCatching turns the throw from svg() before the map fragment exists into false, so
        // hosting keeps waiting for both f1-d1 and f1-d4.
        activity = backend.host(page) { runCatching { polygon("f1-d1") != null && polygon("f1-d4") != null }.getOrDefault(false) }
    }

    /**
     * Reads the page's private picker field, whose click handlers and visibility the tests use
     * directly.
     */
    private fun picker(page: Spaces2MapFragment) = Spaces2MapFragment::class.java.getDeclaredField("picker").apply { isAccessible = true }.get(page) as AvailableDrawer

    private fun tap(points: List<String>) {
        // Each point is "x,y" in SVG units and the tap goes to their mean: corners 200,80 290,80
        // 290,140 200,140 give 245,110.
        val xy = points.map { it.split(",").map(String::toDouble) }
        val centre = SVGMapOptions.PointD(xy.sumOf { it[0] } / xy.size, xy.sumOf { it[1] } / xy.size)
        // svg2wc maps the SVG centre into the map's coordinates before the click.
        map()!!.click(svg().options.svg2wc(listOf(centre))!![0], 0.0)
        // Returns once either outcome of a tap is up: a shown dialog or a BookFragment anywhere
        // below the page.
        backend.pass { ShadowDialog.getLatestDialog()?.isShowing == true || all(page.childFragmentManager).any { it is BookFragment } }
    }

    @Test
    fun floorMapColoursDesksAndTapOpensBookingOrBusyDialog() {
        // Booked before open(), so the first draw already includes the booking.
        bookNow("f1-d2")
        open()
        // Tags are replaced as availability loads, so the test waits for a busy decorator on
        // f1-d2.
        backend.pass { polygon("f1-d2")?.tag.let { it is ResourceFreeBusyDecorator && it.busy } }
        assertTrue((polygon("f1-d2")!!.tag as ResourceFreeBusyDecorator).busy)
        assertTrue(!(polygon("f1-d4")!!.tag as ResourceFreeBusyDecorator).busy)
        // Busy and free desks must differ in fill colour, not only in their tags.
        assertNotEquals(polygon("f1-d2")!!.fillColor, polygon("f1-d4")!!.fillColor)

        // These corners put the tap at 245,110, where the test expects the busy dialog for f1-d2
        // and its booker's name.
        tap(listOf("200,80", "290,80", "290,140", "200,140"))
        assertTrue(ShadowDialog.getLatestDialog() is BusyDialog)
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).toString().contains("Booked by Jamie Chen"))
        ShadowDialog.getLatestDialog().dismiss()

        // Centre 485,110: this tap must open BookFragment for f1-d4, whose id travels in the
        // ResourceBookDecorator argument.
        tap(listOf("440,80", "530,80", "530,140", "440,140"))
        val book = all(page.childFragmentManager).filterIsInstance<BookFragment>().single()
        assertEquals("f1-d4", book.requireArguments().getParcelable<ResourceBookDecorator>("ResourceBookDecorator")!!.resourceId)
    }

    @Test
    fun deskTappedOnTheMapIsBookedByTouchingBookIt() {
        open()
        tap(listOf("440,80", "530,80", "530,140", "440,140"))
        val book = all(page.childFragmentManager).filterIsInstance<BookFragment>().single()
        // Touches need laid-out views, so the book page must be measured first.
        backend.pass { book.view?.isLaidOut == true }
        // the page lies over the map and drawer, its button in sight
        assertTrue(backend.touch(activity.window.decorView, "Book It"))
        // The success dialog is recognised by its description view.
        backend.pass { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.spaces2_book_success_desc) != null }
        assertTrue(ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.spaces2_book_success_desc) != null)
    }

    @Test
    fun roomLinkOpensTheDrawerWithRoomsChosen() {
        runBlocking { Spaces2Api.setUserDefaultLocation("b1", "f1"); Spaces2Helper.location(true) }
        // Unlike open(), this test starts from the shell and reaches the map through the
        // find-a-space route.
        val shell = backend.openShell()
        SimpleRouter.P_FIND_A_SPACE.start(shell, bundle = Bundle())
        backend.pass(20) { all(shell.supportFragmentManager).any { it is ReservationsFragment } }
        val map = all(shell.supportFragmentManager).filterIsInstance<Spaces2MapFragment>().single()
        val reservations = all(shell.supportFragmentManager).filterIsInstance<ReservationsFragment>().single()
        val root = shell.window.decorView
        val drawer = shell.findViewById<View>(R.id.spaces2_available_drawer)
        // The room option counts as chosen when the parent of a view reading Meeting room is
        // selected.
        fun roomChosen() = ArrayList<View>().also { root.findViewsWithText(it, "Meeting room", View.FIND_VIEWS_WITH_TEXT) }.any { (it.parent as View).isSelected }
        // Searches the tree for a shown loading view at any depth.
        fun loading(v: View): Boolean = v.id == R.id.inf_common_view_loading && v.isShown || v is ViewGroup && (0 until v.childCount).any { loading(v.getChildAt(it)) }
        // Apply lies on top once the drawer has slid up with rooms chosen and the map's loading layers are gone
        // (a touch on one cancels it); the finger scrolls the drawer till Apply shows; the drawer's handle, which
        // Apply slides down, takes one tap per 500 ms of wall time, so Apply is touched again while the drawer
        // stays up in that state
        fun ready() = picker(map).pickerVisible && drawer.translationY == 0f && roomChosen() && !loading(root)
        // Also waits until the reservations page has built its tabs.
        backend.pass(20) { ready() && (reservations.view?.findViewById<TabLayout>(R.id.space2_reservation_tabs)?.tabCount ?: 0) > 0 }
        // the reservations page, built off screen with its tabs, leaves the title to the map's tab
        assertEquals("Map", shell.titleBar.mMainTitle)
        // Touches Apply only in the ready state, and keeps trying until the view model's type
        // becomes room.
        backend.pass { if (ready()) backend.scrollTouch(root, "Apply"); map.viewModel.spacesType.value?.type == "room" }
        assertEquals("room", map.viewModel.spacesType.value?.type)
        // the link chose no filter, so none is applied (not Capacity 10+, which hid the 6-seat Redwood)
        assertEquals(emptyList<Any>(), map.viewModel.spacesType.value?.filters.orEmpty())
    }

    @Test
    fun findASpaceLinkWithTimesOpensSpaces() {
        val shell = backend.openShell()
        // The current time floored to the hour, plus 48 hours, in milliseconds: at 10:25 this
        // gives 10:00 two days later, with the end at 11:00.
        val hour = System.currentTimeMillis() / 3_600_000 * 3_600_000 + 48 * 3_600_000
        SimpleRouter.P_FIND_A_SPACE.start(shell, bundle = Bundle().apply { putLong("start", hour); putLong("end", hour + 3_600_000) })
        backend.pass(20) { all(shell.supportFragmentManager).any { it is Spaces2MapFragment } }
        // A link with times opens the Spaces page that holds the map, not the map alone.
        assertTrue(all(shell.supportFragmentManager).any { it is Spaces2Fragment })
    }

    @Test
    fun spacesHiddenWhileItsTypesLoadLeavesNoLoadingUp() {
        // A bare BasicActivity host, so only the spaces page can put up a loader.
        val host = Robolectric.buildActivity(BasicActivity::class.java).setup().get()
        val spaces = Spaces2Fragment.instance()
        host.loadRootFragment(android.R.id.content, spaces)
        fun loading(v: View): Boolean = v.id == R.id.inf_common_view_loading && v.isShown || v is ViewGroup && (0 until v.childCount).any { loading(v.getChildAt(it)) }
        // Idling the main looper runs the posted work that shows the loader while the types load.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(loading(host.window.decorView))
        // another page comes on top before the types have arrived
        spaces.onSupportInvisible()
        // Going invisible must take the loader down even though the load is still running.
        assertFalse(loading(host.window.decorView))
        // the load ends before the test does, so the next test finds the location lock free
        backend.pass(20) { all(spaces.childFragmentManager).any { it is Spaces2MapFragment } }
    }

    @Test
    fun openDrawerContentScrollsByFinger() {
        open()
        val root = activity.window.decorView
        // Opens the drawer from its handle.
        assertTrue(backend.touch(root, "Find a space"))
        // Meeting room is touched on each pass until Apply appears on screen.
        backend.pass { backend.touch(root, "Meeting room"); "Apply" in backend.screen(activity) }
        val drawer = activity.findViewById<View>(R.id.spaces2_available_drawer)
        val scroll = activity.findViewById<View>(R.id.spaces2_available_drawer_scroll)
        val before = scroll.scrollY
        // a finger drags the open drawer's content up
        val at = IntArray(2).also { scroll.getLocationInWindow(it) }
        // All events share one down time and are spaced 16 ms apart.
        val time = android.os.SystemClock.uptimeMillis()
        // The finger starts 80% of the way down the scroll view and moves up 30 and then 60
        // pixels; a falling y drags the content up.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 30f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 60f).forEachIndexed { i, (action, dy) ->
            root.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 16L, action, at[0] + scroll.width / 2f, at[1] + scroll.height * 0.8f - dy, 0))
        }
        // Lets the scroll settle, with no condition to end the wait early.
        backend.pass(1) { false }
        assertTrue(scroll.scrollY > before)
        // The drawer itself must stay fully open, so the drag went to its content.
        assertEquals(0f, drawer.translationY)
    }

    @Test
    fun locatedResourceIsShownInBookedColour() {
        // Passing a ResourceEntity locates that resource: the page takes its floor and marks the
        // resource.
        open(Bundle().apply { putParcelable("ResourceEntity", ResourceEntity().apply { id = "f1-d1"; floorId = "f1" }) })
        backend.pass { polygon("f1-d1")?.fillColor.let { it != null && it != polygon("f1-d4")?.fillColor } }
        // The page switched to the located resource's floor.
        assertEquals("f1", page.viewModel.mapId.value)
        // booked is #2CD25B, busy and available #2CD2AB/#2CD2B6: blue tells them apart, sensor tint or not
        assertTrue(Color.blue(polygon("f1-d1")!!.fillColor) < 0x80)
        assertTrue(Color.blue(polygon("f1-d4")!!.fillColor) > 0x80)
    }

    @Test
    fun rangeOfDatesIsBusyWhenAnyDayIsBooked() {
        bookNow("f1-d5", days = 2)
        open()
        // The booking two days ahead does not make f1-d5 busy for today's range alone.
        backend.pass { (polygon("f1-d5")?.tag as? ResourceFreeBusyDecorator)?.busy == false }
        val s = page.viewModel.startZonedDateTime.value!!
        val e = page.viewModel.endZonedDateTime.value!!
        // The batch is reset, then today's range and the same range two days later are added, so
        // the booking falls on one day of the two.
        page.viewModel.batchOfDates.value = emptyList()
        page.viewModel.addToBatchOfDates(s, e)
        page.viewModel.addToBatchOfDates(s.plusDays(2), e.plusDays(2))
        // Setting resources to itself asks the map to recompute availability against the new
        // batch.
        page.viewModel.resources.value = page.viewModel.resources.value
        backend.pass { (polygon("f1-d5")?.tag as? ResourceFreeBusyDecorator)?.busy == true }
        val d5 = polygon("f1-d5")!!.tag as ResourceFreeBusyDecorator
        // f1-d5 is busy across the range, and its busy time names the booker from bookNow.
        assertTrue(d5.busy && d5.busyTime.orEmpty().any { it.userName == "Jamie Chen" })
        assertTrue(!(polygon("f1-d4")!!.tag as ResourceFreeBusyDecorator).busy)
    }

    @Test
    fun switchingFloorRedrawsThePlan() {
        open()
        // Changing mapId alone must redraw the plan for floor f2.
        page.viewModel.mapId.value = "f2"
        backend.pass { polygon("f2-d1") != null }
        // Exactly floor f2's resources are drawn, with none left from f1.
        assertEquals(listOf("f2-d1", "f2-d2", "f2-d3", "f2-d4", "f2-r1"), map()!!.polygons.mapNotNull { (it.tag as? ResourceFreeBusyDecorator)?.id }.sorted())
    }

    @Test
    fun noFreeRoomShowsSuggestionDialogAndClosesLoader() {
        // Both rooms on f1 are busy now, so a room search there finds none free.
        bookNow("f1-r1", "room")
        bookNow("f1-r2", "room")
        open()
        // the drawer's handle stays in sight below the map; its buttons take one tap per 500 ms of wall time
        assertTrue(backend.touch(activity.window.decorView, "Find a space"))
        backend.pass { backend.touch(activity.window.decorView, "Meeting room"); "Apply" in backend.screen(activity) }
        // Apply is touched on each pass until the suggestion dialog shows.
        backend.pass { backend.touch(activity.window.decorView, "Apply"); ShadowDialog.getLatestDialog() is SuggestionDialog }
        assertTrue(ShadowDialog.getLatestDialog() is SuggestionDialog)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.spaces2_suggestion_dialog_desc).text.contains("on this floor"))
        // Runs on without ending early, so a loader left behind would still be on screen.
        backend.pass(3) { false }
        // On failure, the message is the screen's text.
        assertTrue(backend.screen(activity), "Drawing availability" !in backend.screen(activity))
    }

    @Test
    fun activityLoaderOverTheMapClosesItsOwnLayer() {
        runBlocking { Spaces2Api.setUserDefaultLocation("b1", "f1"); Spaces2Helper.location(true) }
        activity = Robolectric.buildActivity(BasicActivity::class.java).setup().get()
        // Gives loadRootFragment a container id in which to host the page.
        activity.setContentView(FrameLayout(activity).apply { id = R.id.container })
        // The activity's loader opens before the page and is closed by its key afterwards; the
        // page must leave no loader of its own on screen.
        val key = activity.showLoading()
        page = Spaces2MapFragment.instance()
        activity.loadRootFragment(R.id.container, page)
        backend.pass { runCatching { polygon("f1-d1") != null }.getOrDefault(false) }
        activity.closeLoading(key)
        assertTrue(backend.screen(activity), "Loading..." !in backend.screen(activity))
    }

    @Test
    fun colleaguesBookingsShowAsMarkers() {
        open()
        val now = System.currentTimeMillis() / 1000
        // now is in epoch seconds; colleagues' bookings for the next three days are fetched.
        val bookings = Spaces2Api.colleaguesApi.getColleaguesSharing(now, now + 3 * 86400).blockingGet().data!!
        // The single booking on f1-r1 is the one to show, with the full list passed beside it.
        val room = bookings.single { it.resource?.id == "f1-r1" }
        page.showColleagueBookings(room, bookings)
        // other colleagues' desks may show too, depending on the hour the map opens at
        backend.pass { map()?.markers.orEmpty().any { polygon("f1-r1")!!.contains(it.position) } }
        assertTrue(map()!!.markers.any { polygon("f1-r1")!!.contains(it.position) })
        // Markers fall inside f1-r1's polygon and none fall inside f1-r2's.
        assertTrue(map()!!.markers.none { polygon("f1-r2")!!.contains(it.position) })
    }

    @Test
    fun recentlyBookedOpensBookingOrBusyDialog() {
        bookNow("f1-d2")
        bookNow("f1-d5", days = 2)
        open()
        val picker = picker(page)
        // Loads the recently booked resources for the current batch of dates.
        page.drawerViewModel.getRecentlyBook(page.viewModel.batchOfDates.value)
        backend.pass { page.drawerViewModel.remoteRecentlyBook.value.orEmpty().isNotEmpty() }
        val recent: RecentlyEntity = page.drawerViewModel.remoteRecentlyBook.value!!.single { it.resourceId == "f1-d2" }
        picker.onRecentlyBookClick(View(activity), recent)
        backend.pass { ShadowDialog.getLatestDialog()?.isShowing == true }
        // f1-d2 is busy now, so its recent entry opens the busy dialog.
        assertTrue(ShadowDialog.getLatestDialog() is BusyDialog)
        ShadowDialog.getLatestDialog().dismiss()

        // f1-d5 is booked only two days ahead, so for the current range its entry opens
        // BookFragment.
        picker.onRecentlyBookClick(View(activity), page.drawerViewModel.remoteRecentlyBook.value!!.single { it.resourceId == "f1-d5" })
        backend.pass { all(page.childFragmentManager).any { it is BookFragment } }
        val book = all(page.childFragmentManager).filterIsInstance<BookFragment>().single()
        assertEquals("f1-d5", book.requireArguments().getParcelable<ResourceBookDecorator>("ResourceBookDecorator")!!.resourceId)
    }
}
