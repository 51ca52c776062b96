/*
 * Click handler that passes the reservation's avInstructionLink, together with the fragment's
 * activity, to SimpleRouter.analysisUrl for routing.
 */
package com.ixrodex.spaces2.reservation.detail

import android.widget.TextView
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.reservation.entities.avInstructionLink

/**
 * 视频会议预定学习
 */
fun onAvInstruction(view: TextView, fragment: ReservationEditFragment, reservation: ReservationEntity) {
                SimpleRouter.analysisUrl(fragment.basicActivity,
                    reservation.avInstructionLink
                )
        }
