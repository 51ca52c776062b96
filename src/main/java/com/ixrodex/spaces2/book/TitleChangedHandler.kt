/*
 * Keeps the title hints in step with the meeting title as it is edited.
 */
package com.ixrodex.spaces2.book

import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.ixrodex.R
import com.melvetix.common.ext.visible

internal class TitleChangedHandler(private val rootView: View) :
    (Editable) -> Unit {
    /**
     * The Editable argument is ignored, and the text is reread from the title field instead.
     */
    override fun invoke(text: Editable) {
        (rootView.findViewById(R.id.spaces2_book_meeting_title) as EditText).text.toString()
            .let { value ->
                rootView.findViewById<TextView>(R.id.spaces2_book_meeting_title_required)
                    .visible(value.isEmpty())
                // The two views are mutually exclusive: empty text shows the required hint, and
                // any text shows the clear icon.
                rootView.findViewById<ImageView>(R.id.spaces2_book_meeting_title_clear)
                    .visible(value.isNotEmpty())
            }
    }
}
