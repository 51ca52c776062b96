/*
 * Wraps a suspend API call in a cold Flow that shows a loading indicator when collection starts
 * and closes it when the flow completes, fails or is cancelled.
 */
package com.ixrodex.mec2.util

import com.ixrodex.api.entity.ApiResponse
import com.melvetix.common.base.BasicActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class NetworkRequestByFlowHelper {

    companion object {

        fun <T> launchWithLoadingGetFlow(
            block: suspend () -> ApiResponse<T>,
            context: BasicActivity
        ): Flow<ApiResponse<T>> {
            // The time-based key pairs each show with its close; two calls in the same millisecond
            // share one key.
            val loadingKey = System.currentTimeMillis().toString()
            return flow {
                emit(block())
            }
                .onStart {
                    context.showLoading(loadingKey)
                }
                .onCompletion {
                    context.closeLoading(loadingKey)
                }
        }
    }
}
