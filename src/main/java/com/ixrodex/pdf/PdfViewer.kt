/*
 * Downloads the PDF into the app cache, opens it with PdfRenderer and adds one ImageView per page
 * inside a ScrollView in the container. Pages are then rendered strictly in order: renderPage
 * starts a task for one page, and onRender shows the bitmap, reports progress and starts the next
 * page. The renderer stays open until the last page is done or a stage fails, then is closed and
 * cleared, which makes shouldRender refuse any further page. Pinching scales the whole page column
 * between 1 and maxZoom.
 */
package com.ixrodex.pdf

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.Size
import android.view.ScaleGestureDetector
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import com.ixrodex.pdf.interfaces.OnErrorListener
import com.ixrodex.pdf.interfaces.OnPageChangedListener
import com.ixrodex.pdf.interfaces.PdfRendererListener
import com.ixrodex.pdf.renderer.PageRendererAsyncTask
import com.ixrodex.pdf.utils.PdfPageQuality
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Shows a remote PDF in [container]: downloads it, opens it with the platform PdfRenderer and
 * renders the pages one after another into a vertical, pinch-zoomable list.
 */
class PdfViewer private constructor(private val builder: Builder) : PdfRendererListener {

    /**
     * Collects options before build(). The setters are private, so the chained methods are the
     * only way to change them. Defaults are 1080 px pages, zoom up to 3x and no listeners.
     */
    class Builder(val container: LinearLayout) {
        var quality = PdfPageQuality.QUALITY_1080
            private set
        var maxZoom = 3f
            private set
        var pageChangedListener: OnPageChangedListener? = null
            private set
        var errorListener: OnErrorListener? = null
            private set

        fun quality(quality: PdfPageQuality) = apply { this.quality = quality }
        fun setMaxZoom(maxZoom: Float) = apply { this.maxZoom = maxZoom }
        fun setOnPageChangedListener(listener: OnPageChangedListener) = apply { pageChangedListener = listener }
        fun setOnErrorListener(listener: OnErrorListener) = apply { errorListener = listener }
        fun build() = PdfViewer(this)
    }

    /**
     * load's coroutine runs on the main thread; only download switches to the IO dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())
    /**
     * Holds one ImageView per page in page order, so a page index is also its child index.
     */
    private val pages = LinearLayout(builder.container.context).apply { orientation = LinearLayout.VERTICAL }
    private var renderer: PdfRenderer? = null
    var pageCount = 0
        private set

    fun load(url: String) {
        scope.launch {
            // Each stage reports through its own error callback and stops. Download failures go to
            // onFileLoadError.
            val file = try {
                download(url)
            } catch (e: Exception) {
                builder.errorListener?.onFileLoadError(e)
                return@launch
            }
            val pdf = try {
                PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))
            } catch (e: Exception) {
                // onPdfRendererError takes an IOException, so other exceptions are wrapped in one.
                builder.errorListener?.onPdfRendererError(e as? IOException ?: IOException(e))
                return@launch
            }
            renderer = pdf
            pageCount = pdf.pageCount
            // If building the views fails, the open renderer is closed and cleared before
            // returning.
            try {
                attach()
            } catch (e: Exception) {
                builder.errorListener?.onAttachViewError(e)
                pdf.close()
                renderer = null
                return@launch
            }
            // An empty document reports page -1 of 0 and closes the renderer at once.
            if (pageCount > 0) renderPage(0) else {
                builder.pageChangedListener?.onPageChanged(-1, 0)
                pdf.close()
                renderer = null
            }
        }
    }

    private suspend fun download(url: String): File = withContext(Dispatchers.IO) {
        // The cache file is named from the URL's hashCode, so loading the same URL again
        // overwrites the same file.
        val file = File(builder.container.context.cacheDir, "pdf_${url.hashCode()}.pdf")
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            file.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
        }
        file
    }

    private fun attach() {
        val ctx = builder.container.context
        val scroll = ScrollView(ctx).apply { addView(pages) }
        builder.container.addView(scroll, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Placeholders are added up front so each rendered bitmap has its slot. adjustViewBounds
        // lets each ImageView follow the bitmap's aspect ratio.
        repeat(pageCount) { pages.addView(ImageView(ctx).apply { adjustViewBounds = true }) }
        var scale = 1f
        val detector = ScaleGestureDetector(ctx, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // scale accumulates across gestures and is clamped. At 2.5, a factor of 1.5 gives
                // 3.75, which is cut to 3 with the default maxZoom.
                scale = (scale * detector.scaleFactor).coerceIn(1f, builder.maxZoom)
                pages.scaleX = scale
                pages.scaleY = scale
                return true
            }
        })
        // Returning false lets the ScrollView still handle the same events, so scrolling keeps
        // working while pinches are detected.
        scroll.setOnTouchListener { _, event -> detector.onTouchEvent(event); false }
    }

    private fun renderPage(index: Int) {
        val pdf = renderer ?: return
        val page = pdf.openPage(index)
        val width = builder.quality.width
        // Keeps the page's aspect ratio at the chosen width. A 612x792 page at width 1080 gives
        // 1080x1397.
        val size = Size(width, (width.toFloat() * page.height / page.width).toInt())
        // The page is opened only to read its size and closed at once, since PdfRenderer allows
        // only one open page at a time.
        page.close()
        PageRendererAsyncTask(this, pdf, index, size)
    }

    /**
     * Refuses once the renderer is cleared or when the index is past the last page.
     */
    override fun shouldRender(position: Int): Boolean = renderer != null && position < pageCount

    override fun onRender(bitmap: Bitmap?, position: Int) {
        (pages.getChildAt(position) as? ImageView)?.setImageBitmap(bitmap)
        builder.pageChangedListener?.onPageChanged(position, pageCount)
        // Chains the next page. After the last one the renderer is closed, so the final report is
        // (pageCount - 1, pageCount).
        if (position + 1 < pageCount) renderPage(position + 1) else {
            renderer?.close()
            renderer = null
        }
    }
}
