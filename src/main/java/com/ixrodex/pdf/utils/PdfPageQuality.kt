package com.ixrodex.pdf.utils

/**
 * The pixel width pages are rendered at.
 */
enum class PdfPageQuality(val width: Int) {
    QUALITY_1080(1080),
    QUALITY_1440(1440),
    QUALITY_1980(1980)
}
