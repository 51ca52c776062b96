/*
 * Adapts a compound button's checked-state callback by passing the toggle, with the flag, views,
 * fragment and booking field captured at construction, to
 * BookFragmentBookingFieldBinder.checkedChanged.
 */
package com.ixrodex.spaces2.book

import android.view.View
import android.widget.CompoundButton
import com.ixrodex.spaces2.sources.entities.BookingFieldsItem

class BookFragmentCheckedChangeListener(
    private val flag: Boolean,
    private val view: View,
    private val fragment: BookFragment,
    private val item: BookingFieldsItem,
    private val otherView: View
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(
        button: CompoundButton,
        isChecked: Boolean
    ) {
        BookFragmentBookingFieldBinder.checkedChanged(
            flag,
            view,
            fragment,
            item,
            otherView,
            button,
            isChecked
        )
    }
}
