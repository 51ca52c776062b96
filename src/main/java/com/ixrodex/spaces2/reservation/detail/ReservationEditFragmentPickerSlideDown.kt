/*
 * Collapses the time picker by asking the parent list fragment to slide it down.
 */
package com.ixrodex.spaces2.reservation.detail

import com.ixrodex.spaces2.reservation.list.ReservationsListFragment

/**
 * 收起时间选择器
 */
fun onSlide(parent: ReservationsListFragment) {
                parent.slidePickerDown()
            }
