package com.ixrodex.mec.mainList

import com.ixrodex.main.source.meetings.entities.Meeting

/**
 * A campus row of the MEC list.
 */
class CampusBean(val meeting: Meeting)
