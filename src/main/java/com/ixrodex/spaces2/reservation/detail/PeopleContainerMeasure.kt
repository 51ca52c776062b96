/*
 * Stores the container's measured height in the shared float holder, then hides the container and
 * returns false.
 */
package com.ixrodex.spaces2.reservation.detail

import com.google.android.flexbox.FlexboxLayout
import com.melvetix.common.ext.gone
import kotlin.jvm.internal.Ref

class PeopleContainerMeasure(private val peopleContainerHeight: Ref.FloatRef, private val peopleContainer: FlexboxLayout) :
    () -> Boolean {
    override fun invoke(): Boolean {
        peopleContainerHeight.element = peopleContainer.measuredHeight.toFloat()
        peopleContainer.gone()
        return false
    }
}
