/*
 * Receives a Boolean flag and ignores it, because its body is empty.
 */
package com.ixrodex.spaces2.map.picker

internal object OnSlideUp : (Boolean) -> Unit {
    override fun invoke(up: Boolean) {
    }
}
