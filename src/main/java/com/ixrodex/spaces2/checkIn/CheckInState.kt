package com.ixrodex.spaces2.checkIn

import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.reservation.entities.startDateTime
import com.ixrodex.spaces2.reservation.list.LabelsAndTexts
import com.melvetix.common.ext.isNullOrZone
import com.melvetix.common.ext.toEpochMilli

/**
 * It identifies the current check-in state for sequence dialogs and reminders.
 * 📝 **Sequence reminders**:
 * - [LocalReminder]: The local reminder has 2nd and 3rd sequences.
 * - [RemoteReminder]: The remote reminder.
 */
sealed interface CheckInState {

  /**
   * It denotes that a reservation is already checked in.
   */
  object Expired : CheckInState

  /**
   * It denotes that a reservation is too early for sequences:
   * - the first reminder time has not been reached yet.
   */
  object TooEarly : CheckInState

  /**
   * It denotes that a reservation is auto-released:
   * - the auto-release time has passed and auto-release is enabled,
   *   or the reservation has an error.
   */
  object AutoReleased : CheckInState

  /**
   * It denotes that a reservation will have remote reminder:
   * - labels and texts are given, or the time is outside the third sequence
   *   while auto-release is enabled.
   */
  object RemoteReminder : CheckInState

  /**
   * It denotes that a reservation will have local reminder:
   * @see CheckInState
   */
  data class LocalReminder(val isAutoReleased: Boolean, val duration: Long, val sequence: ReminderSequence) : CheckInState

  companion object {
    /**
     * It returns current check-in state for given [reservationEntity].
     * @see LabelsAndTexts
     */
    //@formatter:off
    fun fromReservationEntity(reservationEntity: ReservationEntity, labelsAndTexts: LabelsAndTexts?): CheckInState {
      val now = System.currentTimeMillis()
      val checkIn = reservationEntity?.checkIn
      // Absent or non-numeric settings fall back to 0, 5, 10 and 15 minutes after the start.
      val checkInMinutesFirst = checkIn?.deskCheckInFirstReminderMinutes?.toIntOrNull() ?: 0
      val checkInMinutesSecond = checkIn?.deskCheckInSecondReminderMinutes?.toIntOrNull() ?: 5
      val checkInMinutesThird = checkIn?.deskCheckInThirdReminderMinutes?.toIntOrNull() ?: 10
      val autoReleaseMinutes = checkIn?.deskReservationAutoReleaseMinutes?.toIntOrNull() ?: 15
      val reservationStartDateTime = reservationEntity.startDateTime?.toEpochMilli() ?: 0L
      val zeroOrTwenty = reservationStartDateTime.isNullOrZone()

      // This changes the caller's entity. Nothing here clears the error flag, so this call and
      // later ones return AutoReleased unless the reservation is checked in or the time is before
      // the first reminder.
      if (zeroOrTwenty) reservationEntity.error = true

      // Minutes are turned into epoch millis. For example, 5 minutes adds 300000 ms to the start.
      val firstReminderTime = reservationStartDateTime + checkInMinutesFirst * 60 * 1000
      val secondReminderTime = reservationStartDateTime + checkInMinutesSecond * 60 * 1000
      val thirdReminderTime = reservationStartDateTime + checkInMinutesThird * 60 * 1000
      val autoReleaseTime = reservationStartDateTime + autoReleaseMinutes * 60 * 1000
      val autoReleaseEnabled = checkIn?.enableDeskAutoRelease == "true"
      val isCheckedIn = reservationEntity.checkIn?.isCheckedIn == true

      // Branch order sets precedence: checked in beats everything, TooEarly beats the error flag,
      // and given labels beat any local reminder.
      return when {
        isCheckedIn -> Expired
        now < firstReminderTime -> TooEarly
        (now > autoReleaseTime && autoReleaseEnabled) || reservationEntity.error -> AutoReleased
        labelsAndTexts != null -> RemoteReminder
        // The range includes both ends. Duration is the whole minutes left until auto-release,
        // truncated: 7.5 minutes after the start with 15 gives 15 - 7 = 8.
        now in secondReminderTime..thirdReminderTime ->
          LocalReminder(autoReleaseEnabled, (autoReleaseMinutes - ((((now - reservationStartDateTime) / 1000) / 60))), ReminderSequence.SECOND)
        // With auto-release on and the default ordering, this is reached only between the first
        // and second reminders. With auto-release off, every other time, including past
        // autoReleaseTime, falls to THIRD, and duration can go negative.
        now !in thirdReminderTime..autoReleaseTime && autoReleaseEnabled -> RemoteReminder
        else -> LocalReminder(autoReleaseEnabled, (autoReleaseMinutes - ((((now - reservationStartDateTime) / 1000) / 60))), ReminderSequence.THIRD)
      }
    }
    //@formatter:on
  }
}
