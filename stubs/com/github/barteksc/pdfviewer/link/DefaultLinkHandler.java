// Stand-in for android-pdf-viewer (com.github.barteksc): only the members this app calls; pages rendered by android.graphics.pdf.PdfRenderer.
package com.github.barteksc.pdfviewer.link;

import com.github.barteksc.pdfviewer.PDFView;

/** Page links are not followed: PdfRenderer gives no link data. */
public class DefaultLinkHandler implements LinkHandler {
    public DefaultLinkHandler(PDFView pdfView) {
    }
}
