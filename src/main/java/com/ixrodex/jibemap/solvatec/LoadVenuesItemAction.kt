/*
 * Turns a list index into that venue's id and starts the fragment's second-stage venue
 * initialization for it.
 */
package com.ixrodex.jibemap.solvatec

import com.zentario.jmapandroidsdk.components.Venue

internal class LoadVenuesItemAction(private val fragment: SolvatecNaoFragment, private val realAllowVenue: List<Venue>) :
    Function1<Int, Unit> {
    override fun invoke(index: Int) {
        val id = this.realAllowVenue[index].id
        fragment.jMapInitVenue2Stage(id)
    }
}
