/*
 * Builds a multi-line debug report and writes it to the log under tagOdp. The report combines the
 * inherited message, location and gpsGenfence fields with the latest TDNavOutput and venue name.
 * Assigning either nameInfo or tdNavOutput prints the report again straight away, so each
 * assignment produces one log entry.
 */
package com.ixrodex.locationservice

import com.ixrodex.map.DebugPrinter
import com.ixrodex.mock.cxMock
import com.ixrodex.mock.tagOdp
import com.ixrodex.utils.AppTime
import com.melvetix.common.base.BasicActivity
import com.solvatec.odp.TDNavOutput

class ExtendPrinter(override val ctx: BasicActivity) :
    DebugPrinter(ctx) {

    var nameInfo : String? = null
        set(value) {
            field = value
            printDebugInfo()
        }
    var tdNavOutput: TDNavOutput? = null
        set(value) {
            field = value
            printDebugInfo()
        }



    override fun printDebugInfo() {

        // Null fields print as "null". A null tdNavOutput or utc falls back to 0 seconds for the
        // time, and the fractional part of utc is cut off by toLong.
        val msg = """
    msg:${this.msg}
    lat:${location?.latitude}, lon:${location?.longitude},
    alt:${location?.altitude}, accuracy:${location?.accuracy}, verticalAccuracy:${location?.verticalAccuracyMeters}
    TDN update:
    floor id:${tdNavOutput?.floor}
    venue info:${nameInfo}
    usedSystems :${tdNavOutput?.usedSystems}
    dynamicState:${tdNavOutput?.dynamicState}
    bearing:${tdNavOutput?.bearing}
    accuracyRadius:${tdNavOutput?.accuracyRadius}
    elevationState:${tdNavOutput?.elevationState}
    viewHeading:${tdNavOutput?.viewHeading}
    tdn.xfom:${tdNavOutput?.xfom}
    tdn.utc:${AppTime.formatSeconds(tdNavOutput?.utc?.toLong() ?: 0L, "yyyy-MM-dd HH:mm:ss")}
    $gpsGenfence
  """.trimIndent()


        cxMock.tLog(tagOdp,msg)
    }


}
