/*
 * A CButton click handler that ignores the click and returns Unit.
 */
package com.ixrodex.jibemap.solvatec

import com.ixrodex.widget.CButton

internal object PopWithGoButtonClick : Function1<CButton, Unit> {
    override fun invoke(it: CButton) = Unit

}
