/*
 * Moves the turn-by-turn pager back to its first item, but only while wayfinding.
 */
package com.ixrodex.jibemap.solvatec

class SolvatecNaoTurnByTurnReset(private val fragment: SolvatecNaoFragment) : (()->Unit) {
    override fun invoke() {
        if (fragment.navigationStatus.inWayFindingMode) {
            fragment.binding.turnByTurn.setCurrentItem(0)
        }
    }
}
