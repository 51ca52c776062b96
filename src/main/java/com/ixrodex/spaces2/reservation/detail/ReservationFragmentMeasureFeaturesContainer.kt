/*
 * A callback returning Boolean that records the features RecyclerView's measured height into a
 * shared IntRef and then hides the list. The toggle reads this height later as the height to
 * animate to.
 */
package com.ixrodex.spaces2.reservation.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.melvetix.common.ext.gone
import kotlin.jvm.internal.Ref

private typealias MeasureFeaturesContainerListener = () -> Boolean

private class ReservationFragmentMeasureFeaturesContainer(
    private val featuresContainerHeight: Ref.IntRef,
    private val rootView: View
) : MeasureFeaturesContainerListener {

    override fun invoke(): Boolean {
        // 需要测量容器内容的长度
        featuresContainerHeight.element =
            rootView.findViewById<RecyclerView>(R.id.spaces2_reservation_features_container).measuredHeight
        // 初始先GONE
        rootView.findViewById<RecyclerView>(R.id.spaces2_reservation_features_container).gone()
        return false
    }

}
