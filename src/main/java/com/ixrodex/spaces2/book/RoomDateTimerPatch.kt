/*
 * Sets up a date and time picker for changing a booking's time slot, and rechecks availability
 * each time the picked dates or times change. It fills a resource row, adds one attendee chip per
 * invitee and hooks picker callbacks that feed checkAvailable. generateSelectedAttendee records
 * each chip in attendeesViews, and checkAvailable later uses that map to repaint each attendee's
 * free/busy dot. checkAvailable runs on the main dispatcher in the fragment's lifecycleScope and
 * shows a loading popup while it works. It queries attendee free/busy, then the resource status,
 * and enables the confirm button unless the resource comes back busy.
 */
package com.ixrodex.spaces2.book

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.entities.InviteAttendeeEntity
import com.ixrodex.spaces2.sources.entities.ResourceEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.spaces2.sources.entities.decorator.ResourceFreeBusyDecorator
import com.ixrodex.spaces2.widget.datetimer.DateTimerView
import com.ixrodex.utils.AppTime
import com.ixrodex.utils.ext.load
import com.ixrodex.widget.CButton
import com.google.android.flexbox.FlexboxLayout
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.ZoneIds
import com.melvetix.common.ext.format
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.toArrayList
import com.melvetix.common.ext.visible
import com.melvetix.widget.SVGImageColorView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.adapter.rxjava2.toApiEntity
import retrofit2.adapter.rxjava2.toEntity

