/*
 * Exposes the tabs endpoint of the Api service through safeCall.
 */
package com.ixrodex.mec2.data.source.network

import com.ixrodex.api.BasicApi
import retrofit2.adapter.rxjava2.safeCall

class NewMecApi : BasicApi<Api>(Api::class.java) {

    suspend fun newMecTabs() = safeCall {
        api.newMecTabs()
    }
}
