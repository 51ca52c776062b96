/*
 * Renders one PDF page to a bitmap off the main thread and hands it to a listener on the main
 * thread: construction launches execute, which renders only if the listener still wants the page,
 * then postExecute calls onRender.
 */
package com.ixrodex.pdf.renderer

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.util.Size
import com.ixrodex.pdf.interfaces.PdfRendererListener
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PageRendererAsyncTask(
        private val listener: PdfRendererListener,
        private val pdfRenderer: PdfRenderer,
        private val position: Int,
        val size: Size) {

    @Throws(IOException::class)
    private suspend fun renderPDFPage(pdfRenderer: PdfRenderer, index: Int): Bitmap = withContext(Dispatchers.Default) {
        val page = pdfRenderer.openPage(index)
        val bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        // PdfRenderer permits one open page at a time, so the page is closed before the next
        // render.
        page.close()
        bitmap
    }

    suspend fun execute(): Bitmap? = withContext(Dispatchers.Default) {
        if (!listener.shouldRender(position)) {
            // Cancelling the scope makes withContext throw on return, so postExecute and onRender
            // are skipped.
            uiScope.cancel()
            return@withContext null
        }
        renderPDFPage(pdfRenderer, position)
    }

    suspend fun postExecute(result: Bitmap?) {
        withContext(Dispatchers.Main) {
            listener.onRender(result, position)
        }
    }

    /**
     * Declared above init because initializers run in textual order; below it, uiScope would be
     * null when launch runs.
     */
    val uiScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())

    // Rendering starts as soon as the task is created.
    init {
        uiScope.launch {
            val bitmap = execute()
            postExecute(bitmap)
        }
    }
}
