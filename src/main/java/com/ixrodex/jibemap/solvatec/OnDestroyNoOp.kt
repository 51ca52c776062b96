/*
 * A Function0 that does nothing, for callers that need a destroy callback.
 */
package com.ixrodex.jibemap.solvatec

internal object OnDestroyNoOp : Function0<Unit> {
    override fun invoke() = Unit
}
