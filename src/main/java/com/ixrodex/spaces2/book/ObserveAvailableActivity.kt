package com.ixrodex.spaces2.book

import android.os.Bundle
import com.ixrodex.map.MRMapActivity
import com.ixrodex.redirect.SimpleRouter
import com.melvetix.common.base.BasicActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest

/**
 * Waits for a non-null activity that is not the map screen and opens the reservations page at
 * position. It then cancels the calling scope, which ends the collection.
 */
internal suspend fun CoroutineScope.observeAvailableActivity(position: Int) {
    BasicActivity.availableActivity.collectLatest {
        if (it != null && it !is MRMapActivity) {
            SimpleRouter.P_SPACES2_RESERVATIONS.start(
                activity = BasicActivity.availableActivity.value,
                bundle = Bundle().apply { putInt("position", position) }
            )
            // Stops the launching scope once the user has been navigated
            cancel("We have navigated the user to the reservations page. No need to observe the activity anymore.")
        }
    }
}