class RoomDateTimerPatch(
    val fragment: BasicFragment,
    val resource: ResourceEntity?,
    val attendees: List<InviteAttendeeEntity>
) {

    /**
     * Links each attendee entity to its inflated chip so checkAvailable can repaint that chip's
     * dot. Keys follow the entity's own equality, so an attendee equal to an earlier one replaces
     * that entry.
     */
    private val attendeesViews = hashMapOf<InviteAttendeeEntity, View>()

    /**
     * isBusy sets only the first resource dot, before any query. isEditCase and reservation are
     * passed unchanged to the resource status query.
     */
    fun patch(view: View, picker: DateTimerView, spaces2Type: Spaces2TypesEntity?, isEditCase: Boolean, isBusy: Boolean = false, reservation: ReservationEntity? = null) {
        spaces2Type?.let {
            view.findViewById<SVGImageColorView>(R.id.spaces2_timer_date_resource_image).apply {
                load(AppConfig.getImageUrl(it.icon))
            }
        }
        view.findViewById<ConstraintLayout>(R.id.spaces2_timer_date_resource).apply {
            // The resource row is hidden when either the resource id or its type is null or empty.
            gone(resource?.resourceId.isNullOrEmpty() || resource?.type.isNullOrEmpty())
        }
        view.findViewById<SVGImageColorView>(R.id.spaces2_timer_date_resource_remove).apply {
            gone()
        }
        view.findViewById<TextView>(R.id.spaces2_timer_date_resource_name).apply {
            text = resource?.name
        }
        view.findViewById<FlexboxLayout>(R.id.spaces2_timer_date_attendees).apply {
            visible()
        }

        view.findViewById<CButton>(R.id.spaces2_timer_date_cancel).apply {
            visible()
        }
        view.findViewById<CButton>(R.id.spaces2_timer_date_confirm).apply {
            setText(R.string.spaces2_picker_change)
        }

        generateSelectedAttendee(view, attendees.toArrayList())

        // If any of the four picker selections is missing, no check runs. Dates are formatted as
        // yyyy-MM-dd and times as HH:mm:ss in UTC, so a start time of 09:30 UTC is sent as
        // 09:30:00.
        picker.onDatesChanged {
            val selStartDate = picker.selStartDate ?: return@onDatesChanged
            val sdate = selStartDate.format("yyyy-MM-dd")
            val selEndDate = picker.selEndDate ?: return@onDatesChanged
            val edate = selEndDate.format("yyyy-MM-dd")
            val selStartTime = picker.selStartTime ?: return@onDatesChanged
            val stime = AppTime.format(selStartTime, "HH:mm:ss", ZoneIds.UTC)
            val selEndTime = picker.selEndTime ?: return@onDatesChanged
            val etime = AppTime.format(selEndTime, "HH:mm:ss", ZoneIds.UTC)

            checkAvailable(view, sdate, edate, stime, etime, isEditCase, reservation = reservation)
        }
        // A time change reuses the date callback, so both paths share the same formatting and the
        // same full check.
        picker.onTimeChanged {
            picker.onDatesChanged.invoke()
        }

        // Confirm starts disabled and half transparent, and only a full check in checkAvailable
        // turns it back on.
        view.findViewById<CButton>(R.id.spaces2_timer_date_confirm).alpha = 0.5F
        view.findViewById<CButton>(R.id.spaces2_timer_date_confirm).isEnabled = false

        view.findViewById<ImageView>(R.id.spaces2_timer_date_resource_available).apply {
            setImageResource(if (isBusy) R.drawable.spaces2_dot_busy else R.drawable.spaces2_dot_available)
        }

        // With an incomplete selection, no first check runs and the attendee dots keep the state
        // they were built with.
        val selStartDate = picker.selStartDate ?: return
        val sdate = selStartDate.format("yyyy-MM-dd")
        val selEndDate = picker.selEndDate ?: return
        val edate = selEndDate.format("yyyy-MM-dd")
        val selStartTime = picker.selStartTime ?: return
        val stime = AppTime.format(selStartTime, "HH:mm:ss", ZoneIds.UTC)
        val selEndTime = picker.selEndTime ?: return
        val etime = AppTime.format(selEndTime, "HH:mm:ss", ZoneIds.UTC)

        // The initial check only refreshes the attendees' free/busy state
        checkAvailable(view, sdate, edate, stime, etime, isEditCase, true, reservation = reservation)
    }

    /**
     * onlyAttendee stops the check after the attendee step. A full check then either skips the
     * resource query when there is no resource id, or sets the resource dot and confirm state from
     * the query result.
     */
    private fun checkAvailable(contentView: View, startDate: String, endDate: String, startTime: String, endTime: String, isEditCase: Boolean, onlyAttendee: Boolean = false, reservation: ReservationEntity?) {
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.basicActivity.popupLoading()

            // Attendees with a null uId are left out of the request, so they never match a result
            // and their busy becomes null, which shows the disabled dot.
            if (attendees.isNotEmpty()) {
                val ids = arrayListOf<String>()
                attendees.forEach {
                    it.uId?.let { ids.add(it) }
                }
                val resultData = Spaces2Api.getAttendeeFreeBusy(ids, startDate, startTime, endDate, endTime).toApiEntity()
                attendeesViews.forEach { (attendee, view) ->
                    val status = resultData?.firstOrNull { it.id == attendee.uId }
                    // This writes to the shared attendee objects, so the busy value stays on the
                    // entities the caller passed in.
                    attendee.busy = status?.busy
                    updateSelectedAttendeeFreeBusy(view, attendee)
                }
            }

            // The first check returns here, which leaves confirm in the disabled state that patch
            // set.
            if (onlyAttendee) {
                fragment.basicActivity.dismissLoading()
                return@launch
            }

            // With no resource to check, confirm is enabled from the attendee results alone,
            // whatever their busy state.
            if (resource?.resourceId.isNullOrEmpty()) {
                contentView.findViewById<CButton>(R.id.spaces2_timer_date_confirm).alpha = 1F
                contentView.findViewById<CButton>(R.id.spaces2_timer_date_confirm).isEnabled = true
                fragment.basicActivity.dismissLoading()
                return@launch
            }

            // The non-null assertion holds because a null or empty id already returned above. The
            // type falls back to an empty string, and only the first status returned is used.
            val resultRoom = Spaces2Api.queryResourcesStatus(resource?.type
                ?: "", arrayListOf(resource?.resourceId!!), startDate, startTime, endDate, endTime, isEditCase, reservation = reservation).toEntity<ArrayList<ResourceFreeBusyDecorator>>()?.firstOrNull()

            contentView.findViewById<ImageView>(R.id.spaces2_timer_date_resource_available).apply {
                // The dot is hidden when no status comes back, so the disabled image chosen in the
                // else branch is set but not shown.
                visible(resultRoom != null)
                setImageResource(when (resultRoom?.busy) {
                    true -> R.drawable.spaces2_dot_busy
                    false -> R.drawable.spaces2_dot_available
                    else -> R.drawable.spaces2_dot_disable
                })
            }

            // Confirm is blocked only when a status exists and says busy. A missing status still
            // enables it, and so does busy false.
            contentView.findViewById<CButton>(R.id.spaces2_timer_date_confirm).alpha = if (resultRoom != null && resultRoom.busy) 0.5F else 1F
            contentView.findViewById<CButton>(R.id.spaces2_timer_date_confirm).isEnabled = resultRoom == null || !resultRoom.busy

            fragment.basicActivity.dismissLoading()
        }
    }

    /**
     * Each chip's remove icon is hidden, and its dot starts from the attendee's current busy
     * value, where null shows the disabled dot.
     */
    private fun generateSelectedAttendee(contentView: View, attendees: ArrayList<InviteAttendeeEntity>) {
        val flexboxLayout = contentView.findViewById<FlexboxLayout>(R.id.spaces2_timer_date_attendees)

        attendees.forEach {
            val item = flexboxLayout.inflate(R.layout.spaces2_book_people_item, false).apply {
                findViewById<TextView>(R.id.spaces2_book_people_popup_item_name).text = it.name
                findViewById<SVGImageColorView>(R.id.spaces2_book_people_popup_item_remove).gone()
                findViewById<ImageView>(R.id.spaces2_book_people_popup_selected_available).apply {
                    setImageResource(when (it.busy) {
                        true -> R.drawable.spaces2_dot_busy
                        false -> R.drawable.spaces2_dot_available
                        else -> R.drawable.spaces2_dot_disable
                    })
                }

            }

            flexboxLayout.addView(item)

            // The chip is stored as its own tag, keyed by the item layout id.
            item.setTag(R.layout.spaces2_book_people_item, item)

            attendeesViews[it] = item
        }

    }

    /**
     * Uses the same busy-to-drawable mapping as generateSelectedAttendee, so repainted chips match
     * newly built ones.
     */
    private fun updateSelectedAttendeeFreeBusy(item: View, attendeeEntity: InviteAttendeeEntity) {
        item.findViewById<ImageView>(R.id.spaces2_book_people_popup_selected_available).apply {
            setImageResource(when (attendeeEntity.busy) {
                true -> R.drawable.spaces2_dot_busy
                false -> R.drawable.spaces2_dot_available
                else -> R.drawable.spaces2_dot_disable
            })
        }
    }
}
