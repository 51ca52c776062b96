/*
 * Receives a view and a RecentlyEntity and ignores both, because its body is empty.
 */
package com.ixrodex.spaces2.map.picker

import android.view.View
import com.ixrodex.spaces2.sources.entities.RecentlyEntity

internal object OnRecentlyBookClick : (View, RecentlyEntity) -> Unit {
    override fun invoke(view: View, item: RecentlyEntity) {

    }
}
