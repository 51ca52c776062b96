/*
 * Checks SVGMapOptions' mapping between SVG plan coordinates and map latitude/longitude, and
 * checks that SVGMapFragment renders a plan downloaded from the backend and routes taps to the
 * polygon beneath. The mapping needs the plan's width and height: the first test sets them by
 * hand, and in the second they come from the loaded SVG. The second test waits for the render
 * listener to hand over the GoogleMap before adding polygons. It then gives the view a fixed 1000
 * by 600 size so that tap pixels line up with plan coordinates.
 */
package com.melvetix.svgmap

import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.ixrodex.BackendRule
import com.melvetix.svgmap.fragment.SVGMapFragment
import com.melvetix.svgmap.fragment.SVGMapURLDecorator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SVGMapTest {

    @get:Rule
    val backend = BackendRule()

    /**
     * Sends a down and an up at the same point 50 ms apart, which the view handles as a tap.
     */
    private fun tap(view: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun svgToWorldRoundTripAfterSizeIsKnown() {
        val options = SVGMapOptions()
        // Before width and height are set, svg2wc gives null.
        assertNull(options.svg2wc(listOf(SVGMapOptions.PointD(10.0, 10.0))))
        options.width = 1000.0
        options.height = 600.0
        val world = options.svg2wc(listOf(SVGMapOptions.PointD(245.0, 110.0), SVGMapOptions.PointD(0.0, 0.0)))!!
        val back = options.wc2svg(world[0])!!
        assertEquals(245.0, back.x, 1e-6)
        assertEquals(110.0, back.y, 1e-6)
        // The origin (0,0) maps north and west of (245,110): latitude falls as y grows, and
        // longitude rises as x grows.
        assert(world[1].latitude > world[0].latitude && world[1].longitude < world[0].longitude)
    }

    @Test
    fun downloadedPlanRendersAndTapHitsThePolygonUnderIt() {
        val fragment = SVGMapFragment().apply { arguments = Bundle().apply { putParcelable(SVGMapFragment.OPTIONS, SVGMapOptions()) } }
        backend.host(fragment) { fragment.view != null }
        var map: GoogleMap? = null
        SVGMapURLDecorator(fragment).load(backend.backend.url() + "files/maps/f1.svg").render()
        // The listener is added after render() is called, and the await below relies on rendering
        // finishing later.
        fragment.addOnRenderCompletedListener { map = it }
        backend.await { map != null }
        assertEquals(1000.0, fragment.options.width, 0.0)
        assertEquals(600.0, fragment.options.height, 0.0)

        // Adds a clickable rectangle 90 wide and 60 high, from (x,80) to (x+90,140) in plan
        // coordinates, mapped to the world.
        fun desk(x: Double) = map!!.addPolygon(PolygonOptions().clickable(true).addAll(fragment.options.svg2wc(
            listOf(SVGMapOptions.PointD(x, 80.0), SVGMapOptions.PointD(x + 90, 80.0), SVGMapOptions.PointD(x + 90, 140.0), SVGMapOptions.PointD(x, 140.0)))!!))
        val d1 = desk(80.0)
        val d2 = desk(200.0)
        val hits = ArrayList<Polygon>()
        map!!.setOnPolygonClickListener { hits += it }
        val view = fragment.requireView()
        // Measures and lays out the view at exactly the plan's size, so one view pixel equals one
        // SVG unit.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1000, 600)
        // (245,110) lies in d2 (x 200 to 290, y 80 to 140), (120,100) lies in d1 (x 80 to 170),
        // and (600,400) lies in neither, so the hits are d2 and then d1.
        tap(view, 245f, 110f)
        tap(view, 120f, 100f)
        tap(view, 600f, 400f)
        assertEquals(listOf(d2, d1), hits)
    }
}
