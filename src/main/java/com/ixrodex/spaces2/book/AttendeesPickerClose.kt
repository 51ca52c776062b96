/*
 * Close callback that slides the map fragment's attendee picker down.
 */
package com.ixrodex.spaces2.book

import com.ixrodex.spaces2.map.Spaces2MapFragment

internal class AttendeesPickerClose(
    private val parent: Spaces2MapFragment
) : () -> Unit {
    override fun invoke() {
        parent.slidePickerDown()
    }
}
