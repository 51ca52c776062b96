/*
 * Draws an SVG document's shapes, then the map's polygons and marker bitmaps, through one
 * transform built from a centre point (cx, cy) in document units and a zoom multiplier over the
 * fitted scale. Gestures, show and moveCamera change only those fields and then invalidate, and
 * updateMatrix rebuilds the transform at each draw and tap. Map coordinates reach document space
 * through options.wc2svg, and a tap goes back through the inverted transform and svg2wc before the
 * map handles it.
 */
package com.melvetix.svgmap.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap
import com.melvetix.svgmap.SVGDocument
import com.melvetix.svgmap.SVGMapOptions
import kotlin.math.min
import kotlin.math.pow

/**
 * Draws the floor plan, then the map's polygons and markers over it; drag pans, pinch zooms, a tap
 * goes to the map's click listeners.
 */
@SuppressLint("ViewConstructor")
internal class SVGMapView(context: Context, private val options: SVGMapOptions) : View(context), GoogleMap.Host {

    private var document: SVGDocument? = null
    private var map: GoogleMap? = null
    /**
     * show sets 1, while pinch and moveCamera clamp it to 1..MAX_SCALE, so the view never zooms
     * out past the fitted viewBox.
     */
    private var scale = 1f
    private var cx = 0f
    private var cy = 0f
    private val matrix = Matrix()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Factors multiply across pinch events: at scale 15 a factor of 1.2 gives 18, which is
            // clamped to 16.
            scale = (scale * detector.scaleFactor).coerceIn(1f, MAX_SCALE)
            invalidate()
            return true
        }
    })

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            val k = fit() * scale
            if (k <= 0f) return false
            // dx is in pixels, and dividing by k (pixels per unit) turns it into document units,
            // so at k = 2 a 10-pixel drag moves the centre 5 units.
            cx += dx / k
            cy += dy / k
            invalidate()
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean = tap(e.x, e.y)
    })

    fun show(document: SVGDocument?, map: GoogleMap?) {
        this.document = document
        this.map = map
        scale = 1f
        cx = document?.viewBox?.centerX() ?: 0f
        cy = document?.viewBox?.centerY() ?: 0f
        invalidate()
    }

    override fun moveCamera(update: CameraUpdate) {
        val target = options.wc2svg(update.target) ?: return
        cx = target.x.toFloat()
        cy = target.y.toFloat()
        // Camera zoom 8 maps to scale 1 and each step doubles it: zoom 10 gives 4, zoom 13 gives
        // 32 and is clamped to 16, and any zoom below 8 clamps to 1.
        scale = 2f.pow(update.zoom - BASE_ZOOM).coerceIn(1f, MAX_SCALE)
        invalidate()
    }

    private fun fit(): Float {
        val box = document?.viewBox ?: return 0f
        if (box.width() <= 0f || box.height() <= 0f) return 0f
        // Pixels per document unit that fit the whole viewBox: a 1000×500 view on a 200×200 box
        // gives min(5, 2.5) = 2.5.
        return min(width / box.width(), height / box.height())
    }

    private fun updateMatrix(): Float {
        val k = fit() * scale
        matrix.reset()
        // The post-order matters: move (cx, cy) to the origin, scale by k, then move the origin to
        // the view centre, so (cx, cy) lands at (width/2, height/2).
        matrix.postTranslate(-cx, -cy)
        matrix.postScale(k, k)
        matrix.postTranslate(width / 2f, height / 2f)
        return k
    }

    override fun onDraw(canvas: Canvas) {
        val document = document ?: return
        val k = updateMatrix()
        if (k <= 0f) return
        canvas.save()
        canvas.concat(matrix)
        document.shapes.forEach { draw(canvas, it.path, it.fill, it.stroke, it.strokeWidth) }
        map?.polygons?.forEach { polygon ->
            val path = Path()
            polygon.points.mapNotNull { options.wc2svg(it) }.forEachIndexed { i, p ->
                if (i == 0) path.moveTo(p.x.toFloat(), p.y.toFloat()) else path.lineTo(p.x.toFloat(), p.y.toFloat())
            }
            path.close()
            // Dividing by k cancels the canvas scale, so the outline stays strokeWidth pixels wide
            // at any zoom: width 8 at k = 4 becomes 2 units, which are drawn as 8 pixels.
            draw(canvas, path, polygon.fillColor, polygon.strokeColor, polygon.strokeWidth / k)
        }
        // Markers are drawn after restore so their bitmaps keep their pixel size; only their
        // positions go through the matrix, and each bitmap is centred on its point.
        canvas.restore()
        map?.markers?.forEach { marker ->
            val bitmap = marker.icon?.bitmap ?: return@forEach
            val p = options.wc2svg(marker.position) ?: return@forEach
            val xy = floatArrayOf(p.x.toFloat(), p.y.toFloat())
            matrix.mapPoints(xy)
            canvas.drawBitmap(bitmap, xy[0] - bitmap.width / 2f, xy[1] - bitmap.height / 2f, paint)
        }
    }

    private fun draw(canvas: Canvas, path: Path, fill: Int?, stroke: Int?, strokeWidth: Float) {
        // ushr 24 leaves the alpha byte, so fully transparent colours such as 0x00FF0000 are not
        // drawn; a stroke also needs a positive width.
        if (fill != null && fill ushr 24 != 0) {
            paint.style = Paint.Style.FILL
            paint.color = fill
            canvas.drawPath(path, paint)
        }
        if (stroke != null && stroke ushr 24 != 0 && strokeWidth > 0f) {
            paint.style = Paint.Style.STROKE
            paint.color = stroke
            paint.strokeWidth = strokeWidth
            canvas.drawPath(path, paint)
        }
    }

    /** A tap at view pixel (x, y); markers take taps within [TAP_SLOP] pixels. */
    fun tap(x: Float, y: Float): Boolean {
        val map = map ?: return false
        val k = updateMatrix()
        if (k <= 0f) return false
        val inverse = Matrix()
        matrix.invert(inverse)
        val xy = floatArrayOf(x, y)
        inverse.mapPoints(xy)
        // The second point lies TAP_SLOP pixels to the right, which is TAP_SLOP / k in document
        // units (24 at k = 2); its longitude difference gives click that slop in map units.
        val points = options.svg2wc(
            listOf(SVGMapOptions.PointD(xy[0].toDouble(), xy[1].toDouble()), SVGMapOptions.PointD(xy[0].toDouble() + TAP_SLOP / k, xy[1].toDouble()))
        ) ?: return false
        return map.click(points[0], points[1].longitude - points[0].longitude)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestures.onTouchEvent(event)
        return true
    }

    companion object {
        const val BASE_ZOOM = 8f
        const val MAX_SCALE = 16f
        const val TAP_SLOP = 48f
    }
}
