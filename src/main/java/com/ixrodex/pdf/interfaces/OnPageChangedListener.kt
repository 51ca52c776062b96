/*
 * Reports each rendered page index out of the total; -1 means an empty document.
 */
package com.ixrodex.pdf.interfaces

interface OnPageChangedListener {
    fun onPageChanged(page: Int, total: Int)
}
