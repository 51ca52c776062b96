package com.ixrodex.main.source.meetings.entities

/**
 * A page of meetings.
 */
class PagerMeeting(var data: ArrayList<Meeting>? = null)
