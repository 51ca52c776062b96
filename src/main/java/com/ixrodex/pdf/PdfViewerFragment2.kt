package com.ixrodex.pdf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixrodex.R
import com.ixrodex.mec2.Mec2Activity
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.link.DefaultLinkHandler
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.visible
import java.io.File
import java.net.URI

class PdfViewerFragment2 : BasicFragment() {

    companion object {

        /**
         * PDF FILE URI
         */
        private const val PDF_URI = "PDF_URI"

        private const val PDF_TITLE = "PDF_TITLE"

        fun instance(
            uri: String,
            title: String? = null
        ): PdfViewerFragment2 {
            return PdfViewerFragment2().apply {
                arguments = Bundle().apply {
                    putString(PDF_URI, uri)
                    putString(PDF_TITLE, title)
                }
            }
        }

    }

    /**
     * The title bar is updated only when hosted by Mec2Activity. A missing title falls back to the
     * pdf_viewer string resource.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (basicActivity is Mec2Activity) {
            val mec2Activity = basicActivity as Mec2Activity
            val titleBar = mec2Activity.titleBar
            titleBar?.apply {
                visible()
                mMainTitle =
                    arguments?.getString(PDF_TITLE)
                        ?: basicActivity.getString(R.string.pdf_viewer)
                setIncludeBackButton(true)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return container?.inflate(R.layout.pdf_fragment2, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val uri = arguments?.getString(PDF_URI)
        // A null or empty uri closes the fragment before any file access.
        if (uri.isNullOrEmpty()) {
            pop();return
        }
        // The same PDFView instance is looked up again for the link handler.
        view.findViewById<PDFView>(R.id.pdf_viewer)
            .fromFile(File(URI.create(uri)))
            .enableSwipe(true) // allows to block changing pages using swipe
            .swipeHorizontal(false)
            .enableDoubletap(true)
            .defaultPage(0)
            .enableAnnotationRendering(false) // to render annotations (such as comments, colors or forms)
            .password(null)
            .scrollHandle(null)
            .enableAntialiasing(true) // improve rendering a little bit on low-res screens
            .spacing(0) // in dp
            .autoSpacing(false) // add dynamic spacing to fit each page on its own on the screen
            .linkHandler(DefaultLinkHandler(view.findViewById<PDFView>(R.id.pdf_viewer)))
            .pageFitPolicy(FitPolicy.WIDTH) // mode to fit pages in the view
            .fitEachPage(false) // fit each page to the view, else smaller pages are scaled relative to largest page.
            .pageSnap(false) // snap pages to screen boundaries
            .pageFling(false) // make a fling change only a single page like ViewPager
            .nightMode(false) // toggle night mode
            .load()
    }

}
