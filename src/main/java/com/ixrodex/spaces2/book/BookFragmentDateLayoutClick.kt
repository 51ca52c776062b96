/*
 * Ignores the layout it receives and instead simulates a click on the booking date layout inside
 * the stored view.
 */
package com.ixrodex.spaces2.book

import android.view.View
import android.widget.LinearLayout

internal class BookFragmentDateLayoutClick(
    private val view: View
) : (LinearLayout) -> Unit {

    override fun invoke(v: LinearLayout) {
        view.findViewById<LinearLayout>(com.ixrodex.R.id.spaces2_book_date_layout).performClick()
    }
}
