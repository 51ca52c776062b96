package com.cyrozo.ixrodex.ui.main

import com.ixrodex.slidemenu.meeting.SlideMenuMeetingFragment
import io.paperdb.Paper

private const val KEY_ACTIVITY_STREAM = "ACTIVITY_STREAM_ON"

/**
 * A tap on a menu entry closes the drawer of the old main screen.
 */
fun patchSlideMenu(activity: MainActivity, fragment: SlideMenuMeetingFragment?) {
    fragment?.onMenuClick = { activity.closeToggle() }
}

/**
 * Remembers whether the activity stream is switched on for the menu.
 */
fun toggleActivitySteam(activity: MainActivity, on: Boolean) {
    Paper.book().write(KEY_ACTIVITY_STREAM, on)
}
