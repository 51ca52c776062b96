package com.ixrodex.spaces2.book

import com.ixrodex.widget.keyboard.KeyboardStickyFixes
import kotlin.jvm.internal.Ref

class KeyboardFixesEnabler(
    private val oldKeyboardIssuesFixed: Ref.ObjectRef<Boolean?>,
    private val fragment: BookFragment,
    private val keyboardStickyFixes: KeyboardStickyFixes
) : () -> Unit {
    override fun invoke() {
        // Saves the title bar's own flag before turning it off, so the restorer can put it back.
        // This stays null when there is no title bar.
        oldKeyboardIssuesFixed.element =
            fragment.basicActivity.titleBar?.isIncludeKeyboardIssuesFixed()
        // KeyboardStickyFixes takes over, and the title bar's own handling is disabled.
        keyboardStickyFixes.addListener()
        fragment.basicActivity.titleBar
            ?.setIncludeKeyboardIssuesFixed(false)
    }
}
