/*
 * Shows a remote PDF inside a fragment. The URL and an optional title come from the argument
 * bundle that the companion factory builds. onViewCreated reports the title and leaves at once
 * unless the URL path ends in ".pdf". Otherwise it shows a loading indicator and builds a
 * PdfViewer on the layout's container. Its listeners close that indicator on the first valid page
 * change, or on any error. Every error path also pops the fragment, and a renderer error first
 * opens the iframe page as a fallback.
 */
package com.ixrodex.pdf

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import com.ixrodex.R
import com.ixrodex.pdf.interfaces.OnErrorListener
import com.ixrodex.pdf.interfaces.OnPageChangedListener
import com.ixrodex.pdf.utils.PdfPageQuality
import com.ixrodex.redirect.SimpleRouter
import com.melvetix.common.Common
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.toast
import com.melvetix.ext.showSnackbar
import java.io.IOException

class PdfViewerFragment : BasicFragment() {

    companion object {

        private const val PDF_URL = "PDF_URL"

        private const val PDF_TITLE = "PDF_TITLE"

        fun instance(
            url: String,
            title: String? = null
        ): PdfViewerFragment {
            // A null title is stored as null in the bundle and read back later as an empty string
            // through orEmpty.
            return PdfViewerFragment().apply {
                arguments = Bundle().apply {
                    putString(PDF_URL, url)
                    putString(PDF_TITLE, title)
                }
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return container?.inflate(R.layout.pdf_fragment, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments give an empty URL, whose empty path fails the ".pdf" check below, so
        // the fragment pops.
        val url = arguments?.getString(PDF_URL).orEmpty()
        val title = arguments?.getString(PDF_TITLE).orEmpty()
        notifyReceiveTitle(title)
        if (Uri.parse(url).path.orEmpty().endsWith(".pdf").not()) {
            pop()
            return
        }
        // The decoded form goes only to the viewer; the iframe fallback below still receives the
        // raw URL.
        val decodedUrl = Uri.decode(url)
        // Nothing else hides this indicator: only a page change with page >= 0 or one of the three
        // error callbacks closes it.
        showLoading()
        val pdfViewer = PdfViewer.Builder(requireView().findViewById<LinearLayout>(R.id.pdf_viewer_container))
            .quality(PdfPageQuality.QUALITY_1980)
            .setMaxZoom(5f)
            .setOnPageChangedListener(object : OnPageChangedListener {
                override fun onPageChanged(page: Int, total: Int) {
                    // Negative page values leave the loading indicator showing.
                    if (page >= 0) {
                        closeLoading()
                    }
                }
            })
            .setOnErrorListener(object : OnErrorListener {
                override fun onFileLoadError(e: Exception) {
                    showSnackbar(e.message ?: "Something went wrong.")
                    val debugMessage = "PdfViewerFragment ${e.message}"
                    // Toast the error on the main thread in debug builds only
                    if (Common.mCommonConfiguration.isDebug) {
                        Handler(Looper.getMainLooper()).post {
                            Common.application.toast(debugMessage.toString())
                        }
                    }
                    // The indicator is closed before popping so it does not outlive the fragment.
                    closeLoading()
                    pop()
                }

                override fun onPdfRendererError(e: IOException) {
                    val message = e.message ?: "Pdf Renderer Error"
                    if (Common.mCommonConfiguration.isDebug) {
                        Handler(Looper.getMainLooper()).post {
                            Common.application.toast(message.toString())
                        }
                    }
                    // Fall back to the iframe page when the PDF cannot be rendered natively
                    SimpleRouter.P_IFRAME.start(basicActivity, bundle = bundleOf("url" to url, "os" to "1"))
                    // The iframe page is started first and this fragment then pops, so the
                    // fallback takes its place on screen.
                    closeLoading()
                    pop()
                }

                override fun onAttachViewError(e: Exception) {
                    val message = e.message ?: "Attach View Error"
                    if (Common.mCommonConfiguration.isDebug) {
                        Handler(Looper.getMainLooper()).post {
                            Common.application.toast(message.toString())
                        }
                    }
                    closeLoading()
                    pop()
                }
            })
            .build()
        // Loading starts only after every listener is attached.
        pdfViewer.load(decodedUrl)
    }


}
