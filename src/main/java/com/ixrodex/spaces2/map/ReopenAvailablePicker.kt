/*
 * Ignores the given suggestion dialog and shows the fragment's availability picker again.
 */
package com.ixrodex.spaces2.map

class ReopenAvailablePicker(private val fragment: Spaces2MapFragment) : (SuggestionDialog) -> Unit {
    override fun invoke(dialog: SuggestionDialog) {
        fragment.showAvailablePicker()
    }
}
