// Stand-in for android-pdf-viewer (com.github.barteksc): only the members this app calls; pages rendered by android.graphics.pdf.PdfRenderer.
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
