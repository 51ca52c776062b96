/*
 * Hands the saved title back to the parent activity, which must implement IReceiveTitleListener or
 * the cast throws. When no title was saved, nothing happens.
 */
package com.ixrodex.spaces2.book

import androidx.fragment.app.FragmentActivity
import com.melvetix.common.base.IReceiveTitleListener
import kotlin.jvm.internal.Ref

class TitleRestoreAction(
    private val oldTitle: Ref.ObjectRef<String?>,
    private val parentActivity: FragmentActivity
) : () -> Unit {
    override fun invoke() {
        if (oldTitle.element != null) {
            (parentActivity as IReceiveTitleListener).onReceivedTitle(oldTitle.element ?: "")
        }
    }
}
