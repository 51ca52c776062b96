/*
 * A callback that closes the fragment's "startSearchFragment" loading indicator.
 */
package com.ixrodex.jibemap.solvatec

internal class StartSearchCloseLoading(private val fragment: SolvatecNaoFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.closeLoading("startSearchFragment")
    }
}
