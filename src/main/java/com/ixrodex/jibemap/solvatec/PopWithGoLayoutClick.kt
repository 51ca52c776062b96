/*
 * A ConstraintLayout click handler that ignores the click and returns Unit.
 */
package com.ixrodex.jibemap.solvatec

import androidx.constraintlayout.widget.ConstraintLayout

internal object PopWithGoLayoutClick : Function1<ConstraintLayout, Unit> {
    override fun invoke(it: ConstraintLayout) = Unit

}
