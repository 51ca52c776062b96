/*
 * Tests the PDF route for remote and local files. A remote URL is downloaded into the cache first.
 * Because the viewer cannot render here, the route then hands the full URL to an ACTION_VIEW
 * activity and leaves the viewer. A file URI skips the download and opens PdfViewerFragment2.
 */
package com.ixrodex.pdf

import android.content.Intent
import androidx.core.os.bundleOf
import com.ixrodex.BackendRule
import com.ixrodex.redirect.SimpleRouter
import com.melvetix.common.base.BasicFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PdfViewerTest {
    @get:Rule val backend = BackendRule()

    // Robolectric has no native PDF engine: PdfRenderer throws on open, so the viewer's render-error path runs.
    @Test
    fun pdfRouteDownloadsTheFileThenFallsBackToTheBrowserWhenItCannotRender() {
        val a = backend.host(BasicFragment())
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The url is relative, and the expected browser URL below joins it to the backend's base
        // without a doubled slash.
        SimpleRouter.P_PDF.start(a, 0, bundleOf("url" to "files/econtent/handbook.pdf"))
        backend.pass(60) { app.peekNextStartedActivity() != null }
        val url = backend.backend.url().trimEnd('/') + "/files/econtent/handbook.pdf"
        // Exactly one .pdf file must be in the cache, and it must start with the PDF header.
        val pdf = a.cacheDir.listFiles()!!.single { it.name.endsWith(".pdf") }
        assertEquals("%PDF", pdf.readText().take(4))
        val next = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals(url, next.dataString)
        // After handing the file off, the viewer must close itself.
        backend.pass { a.topFragment !is PdfViewerFragment }
        assertTrue(a.topFragment !is PdfViewerFragment)
    }

    @Test
    fun localPdfFileOpensInTheFileViewer() {
        val a = backend.host(BasicFragment())
        // A file holding only a header line is enough for the route to choose the local viewer.
        val pdf = java.io.File(a.cacheDir, "local.pdf").apply { writeText("%PDF-1.4") }
        SimpleRouter.P_PDF.start(a, 0, bundleOf("url" to pdf.toURI().toString()))
        backend.pass { a.topFragment is PdfViewerFragment2 }
        assertTrue(a.topFragment is PdfViewerFragment2)
    }
}
