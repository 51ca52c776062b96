/*
 * Enumerates the three check-in reminder steps and maps each one to four string resources: a
 * description, its bold part, and auto-release versions of both. CheckInState.LocalReminder
 * carries one of these values, and CheckInState.fromReservationEntity only ever picks SECOND or
 * THIRD.
 */
package com.ixrodex.spaces2.checkIn

import androidx.annotation.StringRes
import com.ixrodex.R

/** It identifies the check in reminder sequence and its texts. */
enum class ReminderSequence {
  /**
   * FIRST is never returned by fromReservationEntity, but every getter still has to map it.
   */
  FIRST,
  SECOND,
  THIRD;

  /**
   * @see R.string.spaces_checkin_popup_desc_1st
   * @see R.string.spaces_checkin_popup_desc_2nd
   * @see R.string.spaces_checkin_popup_desc_3rd
   */
  @get:StringRes
  val descriptionTextId: Int
    get() = when (this) {
      // Each getter's when has no else branch, so adding a new constant will not compile until all
      // four getters map it.
      FIRST -> R.string.spaces_checkin_popup_desc_1st
      SECOND -> R.string.spaces_checkin_popup_desc_2nd
      THIRD -> R.string.spaces_checkin_popup_desc_3rd
    }

  /**
   * @see R.string.spaces_checkin_popup_desc_1st_bold
   * @see R.string.spaces_checkin_popup_desc_2nd_bold
   * @see R.string.spaces_checkin_popup_desc_3rd_bold
   */
  @get:StringRes
  val boldTextId: Int
    get() = when (this) {
      FIRST -> R.string.spaces_checkin_popup_desc_1st_bold
      SECOND -> R.string.spaces_checkin_popup_desc_2nd_bold
      THIRD -> R.string.spaces_checkin_popup_desc_3rd_bold
    }

  /**
   * @see R.string.spaces_checkin_popup_desc_1st_autorelease
   * @see R.string.spaces_checkin_popup_desc_2nd_autorelease
   * @see R.string.spaces_checkin_popup_desc_3rd_autorelease
   */
  @get:StringRes
  val autoReleaseTextId: Int
    get() = when (this) {
      // These auto-release texts sit beside the plain ones in the same order FIRST, SECOND, THIRD.
      FIRST -> R.string.spaces_checkin_popup_desc_1st_autorelease
      SECOND -> R.string.spaces_checkin_popup_desc_2nd_autorelease
      THIRD -> R.string.spaces_checkin_popup_desc_3rd_autorelease
    }

  /**
   * @see R.string.spaces_checkin_popup_desc_1st_autorelease_bold
   * @see R.string.spaces_checkin_popup_desc_2nd_autorelease_bold
   * @see R.string.spaces_checkin_popup_desc_3rd_autorelease_bold
   */
  @get:StringRes
  val autoReleaseBoldTextId: Int
    get() = when (this) {
      FIRST -> R.string.spaces_checkin_popup_desc_1st_autorelease_bold
      SECOND -> R.string.spaces_checkin_popup_desc_2nd_autorelease_bold
      THIRD -> R.string.spaces_checkin_popup_desc_3rd_autorelease_bold
    }
}
