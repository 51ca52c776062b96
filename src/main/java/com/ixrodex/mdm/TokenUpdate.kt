/*
 * updateToken only throws IllegalStateException through error and updates no token.
 */
package com.ixrodex.mdm

object TokenUpdate {

    fun updateToken() {
        error("This should never be called.")
    }

}
