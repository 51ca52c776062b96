/*
 * PdfViewer implements this: shouldRender gates a page, and onRender receives its bitmap.
 */
package com.ixrodex.pdf.interfaces

import android.graphics.Bitmap

interface PdfRendererListener {
    fun shouldRender(position: Int): Boolean
    fun onRender(bitmap: Bitmap?, position: Int)
}
