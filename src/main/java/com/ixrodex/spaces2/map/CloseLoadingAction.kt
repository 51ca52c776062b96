package com.ixrodex.spaces2.map

import com.melvetix.BasicViewModel

/**
 * Closes the loading state keyed by the first value of [pair]
 */
internal class CloseLoadingAction(
    private val fragment: Spaces2MapFragment,
    private val pair: Pair<String, BasicViewModel.LoadState>
) : () -> Unit {
    override operator fun invoke() {
        // Only the key is used; the LoadState half of the pair is ignored.
        fragment.closeLoading(pair.first, true)
    }
}
