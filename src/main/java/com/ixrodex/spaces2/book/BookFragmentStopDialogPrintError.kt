/*
 * Error handler for the stop flow that only prints the stack trace.
 */
package com.ixrodex.spaces2.book

object BookFragmentStopDialogPrintError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
