/*
 * Shared ZoneId constants for the system default zone and UTC.
 */
package com.melvetix.common.ext

import java.time.ZoneId

object ZoneIds {
    val DEFAULT = ZoneId.systemDefault()
    val UTC =  ZoneId.of("UTC")
}
