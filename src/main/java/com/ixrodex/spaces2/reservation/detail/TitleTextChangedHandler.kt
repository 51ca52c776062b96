/*
 * Keeps the title hints in step with the field: the required marker shows only while the title is
 * empty, and the clear icon only while it is not.
 */
package com.ixrodex.spaces2.reservation.detail

import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.ixrodex.R
import com.melvetix.common.ext.visible

internal class TitleTextChangedHandler(
    private val rootView: View
) : (Editable) -> Unit {
    override fun invoke(editable: Editable) {
        // The text is read from the EditText found under rootView; the Editable passed in is not
        // used.
        val title = rootView.findViewById<EditText>(R.id.spaces2_reservation_edit_title).text.toString()
        rootView.findViewById<TextView>(R.id.spaces2_reservation_edit_title_required).visible(title.isEmpty())
        rootView.findViewById<ImageView>(R.id.spaces2_book_meeting_title_clear).visible(title.isNotEmpty())
    }
}
