package com.ixrodex.spaces2.book

import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import com.ixrodex.R
import com.ixrodex.spaces2.sources.entities.BookingFieldsItem
import com.kyleduo.switchbutton.SwitchButton
import com.melvetix.common.ext.forEachChildren

internal object BookFragmentBookingFieldBinder {

    /**
     * An online-meeting switch changed: its type becomes the fragment's online meeting, and the
     * other switches are unchecked. A virtual type cannot be switched off again.
     */
    fun checkedChanged(
        isVirtual: Boolean,
        view: View,
        fragment: BookFragment,
        item: BookingFieldsItem,
        child: View,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        if (isVirtual) button.isEnabled = !isChecked
        if (isChecked) {
            fragment.onlineMeeting = item.type
        } else if (fragment.onlineMeeting == item.type) {
            fragment.onlineMeeting = null
        }
        view.findViewById<LinearLayout>(R.id.spaces2_book_teams_layout).forEachChildren { other ->
            if (other != child) other.findViewById<SwitchButton>(R.id.spaces2_book_teams)?.let(UncheckOtherSwitches(child, fragment))
        }
    }
}
