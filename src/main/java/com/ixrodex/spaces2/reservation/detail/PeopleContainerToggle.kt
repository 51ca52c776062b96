/*
 * Expands or collapses the people container depending on whether it is currently visible, and
 * rotates the arrow between 0 and 180 degrees to match. The animation's target height is read from
 * the holder that PeopleContainerMeasure fills, so that measurement has to run first.
 */
package com.ixrodex.spaces2.reservation.detail

import android.view.View
import android.widget.LinearLayout
import com.ixrodex.R
import com.google.android.flexbox.FlexboxLayout
import com.melvetix.common.ext.animHeightHide
import com.melvetix.common.ext.animHeightShow
import com.melvetix.common.ext.rotateAnim
import com.melvetix.widget.SVGImageColorView
import kotlin.jvm.internal.Ref

class PeopleContainerToggle(
    private val peopleContainer: FlexboxLayout,
    private val view: View,
    private val peopleContainerHeight: Ref.FloatRef
) : (LinearLayout) -> Unit {
    override fun invoke(layout: LinearLayout) {
        if (peopleContainer.visibility == View.VISIBLE) {
            view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_people_arrow)
                .rotateAnim(180f, 0f)
            // The stored float height is truncated to an int, so 212.9f becomes 212.
            peopleContainer.animHeightHide(null, peopleContainerHeight.element.toInt())
        } else {
            view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_people_arrow)
                .rotateAnim(0f, 180f)
            peopleContainer.animHeightShow(null, peopleContainerHeight.element.toInt())
        }
    }
}
