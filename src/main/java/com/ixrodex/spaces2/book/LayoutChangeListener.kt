/*
 * Defers booking-screen setup until the first layout pass. It then builds keyboard sticky fixes
 * for the update layout and registers visible and invisible handlers on the fragment, which share
 * one holder for the title.
 */
package com.ixrodex.spaces2.book

import android.view.View
import android.widget.LinearLayout
import com.ixrodex.R
import com.ixrodex.widget.keyboard.KeyboardStickyFixes
import kotlin.jvm.internal.Ref

class LayoutChangeListener(
    private val rootView: View,
    private val fragment: BookFragment
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Unregisters itself first, so the setup runs once even though layout changes keep firing.
        v.removeOnLayoutChangeListener(this)

        val stickyFixes = KeyboardStickyFixes(
            rootView,
            rootView.findViewById<LinearLayout>(R.id.spaces2_book_update_layout)
        )

        // This shared mutable holder passes the previous title between the two handlers built
        // below.
        val oldTitle = Ref.ObjectRef<String>()

        fragment.runOnVisibleForever(
            VisibleForever(
                oldTitle,
                fragment,
                stickyFixes
            )
        )
        fragment.runOnInVisibleForever(
            InvisibleForever(
                stickyFixes,
                oldTitle,
                fragment
            )
        )
    }
}
