package com.ixrodex.spaces2.book

import android.os.Bundle
import com.ixrodex.map.MRMapActivity
import com.ixrodex.redirect.SimpleRouter
import com.melvetix.common.base.BasicActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow

/**
 * Waits for a non-null activity that is not the map screen and opens the reservations page at
 * position. It then cancels the calling scope, which ends the collection.
 */
internal suspend fun CoroutineScope.observeAvailableActivity(position: Int) {
    // availableActivity is a plain property, so it is sampled as a flow.
    flow { while (true) { emit(BasicActivity.availableActivity); delay(200) } }.collectLatest {
        if (it != null && it !is MRMapActivity) {
            SimpleRouter.P_SPACES2_RESERVATIONS.start(
                activity = BasicActivity.availableActivity,
                bundle = Bundle().apply { putInt("position", position) }
            )
            // Stops the launching scope once the user has been navigated
            cancel("We have navigated the user to the reservations page. No need to observe the activity anymore.")
        }
    }
}
