package com.ixrodex.spaces2.book

import com.ixrodex.widget.keyboard.KeyboardStickyFixes
import com.melvetix.common.base.IReceiveTitleListener
import kotlin.jvm.internal.Ref

/**
 * The page became visible: the host shows the booking title and the keyboard fixes start.
 */
internal class VisibleForever(
    private val oldTitle: Ref.ObjectRef<String>,
    private val fragment: BookFragment,
    private val keyboardStickyFixes: KeyboardStickyFixes
) : () -> Unit {
    override fun invoke() {
        if (fragment.basicActivity is IReceiveTitleListener) SetBookingTitle(oldTitle, fragment.basicActivity).invoke()
        keyboardStickyFixes.addListener()
    }
}

/**
 * The page was hidden: the keyboard fixes stop and the host's earlier title comes back.
 */
internal class InvisibleForever(
    private val keyboardStickyFixes: KeyboardStickyFixes,
    private val oldTitle: Ref.ObjectRef<String>,
    private val fragment: BookFragment
) : () -> Unit {
    override fun invoke() {
        keyboardStickyFixes.removeListener()
        val title: String = oldTitle.element ?: return
        fragment.basicActivity.onReceivedTitle(title)
    }
}
