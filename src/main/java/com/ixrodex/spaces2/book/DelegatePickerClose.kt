/*
 * Cancel callback that slides the map fragment's delegate picker down.
 */
package com.ixrodex.spaces2.book

import com.ixrodex.spaces2.map.Spaces2MapFragment

internal class DelegatePickerClose(
    private val parent: Spaces2MapFragment
) : () -> Unit {
    override fun invoke() {
        parent.slidePickerDown()
    }
}
