/*
 * Validates each of the fragment's decorators against the booking fields its resource type
 * requires. Valid decorators are filled with the form's title, description, attendees and
 * online-meeting flag, then appended to the shared decoratorsToSend list. Submission happens only
 * while handling the last decorator: either directly through submitBook, or after an
 * online-meeting authorization whose result goes to BookSubmitResponseHandler or
 * BookSubmitErrorHandler.
 */
package com.ixrodex.spaces2.book

import android.util.Log
import android.view.View
import android.widget.EditText
import com.ixrodex.R
import com.ixrodex.api.entity.observeMain
import com.ixrodex.api.entity.subscribeIO
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.melvetix.common.ext.toArrayList
import retrofit2.adapter.rxjava2.toApiEntity

class BookingSubmitter(
    private val fragment: BookFragment,
    private val view: View,
    private val decoratorsToSend: ArrayList<ResourceBookDecorator>,
    private val is2ReservationsPage: Boolean
) {
    /**
     * Checks the required booking fields of each decorator's type, collects the valid
     * decorators and submits the booking once the last decorator has been handled.
     */
    suspend fun submit() {
        for ((i, r) in fragment.decorators.withIndex()) {
            var missedRequired = false
            // The millisecond timestamp keys the loading indicator, so closeLoading dismisses the
            // same indicator that was shown.
            val key = "${System.currentTimeMillis()}"
            fragment.showLoading(key)
            // Types are fetched again for every decorator. If the response is null or no type
            // matches r.type (ignoring case), there are no fields to check and the decorator
            // passes.
            val response = Spaces2Api.getTypes().toApiEntity()
            fragment.closeLoading(key)
            response?.firstOrNull { it.type.equals(r.type, true) }?.bookingFields?.forEach { f ->
                if (f == null) return@forEach
                // Only these four keys are checked. A required field fails on an empty EditText,
                // an empty attendee list or a null delegate; the failure shows a dialog and sets
                // the flag, and checking continues with the later fields.
                when (f.key) {
                    "description" -> {
                        if (f.required == true) {
                            val notEditable =
                                view.findViewById<EditText>(R.id.spaces2_book_meeting_desc).text.isNullOrEmpty()
                            if (notEditable) {
                                fragment.tipsDialog(
                                    "Please enter a ${f.label}"
                                )
                                missedRequired = true
                                return@forEach
                            }
                        }
                    }
                    "title" -> {
                        if (f.required == true) {
                            val notEditable =
                                view.findViewById<EditText>(R.id.spaces2_book_meeting_title).text.isNullOrEmpty()
                            if (notEditable) {
                                fragment.tipsDialog(
                                    "Please enter a ${f.label}"
                                )
                                missedRequired = true
                                return@forEach
                            }
                        }
                    }
                    "attendees" -> {
                        if (f.required == true && fragment.selectedAttendees.isEmpty()) {
                            fragment.tipsDialog(
                                "Please add ${f.label}"
                            )
                            missedRequired = true
                            return@forEach
                        }
                    }
                    "delegateFor" -> {
                        if (f.required == true && fragment.delegateEntity == null) {
                            fragment.tipsDialog(
                                "Please add ${f.label}"
                            )
                            missedRequired = true
                            return@forEach
                        }
                    }
                }
            }

            // A failing decorator is dropped but the loop goes on. With decorators [A, B] where
            // only A fails, B alone is sent.
            if (missedRequired) {
                Log.d("Breadcrumbs", "Submit exit missedRequired")
                continue
            }
            // The flag is true when fragment.onlineMeeting is non-empty, and the same test picks
            // the submit path below.
            r.isOnlineMeeting = !fragment.onlineMeeting.isNullOrEmpty()
            r.title = view.findViewById<EditText>(R.id.spaces2_book_meeting_title).text.toString()
            r.desc = view.findViewById<EditText>(R.id.spaces2_book_meeting_desc).text.toString()
            // Attendees are overwritten only when some are selected, and a null uId becomes an
            // empty string.
            if (fragment.selectedAttendees.isNotEmpty()) {
                r.attendees = fragment.selectedAttendees.map { it.uId ?: "" }.toArrayList()
            }

            decoratorsToSend.add(r)
            // Submission happens only at the last index. With three decorators this is i == 2, so
            // if that last one fails validation, nothing is submitted.
            if (i == fragment.decorators.size - 1) {
                if (fragment.onlineMeeting.isNullOrEmpty()) {
                    fragment.submitBook(decoratorsToSend, view, fragment.meetingId, is2ReservationsPage)
                } else {
                    // Authorization runs on the IO scheduler, and its result is delivered on the
                    // main thread to the two handlers.
                    fragment.onlineMeetingAuthorize()
                        .subscribeIO()
                        .observeMain()
                        .subscribe(
                            BookSubmitResponseHandler(
                                fragment,
                                decoratorsToSend,
                                view,
                                is2ReservationsPage
                            ),
                            BookSubmitErrorHandler(fragment)
                        )
                }
            }
        }
    }
}
