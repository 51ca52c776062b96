package com.v6.dagger2

import com.ixrodex.user.source.entities.UserEntity
import com.v6.IxroDex
import com.v6.data.source.AdminApi
import com.v6.data.source.DigitalApi
import com.v6.data.source.attendee.AttendeeRemoteDataSource
import com.v6.data.source.attendee.AttendeeRepository
import com.v6.utils.CXGlobalTools

/**
 * Builds the older program's data sources for the current user and meeting.
 */
class MeetingInjection private constructor() {

    private val user: UserEntity get() = CXGlobalTools.currentUser ?: UserEntity()
    private val meetingId: String get() = CXGlobalTools.currentMeeting.id ?: ""

    fun getAttendeeRepository(): AttendeeRepository =
        AttendeeRepository(AttendeeRemoteDataSource(IxroDex.getInstance().apiServices, user.token, meetingId, user.userId))

    fun getDigitalApi(): DigitalApi = DigitalApi(IxroDex.getInstance().apiServices, user.token, user.userId)

    fun getAdminApi(): AdminApi = AdminApi(IxroDex.getInstance().apiServices, meetingId, user)

    companion object {
        private val INSTANCE = MeetingInjection()

        fun get(): MeetingInjection = INSTANCE
    }
}
