/*
 * Undoes the keyboard fixes: it resets the sticky fixes and detaches their listener, then restores
 * the title bar's saved flag.
 */
package com.ixrodex.spaces2.book

import com.ixrodex.widget.keyboard.KeyboardStickyFixes
import kotlin.jvm.internal.Ref

class KeyboardFixesRestorer(
    private val keyboardStickyFixes: KeyboardStickyFixes,
    private val oldKeyboardIssuesFixed: Ref.ObjectRef<Boolean?>,
    private val fragment: BookFragment
) : () -> Unit {
    override fun invoke() {
        keyboardStickyFixes.reset()
        keyboardStickyFixes.removeListener()
        // When the saved flag is null, the title bar is left as it is.
        oldKeyboardIssuesFixed.element?.let {
            fragment.basicActivity.titleBar
                ?.setIncludeKeyboardIssuesFixed(it)
        }
    }
}
