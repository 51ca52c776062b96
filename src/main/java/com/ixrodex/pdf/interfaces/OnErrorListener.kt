/*
 * Receives the failure of each PdfViewer.load stage: download, opening, attaching views.
 */
package com.ixrodex.pdf.interfaces

import java.io.IOException

interface OnErrorListener {
    fun onFileLoadError(e: Exception)
    fun onPdfRendererError(e: IOException)
    fun onAttachViewError(e: Exception)
}
