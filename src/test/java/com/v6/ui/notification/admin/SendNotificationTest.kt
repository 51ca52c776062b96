/*
 * Drives the view model of SendNotificationActivity as an admin on the test meeting.
 * sendNotification must reject an incomplete form with one toast per problem, in a fixed order.
 * Each check changes one field, tries to send and reads the latest toast. The final send, with a
 * valid URL link, must succeed, and its subject must then appear in the backend's notification
 * list for m1.
 */
package com.v6.ui.notification.admin

import com.ixrodex.BackendRule
import com.v6.OldApp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SendNotificationTest {
    @get:Rule
    val backend = BackendRule("alex.morgan@campus.example")

    @Test
    fun checksInOrderThenSends() {
        OldApp.meeting()
        val activity = Robolectric.buildActivity(SendNotificationActivity::class.java).setup().get()
        val vm = activity.vm
        // The send options load asynchronously, and the participant and link choices below come
        // from them.
        backend.await(60) { vm.mSendInfo.get() != null }
        val info = vm.mSendInfo.get()!!
        var sent: Boolean? = null
        // Applies the change and then sends. The toast shows which check stopped the send, so the
        // calls below follow the order in which the view model checks.
        fun check(expected: String, change: () -> Unit) {
            change()
            vm.sendNotification(false) { sent = it }
            assertEquals(expected, ShadowToast.getTextOfLatestToast())
        }
        fun participant(id: String) = info.participantType.first { it.id == id }
        fun link(id: String) = info.linkType.first { it.id == id }

        check("Meeting Attendees can not be empty!") {}
        // The selected and entitlement participant types each need a further choice before the
        // send can go on.
        check("You need to select attendees!") { vm.mSelectedParticipant.set(participant("selected")) }
        check("You need to select entitlement!") { vm.mSelectedParticipant.set(participant("entitlement")) }
        check("Subject can not be empty! ") { vm.mSelectedParticipant.set(participant("all")) }
        check("Message can not be empty! ") { vm.mSubject.set("Fire drill") }
        check("Link Notification can not be empty! ") { vm.mMessage.set("At 3pm today") }
        // A URL link type needs text that parses as a link.
        check("Invalid link.") { vm.mSelectedLinkType.set(link("lt-url")); vm.mAdditional2InputText.set("not a link") }
        // Switching to a news link keeps the URL text, but this type needs a chosen news item.
        check("News can not be empty!") { vm.mSelectedLinkType.set(link("p_news_details")) }

        vm.mSelectedLinkType.set(link("lt-url"))
        vm.mAdditional2InputText.set("https://campus.example/drill")
        vm.sendNotification(false) { sent = it }
        backend.await(60) { sent != null }
        assertEquals(true, sent)
        val names = OldApp.get(backend.backend, "m/notifications?meetingId=m1").toString()
        assertEquals(true, names.contains("Fire drill"))
    }
}
