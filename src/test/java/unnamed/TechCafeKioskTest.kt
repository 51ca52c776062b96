/*
 * Robolectric tests of the kiosk person picker, with BackendRule serving the backend. openPicker
 * hosts an empty BasicFragment, starts the picker route with a café title and JSON for the meeting
 * and café, and waits until UserSelectionFragment is on top. Each test types into the search
 * field, lets the main looper's delayed work run, then waits for a name or the no-results text to
 * appear on screen. The first test follows a pick through the next button to the ticket screen and
 * checks the arguments that screen receives.
 */
package unnamed

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.BackendRule
import com.ixrodex.R
import com.ixrodex.redirect.SimpleRouter
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.base.BasicFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TechCafeKioskTest {

    @get:Rule
    val backend = BackendRule()

    /** Opens the kiosk's person picker for the North Campus Tech Cafe, as the café page does; gives its host and view. */
    private fun openPicker(): Pair<BasicActivity, View> {
        val a = backend.host(BasicFragment())
        SimpleRouter.P_TECH_CAFE_USER_SELECTION.start(a, 0, Bundle().apply {
            putString("TITLE", "North Campus Tech Cafe")
            putString("MEETING_DATA", """{"id":"m1","name":"North Campus"}""")
            putString("CAFE_DATA", """{"id":"tc-m1","meetingId":"m1","serviceId":"svc-m1"}""")
        })
        // The cast on the next line holds only once this wait has seen UserSelectionFragment on
        // top.
        backend.await(60) { a.topFragment is UserSelectionFragment }
        return a to (a.topFragment as UserSelectionFragment).requireView()
    }

    @Test
    fun pickerSearchesTheDirectoryAndHandsThePersonToTheTicket() {
        val (a, picker) = openPicker()

        picker.findViewById<EditText>(R.id.tech_cafe_ldap_search_et).setText("Priya")
        // Moves the main looper's clock on by one second so work the search field posts with a
        // delay gets run; idle() alone would run only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        backend.await(60) { "Priya Patel" in backend.screenOf(picker) }
        val list = picker.findViewById<RecyclerView>(R.id.tech_cafe_attendees_patch_list_container)
        // Clicks the first row, which the assertions below expect to be Priya Patel with user id
        // u3.
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        picker.findViewById<View>(R.id.tech_cafe_next_btn).performClick()
        backend.await(60) { a.topFragment?.javaClass?.simpleName == "SubmitTicketMainFragment" }
        // The choice arrives in a nested "additional" bundle: userId from the clicked person, id
        // taken from CAFE_DATA (tc-m1), plus the kiosk flag.
        val args = (a.topFragment as BasicFragment).arguments!!.getBundle("additional")!!
        assertEquals("u3", args.getString("userId"))
        assertEquals("tc-m1", args.getString("id"))
        assertTrue(args.getBoolean("isKioskMode"))
    }

    @Test
    fun resultsAfterAnEmptySearchHideTheNoResultsText() {
        val picker = openPicker().second
        val search = picker.findViewById<EditText>(R.id.tech_cafe_ldap_search_et)

        search.setText("Zzyzx")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        backend.await(60) { "No results found" in backend.screenOf(picker) }
        search.setText("Priya")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        backend.await(60) { "Priya Patel" in backend.screenOf(picker) }
        // Checks that the no-results text from the earlier search is cleared, not only that
        // results arrived.
        assertFalse("No results found" in backend.screenOf(picker))
    }
}
