/*
 * Reads the route saved under this fragment's request id from Paper storage. When one is found and
 * wayfinding is off, it posts work that removes the destination geofence, installs the route and
 * starts the routing banner.
 */
package com.ixrodex.jibemap.solvatec

import com.melvetix.Infrastructure
import io.paperdb.Paper

class SolvatecNaoRoutingRestore(private val fragment: SolvatecNaoFragment) : (()->Unit) {
    override fun invoke() {
        val savedRoutingClassName = DestGpsGenfence.LAST_ROUTING_INFO + fragment.requestId
        val savedRouting = try {
            Paper.init(Infrastructure.application)
            Paper.book().read<CurrentRouting?>(savedRoutingClassName)
        }catch (ex:Exception){
            Paper.book().delete(savedRoutingClassName)
            null
        }
        if (savedRouting != null && fragment.navigationStatus.inWayFindingMode == false){
            fragment.view?.post {
                DestGpsGenfence.remove(fragment.basicActivity, fragment.requestId!!)
                fragment.navigationStatus.currentRouting = savedRouting
                fragment.startCreateRoutingBanner()
            }
        }
    }
}
