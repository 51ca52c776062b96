/*
 * Holds configurable reservation labels and reminder-popup message templates, and builds the
 * reminder text shown for a reservation. getReminderMsg measures the time elapsed since the
 * reservation start and picks one of four stages by comparing it with the secondTime, thirdTime
 * and releaseTime thresholds, which it treats as minutes. getFormattedReminderMsg then fills that
 * stage's template. When the template is null, a built-in English sentence is used instead.
 * writeToParcel and CREATOR must read and write the fields in the same order.
 */
package com.ixrodex.spaces2.reservation.list

import android.os.Parcel
import android.os.Parcelable
import com.melvetix.common.ext.format
import java.time.ZonedDateTime

data class LabelsAndTexts(
        val checkInText: String?,
        val checkedInText: String?,
        val showTimeToCheckInLabel: Boolean?,
        val reservationConfirmationMsg: String?,
        val reservationNotificationPopupDefaultMsg: String?,
        val reservationNotificationPopupFirstReminderMsg: String?,
        val reservationNotificationPopupSecondReminderMsg: String?,
        val reservationNotificationPopupSecondReminderMsgWithAutoRelease: String?,
        val reservationNotificationPopupThirdReminderMsg: String?,
        val reservationNotificationPopupThirdReminderMsgWithAutoRelease: String?,
        val reservationNotificationPopupConfirmButtonText: String?,
        val reservationNotificationPopupCancelButtonText: String?
) : Parcelable {
    /**
     * Swaps the placeholder tokens for real values. A null template gives null, so the caller's
     * fallback sentence is used. A missing remaining time becomes an empty string.
     */
    private fun getFormattedReminderMsg(messageTemplate: String?, resourceName: String, startTime: String, remainingTime: String? = null): String? {
        return messageTemplate?.replace(VARIABLE_RESOURCE_NAME, resourceName)
                ?.replace(VARIABLE_START_TIME, startTime)
                ?.replace(VARIABLE_REMAINING_TIME, remainingTime ?: "")
    }

    fun getReminderMsg(resourceName: String, startTime: ZonedDateTime, secondTime: Double?, thirdTime: Double?, releaseTime: Double?, autoRelease: Boolean = false): String? {
        // Seconds elapsed since startTime, negative before the start. For example, a start at
        // 10:00 checked at 10:03 gives 180.
        val now = System.currentTimeMillis().toDouble() / 1000 - startTime.toInstant().toEpochMilli().toDouble() / 1000
        val startTimeText = startTime.format("hh:mm a")

        return when {
            // First stage, while elapsed time is under secondTime minutes: with secondTime 5,
            // anything below 300 seconds, including any time before the start.
            secondTime != null && now < (secondTime * 60) -> {
                getFormattedReminderMsg(reservationNotificationPopupFirstReminderMsg, resourceName, startTimeText)
                        ?: "You have a workspace reservation for $resourceName starting at $startTimeText."
            }
            // Only reached when the first stage fails, and requires both thirdTime and releaseTime
            // to be set.
            thirdTime != null && releaseTime != null && now < (thirdTime * 60) -> {
                // Minutes left until release, truncated by toInt: releaseTime 15 at 390 seconds
                // gives 15 - 6.5 = 8.5, which becomes 8.
                val remainingTime = (releaseTime - now / 60).toInt()
                val message = when {
                    autoRelease && remainingTime > 0 -> {
                        "Please check in within $remainingTime minutes or your reservation will automatically be cancelled."
                    }
                    else -> "Please check in to confirm your reservation."
                }

                // The auto-release template is used only while whole minutes remain. At 0 or
                // below, the plain second-reminder template applies.
                getFormattedReminderMsg(if (autoRelease && remainingTime > 0) reservationNotificationPopupSecondReminderMsgWithAutoRelease else reservationNotificationPopupSecondReminderMsg, resourceName, startTimeText, remainingTime.toString())
                        ?: "Your workspace reservation for $resourceName has started. $message"
            }
            // Without autoRelease, any non-null releaseTime lands here. With autoRelease, this
            // holds only until releaseTime minutes have passed.
            releaseTime != null && (!autoRelease || now < releaseTime * 60) -> {
                val remainingTime = (releaseTime - now / 60).toInt()
                val message = when {
                    autoRelease && remainingTime > 0 -> {
                        "Please check in NOW or your reservation will automatically be cancelled in $remainingTime minutes."
                    }
                    else -> "Please check in NOW to confirm your reservation."
                }
                getFormattedReminderMsg(if (autoRelease && remainingTime > 0) reservationNotificationPopupThirdReminderMsgWithAutoRelease else reservationNotificationPopupThirdReminderMsg, resourceName, startTimeText, remainingTime.toString())
                        ?: "Your workspace reservation for $resourceName has started. $message"
            }
            else -> {
                // Used when releaseTime is null, or when auto-release time has already passed.
                getFormattedReminderMsg(reservationNotificationPopupDefaultMsg, resourceName, startTimeText)
                        ?: "You have a workspace reservation starting NOW in $resourceName."
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(checkInText)
        parcel.writeString(checkedInText)

        // The nullable Boolean is written as a presence flag (0 for null, otherwise 1 followed by
        // the value), matching the two reads in createFromParcel.
        if (showTimeToCheckInLabel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (showTimeToCheckInLabel) 1 else 0)
        }

        parcel.writeString(reservationConfirmationMsg)
        parcel.writeString(reservationNotificationPopupDefaultMsg)
        parcel.writeString(reservationNotificationPopupFirstReminderMsg)
        parcel.writeString(reservationNotificationPopupSecondReminderMsg)
        parcel.writeString(reservationNotificationPopupSecondReminderMsgWithAutoRelease)
        parcel.writeString(reservationNotificationPopupThirdReminderMsg)
        parcel.writeString(reservationNotificationPopupThirdReminderMsgWithAutoRelease)
        parcel.writeString(reservationNotificationPopupConfirmButtonText)
        parcel.writeString(reservationNotificationPopupCancelButtonText)
    }

    companion object {
        /**
         * Literal tokens that String.replace looks for in the templates.
         */
        private const val VARIABLE_RESOURCE_NAME = "{resource_name}"
        private const val VARIABLE_START_TIME = "{start_time}"
        private const val VARIABLE_REMAINING_TIME = "{remaining_time}"

        @JvmField
        val CREATOR: Parcelable.Creator<LabelsAndTexts> = object : Parcelable.Creator<LabelsAndTexts> {
            // The reads mirror writeToParcel's order exactly. A first int of 0 means no second int
            // is read for showTimeToCheckInLabel.
            override fun createFromParcel(parcel: Parcel) = LabelsAndTexts(
                    checkInText = parcel.readString(),
                    checkedInText = parcel.readString(),
                    showTimeToCheckInLabel = if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                    reservationConfirmationMsg = parcel.readString(),
                    reservationNotificationPopupDefaultMsg = parcel.readString(),
                    reservationNotificationPopupFirstReminderMsg = parcel.readString(),
                    reservationNotificationPopupSecondReminderMsg = parcel.readString(),
                    reservationNotificationPopupSecondReminderMsgWithAutoRelease = parcel.readString(),
                    reservationNotificationPopupThirdReminderMsg = parcel.readString(),
                    reservationNotificationPopupThirdReminderMsgWithAutoRelease = parcel.readString(),
                    reservationNotificationPopupConfirmButtonText = parcel.readString(),
                    reservationNotificationPopupCancelButtonText = parcel.readString()
            )

            override fun newArray(size: Int): Array<LabelsAndTexts?> {
                return arrayOfNulls(size)
            }
        }
    }
}
