package com.melvetix.svgmap

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize
import kotlin.math.max

/**
 * Size of the floor plan (SVG user units, set when it renders) and the zoom used to show a marker.
 * The plan is laid in a square of [WORLD] degrees centred on (0, 0), SVG y growing southwards.
 */
@Parcelize
class SVGMapOptions(
    var width: Double = 0.0,
    var height: Double = 0.0,
    var mAutoZoom2Marker: Float = 10f
) : Parcelable {

    class PointD(val x: Double, val y: Double)

    /** SVG points to world coordinates; null until the plan's size is known. */
    fun svg2wc(points: List<PointD>): List<LatLng>? {
        val s = scale() ?: return null
        return points.map { LatLng(WORLD / 2 - it.y * s, it.x * s - WORLD / 2) }
    }

    fun wc2svg(point: LatLng): PointD? {
        val s = scale() ?: return null
        return PointD((point.longitude + WORLD / 2) / s, (WORLD / 2 - point.latitude) / s)
    }

    private fun scale(): Double? = max(width, height).takeIf { it > 0 }?.let { WORLD / it }

    companion object {
        private const val WORLD = 170.0
    }
}
