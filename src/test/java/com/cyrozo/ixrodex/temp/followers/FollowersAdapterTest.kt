/*
 * Follows two attendees, loads the following list into a FollowersAdapter, and shows it in rows on
 * the main activity. It then checks the names and the match block before and after the user's
 * socialMappingToggle is switched on. Network answers arrive off the main thread, so each step
 * waits with backend.await. That call idles the main looper until its condition holds or 60
 * seconds pass.
 */
package com.cyrozo.ixrodex.temp.followers

import android.view.View
import android.widget.TextView
import com.cyrozo.ixrodex.R
import com.ixrodex.BackendRule
import com.ixrodex.utils.GlobalHelper
import com.v6.IxroDex
import com.v6.OldApp
import com.v6.dagger2.MeetingInjection
import com.v6.data.source.attendee.AttendeeRemoteDataSource
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FollowersAdapterTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun followedPeopleListedWithMatchOnlyWhenSocialMappingIsOn() {
        val main = OldApp.main().get()
        // Counts successful follow answers; the wait below needs both u3 and u4 followed before
        // the followers list is read, or the list could come back short.
        var followed = 0
        listOf("u3", "u4").forEach {
            MeetingInjection.get().getAttendeeRepository().updateFollow(false, it, "follow").subscribe({ followed++ }, Throwable::printStackTrace)
        }
        backend.await(60) { followed == 2 }
        val user = GlobalHelper.user!!
        val adapter = FollowersAdapter(false)
        AttendeeRemoteDataSource(IxroDex.getInstance().apiServices, user.token, "m1", user.userId).getFollowers("following", 0, "", "", "")
            .subscribe({ adapter.setData(it) }, Throwable::printStackTrace)
        backend.await(60) { adapter.itemCount > 0 }
        val list = OldApp.rows(main, adapter)
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        assertEquals(listOf("Priya Patel", "Sam Rivera"), (0..1).map { row(it).findViewById<TextView>(R.id.name).text.toString() })
        assertEquals(View.GONE, row(0).findViewById<View>(R.id.sm_block).visibility)

        // The rows show the changed toggle only once they are rebound and laid out again, which is
        // why the notify and the layout follow.
        user.socialMappingToggle = true
        adapter.notifyDataSetChanged()
        OldApp.layout(list)
        assertEquals(View.VISIBLE, row(0).findViewById<View>(R.id.sm_block).visibility)
        assertEquals(listOf("40%", "20%"), (0..1).map { row(it).findViewById<TextView>(R.id.sm_percent).text.toString() })
    }
}
