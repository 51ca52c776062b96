/*
 * A stateless singleton callback whose invoke does nothing.
 */
package com.ixrodex.jibemap.solvatec

object SolvatecNaoNoOp : (()->Unit ){
    override fun invoke() {}
}
