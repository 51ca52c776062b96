/*
 * On a title TextView event, asks the fragment's activity to show the keyboard for the title
 * EditText found under rootView. The TextView passed in is not used.
 */
package com.ixrodex.spaces2.reservation.detail

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ixrodex.R
import com.melvetix.ext.showKeyBoard

internal class TitleFocusHandler(
    private val fragment: ReservationEditFragment,
    private val rootView: View
) : (TextView) -> Unit {
    override fun invoke(textView: TextView) {
        fragment.basicActivity.showKeyBoard(rootView.findViewById<EditText>(R.id.spaces2_reservation_edit_title))
    }
}
