/*
 * Builds the delegate picker's view for the stored space type inside the frame supplied by the map
 * fragment.
 */
package com.ixrodex.spaces2.book

import android.view.View
import android.widget.FrameLayout

import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity

internal class DelegateViewCreator(
    private val delegateView: DelegateView,
    private val type: Spaces2TypesEntity
) : (FrameLayout) -> View {
    override fun invoke(frame: FrameLayout): View {
        return delegateView.create(type, frame)
    }
}
