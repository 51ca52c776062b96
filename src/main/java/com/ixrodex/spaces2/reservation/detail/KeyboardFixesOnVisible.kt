/*
 * Runs when the edit fragment becomes visible. It saves the title bar's flag for the invisible
 * hook, then enables sticky fixes.
 */
package com.ixrodex.spaces2.reservation.detail

import com.ixrodex.widget.keyboard.KeyboardStickyFixes
import kotlin.jvm.internal.Ref

internal class KeyboardFixesOnVisible(private val oldKeyboardIssuesFixed: Ref.ObjectRef<Boolean?>, private val fragment: ReservationEditFragment, private val keyboardStickyFixes: KeyboardStickyFixes) :
    () -> Unit {
    override fun invoke() {
        // Saved as null when there is no title bar.
        oldKeyboardIssuesFixed.element =
            fragment.basicActivity.titleBar?.isIncludeKeyboardIssuesFixed
        keyboardStickyFixes.addListener()
        fragment.basicActivity.titleBar?.isIncludeKeyboardIssuesFixed = false
    }
}
