/*
 * Builds a new map of cx-* HTTP header names to values on each call. The values come from fixed
 * version strings, device info, the current user and meeting state held by GlobalHelper. Optional
 * headers are left out rather than sent empty.
 */
package com.ixrodex.api.interceptor

import com.ixrodex.basic.BusinessApp
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.DeviceUtils
import com.melvetix.ext.isNotNullorEmpty
import java.time.ZoneId

fun cxHttpHeaderFixes(meetingId: String? = null) = HashMap<String, String>().apply {
    val cxVersion = "v8.0.2395"
    val cxVersionCode = 1933787
    put("cx-version", cxVersion)
    put("cx-version-code", cxVersionCode.toString())
    put("cx-device-os", "Android")
    put("cx-device-version", DeviceUtils.getSDKVersion().toString())
    put("cx-device-type", "Android")

    // Add meeting ID if provided
    meetingId?.takeIf { it.isNotNullorEmpty() }?.let {
        put("cx-meeting", it)
    }
        ?: run {
            // Check if meeting is not null and add meeting ID, ensuring key is "cx-meeting"
            if (!GlobalHelper.isMec2ActivityActive()) {
                // If the meeting is null, or its id is null or empty, this branch leaves
                // cx-meeting unset.
                GlobalHelper.getMeeting()?.id?.takeIf { it.isNotNullorEmpty() }?.let {
                    put("cx-meeting", it)
                }
            }
        }

    // Optional headers
    GlobalHelper.getUser()?.userId?.takeIf { it.isNotEmpty() }?.let {
        put("cx-user-id", it)
    }
    GlobalHelper.getUser()?.token?.takeIf { it.isNotEmpty() }?.let {
        put("cx-token", it)
    }
    GlobalHelper.getUser()?.useremail?.takeIf { it.isNotEmpty() }?.let {
        put("cx-user-email", it)
    }

    // Add device and timezone information
    put("cx-language", DeviceUtils.getLanguage())
    // Reads the system default zone ID each time the map is built, so a timezone change on the
    // device shows up in the next request.
    put("cx-timezone", ZoneId.systemDefault().id)
    put("cx-deviceId", BusinessApp.uuid())
}
