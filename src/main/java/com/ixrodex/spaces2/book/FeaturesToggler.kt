/*
 * Expands or collapses the features list each time it is invoked; the LinearLayout argument is
 * ignored. The current animator lives in the shared ObjectRef, and the target height is read from
 * the IntRef, the kind of value FeaturesHeightMeasurer records.
 */
package com.ixrodex.spaces2.book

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

class FeaturesToggler(
    private val heightAnimator: Ref.ObjectRef<ValueAnimator?>,
    private val rootView: View,
    private val featuresContainerHeight: Ref.IntRef
) : (LinearLayout) -> Unit {
    override fun invoke(it: LinearLayout) {
        val view = rootView.findViewById<RecyclerView>(R.id.spaces2_book_features_container)
        val more = rootView.findViewById<SVGImageColorView>(R.id.spaces2_map_resource_status_more_arrow)
        // If the list is visible, it collapses and the arrow rotates 180→0; otherwise the list
        // expands and the arrow rotates 0→180. The previous animator is passed in, and the
        // returned one replaces it.
        heightAnimator.element = if (view.visibility == View.VISIBLE) {
            more.rotateAnim(180F, 0F)
            view.animHeightHide(heightAnimator.element, featuresContainerHeight.element)
        } else {
            more.rotateAnim(0F, 180F)
            view.animHeightShow(heightAnimator.element, featuresContainerHeight.element)
        }
    }
}
