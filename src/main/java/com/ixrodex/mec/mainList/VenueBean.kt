package com.ixrodex.mec.mainList

import com.ixrodex.main.source.meetings.entities.Meeting
import com.ixrodex.main.source.meetings.entities.Venue

/**
 * A venue row of the MEC list; showRotateIcon marks a row that expands.
 */
class VenueBean(val venue: Venue, val meeting: Meeting, val showRotateIcon: Boolean = false)
