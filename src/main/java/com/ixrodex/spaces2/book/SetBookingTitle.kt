/*
 * Replaces the host activity's title with the booking string, after saving the current main title
 * into the shared holder (an empty string when there is no title bar). The casts require the
 * activity to implement IReceiveTitleListener.
 */
package com.ixrodex.spaces2.book

import androidx.fragment.app.FragmentActivity
import com.ixrodex.R
import com.melvetix.common.base.IReceiveTitleListener
import com.melvetix.common.ext.string
import kotlin.jvm.internal.Ref

internal class SetBookingTitle(
    private val oldTitle: Ref.ObjectRef<String>,
    private val parentActivity: FragmentActivity
) : () -> Unit {
    override fun invoke() {
        oldTitle.element = (parentActivity as IReceiveTitleListener).titleBar?.mMainTitle ?: ""
        (parentActivity as IReceiveTitleListener).onReceivedTitle(parentActivity.string(R.string.booking))
    }
}
