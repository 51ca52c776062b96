/*
 * Forwards a tap on the link icon to the link label inside view, so both run the same click
 * action.
 */
package com.ixrodex.spaces2.reservation.detail

import android.view.View
import android.widget.TextView
import com.ixrodex.R
import com.melvetix.widget.SVGImageColorView

 fun onLink(link: SVGImageColorView, view: View) {
                // performClick runs the label's registered click listener.
                view.findViewById<TextView>(R.id.spaces2_reservation_edit_link_label)
                    .performClick()
        }
