/*
 * Stores the features list's measured height in a shared IntRef, which FeaturesToggleLambda uses
 * as its expand and collapse target, and returns false every time.
 */
package com.ixrodex.spaces2.reservation.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.melvetix.common.ext.gone
import kotlin.jvm.internal.Ref

internal class FeaturesHeightMeasurer(
    private val featuresContainerHeight: Ref.IntRef,
    private val view: View
) : Function0<Boolean> {
    // Remembers the expanded height of the features list, then collapses it.
    override operator fun invoke(): Boolean {
        // The height is read before the list is hidden. If no measure pass has happened yet, this
        // stores 0, and the toggle would then animate to 0.
        featuresContainerHeight.element =
            view.findViewById<RecyclerView>(R.id.spaces2_reservation_edit_features_container).measuredHeight
        view.findViewById<RecyclerView>(R.id.spaces2_reservation_edit_features_container).gone()
        return false
    }
}
