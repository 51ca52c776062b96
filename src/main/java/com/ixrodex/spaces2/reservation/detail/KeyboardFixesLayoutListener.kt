/*
 * On the first layout pass, sets up KeyboardStickyFixes for the edit screen and registers
 * visibility hooks on the fragment. The visible hook saves the title bar's keyboard flag into a
 * shared holder, and the invisible hook restores it.
 */
package com.ixrodex.spaces2.reservation.detail

import android.view.View
import android.widget.LinearLayout
import com.ixrodex.R
import com.ixrodex.widget.keyboard.KeyboardStickyFixes
import kotlin.jvm.internal.Ref

class KeyboardFixesLayoutListener(private val view: View, private val fragment: ReservationEditFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // The listener removes itself first, so the hooks are registered only once per attachment.
        v.removeOnLayoutChangeListener(this)

        val keyboardStickyFixes = KeyboardStickyFixes(
            view,
            view.findViewById<LinearLayout>(R.id.spaces2_reservation_edit_update_layout)
        )
        // Starts empty and is written only by the visible hook.
        val oldKeyboardIssuesFixed = Ref.ObjectRef<Boolean?>()

        fragment.runOnVisibleForever(KeyboardFixesOnVisible(oldKeyboardIssuesFixed, fragment, keyboardStickyFixes))
        fragment.runOnInVisibleForever(KeyboardFixesOnInvisible(keyboardStickyFixes, oldKeyboardIssuesFixed, fragment))
    }
}
