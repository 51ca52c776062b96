/*
 * Clears a switch when its state no longer fits the fragment's online meeting setting.
 */
package com.ixrodex.spaces2.book

import android.view.View

import com.ixrodex.R
import com.kyleduo.switchbutton.SwitchButton

internal class UncheckOtherSwitches(
    private val child: View,
    private val fragment: BookFragment
) : (View) -> Unit {
    /**
     * Views that are not a SwitchButton are ignored.
     */
    override fun invoke(clearview: View) {
        (clearview as? SwitchButton)?.let { switchbutton ->
            val teamsId = child.findViewById<SwitchButton>(R.id.spaces2_book_teams).id
            // The Teams switch's id serves as the tag key, and a switch whose tag under it differs
            // from onlineMeeting is unchecked.
            if (switchbutton.getTag(teamsId) != fragment.onlineMeeting) {
                switchbutton.isChecked = false
            }
        }
    }
}
