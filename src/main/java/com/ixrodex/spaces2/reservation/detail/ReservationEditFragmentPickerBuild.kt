/*
 * Builds the date-time picker view inside the sdp container, then lets roomPatch adjust it to edit
 * an existing reservation of the current space type.
 */
package com.ixrodex.spaces2.reservation.detail

import android.view.View
import android.widget.FrameLayout
import com.ixrodex.spaces2.book.RoomDateTimerPatch
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.spaces2.widget.datetimer.DateTimerView
import kotlin.jvm.internal.Ref

/**
 * 时间修改器构建器
 */
fun onBuild(
                sdp: FrameLayout,
                view: DateTimerView,
                roomPatch: RoomDateTimerPatch,
                spacesType: Ref.ObjectRef<Spaces2TypesEntity?>,
                reservation: ReservationEntity
            ): View {
                // build is given sdp as its parent. apply runs the patch on the built view and
                // returns that same view.
                return view.build(parent = sdp).apply {
                    // spacesType is read at this moment and may be null. The edit and busy flags
                    // are always true here.
                    roomPatch.patch(
                        this,
                        view,
                        spacesType.element,
                        isEditCase = true,
                        isBusy = true,
                        reservation = reservation
                    )
                }
            }
