/*
 * Handles a thrown error by hiding the save loader, printing the stack trace and clearing
 * isAuthing.
 */
package com.ixrodex.spaces2.book

internal class BookSubmitErrorHandler(
    private val fragment: BookFragment
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        fragment.toggleSaveCtaLoader(false)
        throwable.printStackTrace()
        fragment.isAuthing = false
    }
}
