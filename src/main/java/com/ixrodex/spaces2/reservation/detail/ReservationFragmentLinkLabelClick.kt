/*
 * Forwards a tap on the SVG icon to the link label TextView found under rootView, so the icon and
 * the label share the label's click behaviour.
 */
package com.ixrodex.spaces2.reservation.detail

import android.view.View
import android.widget.TextView
import com.ixrodex.R
import com.melvetix.widget.SVGImageColorView

private typealias LinkLabelClickListener = (it: SVGImageColorView) -> Unit

private class ReservationFragmentLinkLabelClick(
    private val rootView: View
) : LinkLabelClickListener {

    override fun invoke(_it: SVGImageColorView) {
        rootView.findViewById<TextView>(R.id.spaces2_reservation_link_label).performClick()
    }

}
