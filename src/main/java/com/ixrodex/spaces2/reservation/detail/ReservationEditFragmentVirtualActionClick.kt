/*
 * Click handler that passes the reservation's virtualAction value, together with the fragment's
 * activity, to SimpleRouter.analysisUrl.
 */
package com.ixrodex.spaces2.reservation.detail

import androidx.appcompat.widget.LinearLayoutCompat
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces2.reservation.entities.ReservationEntity

/**
 * 线上会议环节
 */
           fun onVirtual(virtual: LinearLayoutCompat, fragment: ReservationEditFragment, reservation: ReservationEntity) {
                SimpleRouter.analysisUrl(fragment.basicActivity, reservation.virtualAction)
        }
