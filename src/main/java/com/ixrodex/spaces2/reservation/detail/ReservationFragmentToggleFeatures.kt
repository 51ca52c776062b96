/*
 * Toggles the features list open or closed with a height animation and a matching arrow rotation.
 * It shares two refs with other code: featuresContainerHeight supplies the full height, and
 * heightAnimator holds the current animator, which is passed into each new animation and replaced
 * by the one it returns.
 */
package com.ixrodex.spaces2.reservation.detail

import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.melvetix.common.ext.animHeightHide
import com.melvetix.common.ext.animHeightShow
import com.melvetix.common.ext.rotateAnim
import com.melvetix.widget.SVGImageColorView
import kotlin.jvm.internal.Ref

private typealias ToggleFeaturesListener = (layout: LinearLayout) -> Unit

private class ReservationFragmentToggleFeatures(
    private val heightAnimator: Ref.ObjectRef<ValueAnimator>,
    private val rootView: View,
    private val featuresContainerHeight: Ref.IntRef
) : ToggleFeaturesListener {

    override fun invoke(layout: LinearLayout) {
        // Visibility picks the direction. A VISIBLE list collapses while the arrow turns from 180
        // to 0 degrees, and a list in any other state expands while the arrow turns from 0 to 180.
        heightAnimator.element = if (rootView.findViewById<RecyclerView>(R.id.spaces2_reservation_features_container).visibility == View.VISIBLE) {
            rootView.findViewById<SVGImageColorView>(R.id.spaces2_reservation_features_arrow)
                .rotateAnim(180f, 0f)
            rootView.findViewById<RecyclerView>(R.id.spaces2_reservation_features_container)
                .animHeightHide(heightAnimator.element, featuresContainerHeight.element)
        } else {
            rootView.findViewById<SVGImageColorView>(R.id.spaces2_reservation_features_arrow)
                .rotateAnim(0f, 180f)
            rootView.findViewById<RecyclerView>(R.id.spaces2_reservation_features_container)
                .animHeightShow(heightAnimator.element, featuresContainerHeight.element)
        }
    }

}
