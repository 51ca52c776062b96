/*
 * Toggles the features list on each tap. A visible list is collapsed while its arrow rotates from
 * 180 to 0 degrees. Otherwise the list is expanded and the arrow rotates from 0 to 180. The target
 * height comes from the IntRef filled by FeaturesHeightMeasurer, and the animator is kept in a
 * shared holder between taps.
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

internal class FeaturesToggleLambda(
    private val heightAnimator: Ref.ObjectRef<ValueAnimator?>,
    private val view: View, private val featuresContainerHeight: Ref.IntRef
) : Function1<LinearLayout, Unit> {
    override operator fun invoke(layout: LinearLayout) {
        // The previous animator in the holder is passed into the hide or show call. Whatever that
        // call returns replaces it, so each tap works with the animator left by the tap before.
        heightAnimator.element =
            view.findViewById<RecyclerView>(R.id.spaces2_reservation_edit_features_container).visibility.let {
                // Any visibility other than VISIBLE, including INVISIBLE and GONE, takes the
                // expand branch.
                if (it == View.VISIBLE) {
                    view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_edit_features_arrow)
                        .rotateAnim(180f, 0f)

                    view.findViewById<RecyclerView>(R.id.spaces2_reservation_edit_features_container)
                        .animHeightHide(
                            heightAnimator.element,
                            featuresContainerHeight.element
                        )
                } else {
                    view.findViewById<SVGImageColorView>(R.id.spaces2_reservation_edit_features_arrow)
                        .rotateAnim(0f, 180f)

                    view.findViewById<RecyclerView>(R.id.spaces2_reservation_edit_features_container)
                        .animHeightShow(
                            heightAnimator.element,
                            featuresContainerHeight.element
                        )
                }
            }
    }
}
