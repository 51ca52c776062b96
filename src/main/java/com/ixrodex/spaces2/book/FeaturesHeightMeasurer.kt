/*
 * Stores the features list's measured height in the shared IntRef, then hides the list so it
 * starts collapsed. Always returns false.
 */
package com.ixrodex.spaces2.book

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.melvetix.common.ext.gone
import kotlin.jvm.internal.Ref

class FeaturesHeightMeasurer(
    private val featuresContainerHeight: Ref.IntRef,
    private val rootView: View
) : () -> Boolean {
    override fun invoke(): Boolean {
        val view = rootView.findViewById<RecyclerView>(R.id.spaces2_book_features_container)
        featuresContainerHeight.element = view.measuredHeight
        view.gone()
        return false
    }
}
