/*
 * Fades and shrinks ViewPager2 pages as they move away from the centre, and hides pages more than
 * one page away.
 */
package com.ixrodex.podcast.ui

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

class ZoomOutTransformation : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {

        when {
            position < -1 -> { // [-Infinity,-1)
                page.alpha = 0f
            }
            position <= 1 -> { // [-1,1]
                page.apply {
                    // Scale and alpha fall linearly with distance but stop at their floors: at
                    // position 0.5, scale is 0.93 and alpha is 0.5.
                    scaleX = max(MIN_SCALE, 1 - abs(position))
                    scaleY = max(MIN_SCALE, 1 - abs(position))

                    alpha = max(MIN_ALPHA, 1 - abs(position))
                }
            }
            else ->  {
                page.alpha = 0f
            }// (1,+Infinity]
        }
    }

    companion object {
        private const val MIN_SCALE = 0.93f
        private const val MIN_ALPHA = 0.3f
    }
}
