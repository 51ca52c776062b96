/*
 * Runs when the edit fragment becomes invisible: it removes the sticky keyboard fixes and restores
 * the title bar flag.
 */
package com.ixrodex.spaces2.reservation.detail

import com.ixrodex.widget.keyboard.KeyboardStickyFixes
import kotlin.jvm.internal.Ref

internal class KeyboardFixesOnInvisible(private val keyboardStickyFixes: KeyboardStickyFixes, private val oldKeyboardIssuesFixed: Ref.ObjectRef<Boolean?>, private val fragment: ReservationEditFragment) :
    () -> Unit {
    override fun invoke() {
        keyboardStickyFixes.reset()
        keyboardStickyFixes.removeListener()
        // Null means no value was saved, so the flag is left as it is.
        if (oldKeyboardIssuesFixed.element != null) {
            fragment.basicActivity.titleBar?.isIncludeKeyboardIssuesFixed =
                oldKeyboardIssuesFixed.element!!
        }
    }
}
