/*
 * Exercises the visitor screens for a host named in the rule: listing visitors in CxTDSActivity,
 * cancelling one from the detail fragment, the lobby's day header and time display, and the invite
 * form with its checks. Activities are built through show, which sets one up and waits on a
 * condition over its screen text, while extra visitors are created through CxTDSApi under
 * runBlocking before the screen that should list them is built. Visit times use LocalDate.now plus
 * one or two days, so the created invites stay in the future on whatever day the suite runs.
 */
package com.ixrodex.tds

import com.ixrodex.BackendRule
import com.ixrodex.ilobby.CXLobbyActivity
import com.ixrodex.main.source.meetings.entities.getZoneId
import com.ixrodex.redirect.SimpleRouter
import com.melvetix.common.base.BasicActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class VisitorsTest {
    @get:Rule val backend = BackendRule("alex.morgan@campus.example")

    /**
     * Builds and sets up the activity, then gives backend.pass a condition over the screen text; a
     * condition that is always false, as used for the lobby after a cancel, just waits pass out
     * before the screen is read.
     */
    private fun <A : BasicActivity> show(cls: Class<A>, until: (String) -> Boolean): A {
        val a = Robolectric.buildActivity(cls).setup().get()
        backend.pass { until(backend.screen(a)) }
        return a
    }

    @Test
    fun envoyRouteListsVisitorsAndInviteAddsOne() {
        val start = Robolectric.buildActivity(BasicActivity::class.java).setup().get()
        SimpleRouter.P_ENVOY.start(start)
        // nextStartedActivity takes the routed intent off the queue; the activity checked below is
        // built fresh through show, not from that intent.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CxTDSActivity::class.java.name, next.component!!.className)
        val a = show(CxTDSActivity::class.java) { "Jordan" in it }
        assertTrue(backend.screen(a), "Jordan" in backend.screen(a))

        // Two days ahead, from 15:00 to 16:00, keeps the visit in the future on any run day.
        val day = java.time.LocalDate.now().plusDays(2)
        val sent = runBlocking {
            CxTDSApi().createInvite("Robin", "Hale", "robin@guest.example", "${day}T15:00:00", "${day}T16:00:00", "", "Visitor",
                "cp1", false, "Meeting", emptyList())
        }
        // The invite must succeed at the API before a new screen is expected to list it.
        assertTrue(sent.isSucceeded)
        // A second CxTDSActivity is built, so the list is loaded again after the invite was
        // created.
        val b = show(CxTDSActivity::class.java) { "Robin" in it }
        assertTrue(backend.screen(b), "Robin" in backend.screen(b))
    }

    @Test
    fun detailCancelRemovesVisitor() {
        // Opens booking reference 501, the same reference the later API check expects to be gone.
        val a = backend.host(CxTDSDetailFragment.newInstance(501)) { "Jordan" in it }
        assertTrue(backend.screen(a), "Jordan" in backend.screen(a))
        a.window.decorView.findViewById<android.view.View>(com.ixrodex.R.id.btn_cancel).performClick()
        // Clicking cancel raises a confirmation dialog; the test waits for it, then taps the
        // localized confirm label.
        backend.pass { org.robolectric.shadows.ShadowDialog.getLatestDialog() != null }
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        backend.tap(dialog.window!!.decorView, a.getString(com.ixrodex.R.string.btn_dialog_confirm))
        // Removal is checked at the API first, by no visitor carrying reference 501, and only then
        // on a fresh lobby screen.
        backend.await { runBlocking { CxTDSApi().getHostVisitor() }?.data?.none { it.bookingReference == 501 } == true }
        val lobby = show(CXLobbyActivity::class.java) { false }
        assertFalse(backend.screen(lobby), "Jordan" in backend.screen(lobby))
    }

    @Test
    fun lobbyShowsDayHeaderAndVisitor() {
        val a = show(CXLobbyActivity::class.java) { "Jordan" in it }
        val text = backend.screen(a)
        val day = java.time.LocalDate.now().plusDays(1)
        assertTrue(text, "Jordan" in text)
        // The header is matched on the full English month name of tomorrow, so a run on the last
        // day of a month expects the next month's name.
        assertTrue(text, day.month.getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.US) in text)
    }

    @Test
    fun lobbyShowsAnAfternoonArrivalOnTheTwelveHourClock() {
        val day = java.time.LocalDate.now().plusDays(1)
        runBlocking {
            CxTDSApi().createInvite("Robin", "Hale", "robin@guest.example", "${day}T21:30:00", "${day}T22:00:00", "", "Visitor",
                "cp1", false, "Meeting", emptyList())
        }
        // The expected string is 21:30 UTC converted to the zone of GlobalHelper.meeting and
        // formatted as hh:mm a in US locale; in a zone at UTC-5 it would read 04:30 PM.
        val shown = java.time.ZonedDateTime.of(day, java.time.LocalTime.of(21, 30), java.time.ZoneOffset.UTC)
            .withZoneSameInstant(com.ixrodex.utils.GlobalHelper.meeting.getZoneId()).format(java.time.format.DateTimeFormatter.ofPattern("hh:mm a", java.util.Locale.US))
        val a = show(CXLobbyActivity::class.java) { "Robin" in it }
        assertTrue(backend.screen(a), shown in backend.screen(a))
    }

    @Test
    fun inviteFormAlertsThenSendsTheInvite() {
        val a = show(CxTDSActivity::class.java) { "Jordan" in it }
        a.findViewById<android.view.View>(com.ixrodex.R.id.btn_invite).performClick()
        // The form opens asynchronously; the latest dialog counts as the form once its submit
        // button can be found.
        backend.pass { ShadowDialog.getLatestDialog()?.findViewById<android.view.View>(com.ixrodex.R.id.btn_submit) != null }
        val form = ShadowDialog.getLatestDialog()
        fun <V : android.view.View> v(id: Int) = form.findViewById<V>(id)
        // Choosing departure before arrival must raise a separate alert, detected by the latest
        // dialog no longer being the form; the alert is dismissed before going on.
        v<android.view.View>(com.ixrodex.R.id.visitor_departure_layout).performClick()
        backend.pass { ShadowDialog.getLatestDialog() !== form }
        val alert = backend.screenOf(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(alert, "Please select your Arrival Time first." in alert)
        ShadowDialog.getLatestDialog().dismiss()
        v<android.view.View>(com.ixrodex.R.id.visitor_arrival_layout).performClick()
        backend.tap(v(com.ixrodex.R.id.date_time_selector1), a.getString(android.R.string.ok))
        Thread.sleep(600) // onClick ignores a second tap on the same view within 500 ms
        // This is the second click on the departure row, which the pause above keeps apart from
        // the first.
        v<android.view.View>(com.ixrodex.R.id.visitor_departure_layout).performClick()
        backend.tap(v(com.ixrodex.R.id.date_time_selector2), a.getString(android.R.string.ok))
        v<android.widget.EditText>(com.ixrodex.R.id.tv_visitor_f_name).setText("Robin Hale")
        v<android.widget.EditText>(com.ixrodex.R.id.tv_visitor_email).setText("robin@guest.example")
        // Add another visitor puts a new row into container_visitors; its fields are looked up
        // inside that row, because the same ids searched from the form find the first visitor's
        // fields.
        backend.tap(form.window!!.decorView, "Add another visitor")
        val added = v<android.view.ViewGroup>(com.ixrodex.R.id.container_visitors).getChildAt(0)
        added.findViewById<android.widget.EditText>(com.ixrodex.R.id.tv_visitor_f_name).setText("Casey Stone")
        added.findViewById<android.widget.EditText>(com.ixrodex.R.id.tv_visitor_email).setText("casey@guest.example")
        v<android.view.View>(com.ixrodex.R.id.btn_submit).performClick()
        // Each check reads whichever dialog is latest, since the success message shows in a dialog
        // of its own.
        backend.pass(60) { "Invite Sent!" in backend.screenOf(ShadowDialog.getLatestDialog().window!!.decorView) }
        assertTrue("Invite Sent!" in backend.screenOf(ShadowDialog.getLatestDialog().window!!.decorView))
        val sent = runBlocking { CxTDSApi().getHostVisitor() }!!.data.filter { it.forename in listOf("Robin", "Casey") }
        // Names are sorted before comparing, so the order the API returns them in does not matter;
        // each full name typed into the first-name field comes back split into forename and
        // surname.
        assertEquals(listOf("Casey Stone", "Robin Hale"), sent.map { "${it.forename} ${it.surname}" }.sorted())
    }
}
