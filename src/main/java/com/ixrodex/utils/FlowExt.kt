/*
 * Collects this flow in a fragment only while its lifecycle is at least the given state, starting
 * collection again each time that state is reached.
 */
package com.ixrodex.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun <T> Flow<T>.collectLatest(
    fragment: Fragment,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (value: T) -> Unit
) {
    fragment.lifecycleScope.launch {
        fragment.repeatOnLifecycle(state) {
            // If a new value arrives before the action finishes, the running action is cancelled.
            collectLatest(action)
        }
    }
}
