/*
 * Has the same effect as StartSearchCloseLoading: it closes the "startSearchFragment" loading
 * indicator.
 */
package com.ixrodex.jibemap.solvatec

internal class StartSearchNestedCloseLoading(private val fragment: SolvatecNaoFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.closeLoading("startSearchFragment")
    }

}
