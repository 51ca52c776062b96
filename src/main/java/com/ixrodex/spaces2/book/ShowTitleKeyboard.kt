/*
 * Brings up the soft keyboard for the meeting title field on the booking screen.
 */
package com.ixrodex.spaces2.book

import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.ixrodex.R
import com.melvetix.ext.showKeyBoard

internal class ShowTitleKeyboard(
    private val fragment: BookFragment,
    private val rootView: View
) : (TextView?) -> Unit {
    /**
     * The passed view is never read, because the title field is always looked up from the root
     * view.
     */
    override fun invoke(view: TextView?) {
        fragment.basicActivity.showKeyBoard(
            rootView.findViewById<EditText>(R.id.spaces2_book_meeting_title)
        )
    }
}
