/*
 * Forwards an icon tap to the link label through performClick, so the icon runs the label's click
 * handling.
 */
package com.ixrodex.spaces2.book

import android.view.View
import android.widget.TextView
import com.ixrodex.R
import com.melvetix.widget.SVGImageColorView

class LinkLabelClicker(private val rootView: View) : (SVGImageColorView) -> Unit {
    override fun invoke(view: SVGImageColorView) {
        rootView.findViewById<TextView>(R.id.spaces2_book_link_label).performClick()
    }
}
