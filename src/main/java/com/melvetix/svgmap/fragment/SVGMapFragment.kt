/*
 * Fragment that shows an SVG floor plan on a GoogleMap built over an SVGMapView. A plan file set
 * through render(file) is parsed and drawn once the view exists, its viewBox size is written into
 * options for coordinate conversion, and waiting completion listeners then receive the map.
 * Listeners added once the map exists run at once, and all view-bound state is dropped in
 * onDestroyView.
 */
package com.melvetix.svgmap.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.GoogleMap
import com.melvetix.common.base.BasicFragment
import com.melvetix.svgmap.SVGMapOptions
import com.melvetix.svgmap.SVGParser
import java.io.File

/**
 * A floor plan canvas: renders an SVG file (see [SVGMapURLDecorator]) and hands decorators the
 * [GoogleMap] they draw on once it has rendered. Options come from the "OPTIONS" argument.
 */
open class SVGMapFragment : BasicFragment() {

    /**
     * Lazy, so arguments are read on first use; without the argument a default options object is
     * used, and render later fills in its width and height.
     */
    val options: SVGMapOptions by lazy {
        arguments?.getParcelable<SVGMapOptions>(OPTIONS) ?: SVGMapOptions()
    }

    private var mapView: SVGMapView? = null
    private var map: GoogleMap? = null
    private var svgFile: File? = null
    /**
     * Completion listeners wait here only until the next successful render, which runs and clears
     * them; error listeners stay until the view is destroyed.
     */
    private val onRenderCompleted = ArrayList<(GoogleMap) -> Unit>()
    private val onRenderError = ArrayList<(Throwable?) -> Unit>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SVGMapView(inflater.context, options).also { mapView = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A plan given before the view existed is drawn now; with none, render returns without
        // effect.
        render()
    }

    /** Runs now if the plan is on screen, else once it renders. */
    fun addOnRenderCompletedListener(listener: (GoogleMap) -> Unit) {
        val map = map
        if (map != null) listener(map) else onRenderCompleted += listener
    }

    fun addOnRenderErrorListener(listener: (Throwable?) -> Unit) {
        onRenderError += listener
    }

    /** Draws the last downloaded plan, then runs the waiting render listeners. */
    fun render() {
        // Needs both a file and a view and does nothing when either is missing; render(file) and
        // onViewCreated call it again later.
        val file = svgFile ?: return
        val view = mapView ?: return
        val document = try {
            file.inputStream().use { SVGParser.parse(it) }
        } catch (e: Exception) {
            // Listeners are copied first so one may add listeners while being called; error
            // listeners are kept for later renders.
            onRenderError.toList().forEach { it(e) }
            return
        }
        // Conversion between plan and map coordinates depends on this size, so it is set before
        // listeners see the map.
        options.width = document.viewBox.width().toDouble()
        options.height = document.viewBox.height().toDouble()
        // The map is created once per view and reused when the plan is redrawn.
        val map = map ?: GoogleMap(view).also { map = it }
        view.show(document, map)
        // Copied and cleared before calling; map is already set, so a listener added from inside
        // one runs immediately instead of being queued.
        val listeners = onRenderCompleted.toList()
        onRenderCompleted.clear()
        listeners.forEach { it(map) }
    }

    internal fun render(file: File) {
        svgFile = file
        render()
    }

    /**
     * Drops the file and the map so the next render builds a new map, and shows an empty view.
     */
    internal fun clearMap() {
        svgFile = null
        map?.clear()
        map = null
        mapView?.show(null, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        map = null
        mapView = null
        onRenderCompleted.clear()
        onRenderError.clear()
    }

    companion object {
        const val OPTIONS = "OPTIONS"
    }
}
