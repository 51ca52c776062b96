package com.ixrodex.jibemap.solvatec

class SolvatecNaoTurnByTurnResetB(private val fragment: SolvatecNaoFragment) : (()->Unit) {
    override fun invoke() {
        // This behaves the same as SolvatecNaoTurnByTurnReset and resets only while wayfinding.
        if (fragment.navigationStatus.inWayFindingMode) {
            fragment.binding.turnByTurn.setCurrentItem(0)
        }
    }
}
