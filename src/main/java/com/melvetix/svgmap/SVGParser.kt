/*
 * Turns an SVG stream into a list of shapes in one pull-parser pass that keeps a stack of styles,
 * one per open element, so fill, stroke, opacity and transform each inherit from the enclosing
 * element. Each drawable element becomes an Android Path, moved into document space by the
 * accumulated matrix and stored with its final colours; anything inside a hidden container carries
 * the hidden flag and is skipped. The first svg element's viewBox, or its width and height, gives
 * the document bounds.
 */
package com.melvetix.svgmap

import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import android.util.Xml
import androidx.core.graphics.PathParser
import org.xmlpull.v1.XmlPullParser
import java.io.InputStream

/**
 * Stroke width is already scaled by the element's transform, and the colours already carry every
 * opacity.
 */
internal class SVGShape(val path: Path, val fill: Int?, val stroke: Int?, val strokeWidth: Float)

/**
 * viewBox is an all-zero rect when the root gives neither a viewBox nor width and height.
 */
internal class SVGDocument(val viewBox: RectF, val shapes: List<SVGShape>)

/**
 * Reads the shapes of an SVG floor plan (rect, circle, ellipse, line, polyline, polygon, path) with
 * their fill/stroke, inherited through groups and transforms. Text, gradients and defs are skipped.
 */
internal object SVGParser {

    /**
     * Defaults follow SVG: black fill, no stroke, width 1, opaque, identity transform.
     */
    private class Style(
        val fill: Int? = Color.BLACK,
        val stroke: Int? = null,
        val strokeWidth: Float = 1f,
        val opacity: Float = 1f,
        val matrix: Matrix = Matrix(),
        val hidden: Boolean = false
    )

    /**
     * Elements whose content is not drawn; the hidden flag passes on to all their children.
     */
    private val HIDDEN = setOf("defs", "clipPath", "mask", "symbol", "pattern", "marker", "title", "desc", "text", "style")
    /**
     * Matches signed, decimal and exponent numbers and ignores units and separators: "12.5px"
     * gives 12.5, and "1e2,-3" gives 100 and -3.
     */
    private val NUMBER = Regex("[-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?")
    /**
     * Captures each transform function's name and argument list; "translate(10 20)" gives
     * translate and "10 20".
     */
    private val TRANSFORM = Regex("(\\w+)\\s*\\(([^)]*)\\)")

    fun parse(input: InputStream): SVGDocument {
        val parser = Xml.newPullParser()
        parser.setInput(input, null)
        val shapes = ArrayList<SVGShape>()
        val styles = ArrayList<Style>()
        var viewBox: RectF? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> {
                    val attrs = HashMap<String, String>()
                    // Attributes are keyed by their name as the parser reports it.
                    for (i in 0 until parser.attributeCount) attrs[parser.getAttributeName(i)] = parser.getAttributeValue(i)
                    // Declarations inside style override plain attributes of the same name;
                    // "fill:red; stroke: blue" gives fill=red and stroke=blue.
                    attrs.remove("style")?.split(";")?.forEach {
                        val pair = it.split(":", limit = 2)
                        if (pair.size == 2) attrs[pair[0].trim()] = pair[1].trim()
                    }
                    // Every start tag, drawable or not, pushes a style, so the pop at each end tag
                    // keeps the stack matched to element depth.
                    val style = inherit(styles.lastOrNull() ?: Style(), parser.name, attrs)
                    styles.add(style)
                    // Only the first svg element sets the bounds; nested svg elements do not.
                    if (parser.name == "svg" && viewBox == null) viewBox = viewBox(attrs)
                    // Path points are transformed in place, mapRadius scales the stroke width by
                    // the matrix's average scale, and the inherited opacity is multiplied into the
                    // fill and stroke alpha.
                    if (!style.hidden) shape(parser.name, attrs)?.let { path ->
                        path.transform(style.matrix)
                        shapes += SVGShape(path, alpha(style.fill, style.opacity), alpha(style.stroke, style.opacity), style.matrix.mapRadius(style.strokeWidth))
                    }
                }
                XmlPullParser.END_TAG -> styles.removeAt(styles.size - 1)
            }
        }
        return SVGDocument(viewBox ?: RectF(0f, 0f, 0f, 0f), shapes)
    }

    private fun inherit(parent: Style, name: String, attrs: Map<String, String>): Style {
        // Opacity multiplies down the tree: an element at 0.5 inside a group at 0.5 ends at 0.25.
        val opacity = parent.opacity * (attrs["opacity"]?.let { numbers(it).firstOrNull() } ?: 1f)
        val matrix = Matrix(parent.matrix)
        // Each transform is pre-concatenated onto the parent matrix in listed order, so the
        // rightmost one acts on the points first, as SVG specifies.
        attrs["transform"]?.let { transform ->
            TRANSFORM.findAll(transform).forEach {
                val v = numbers(it.groupValues[2])
                val m = Matrix()
                when (it.groupValues[1]) {
                    "matrix" -> if (v.size == 6) m.setValues(floatArrayOf(v[0], v[2], v[4], v[1], v[3], v[5], 0f, 0f, 1f))
                    "translate" -> m.setTranslate(v.getOrElse(0) { 0f }, v.getOrElse(1) { 0f })
                    "scale" -> m.setScale(v.getOrElse(0) { 1f }, v.getOrElse(1) { v.getOrElse(0) { 1f } })
                    "rotate" -> m.setRotate(v.getOrElse(0) { 0f }, v.getOrElse(1) { 0f }, v.getOrElse(2) { 0f })
                }
                matrix.preConcat(m)
            }
        }
        // A fill or stroke given here is parsed, and one that yields no colour (none or url)
        // becomes null, meaning not painted; only an absent attribute inherits the parent's value.
        // fill-opacity and stroke-opacity count only on an element that also sets fill or stroke.
        return Style(
            attrs["fill"]?.let { color(it, attrs["fill-opacity"]) } ?: if (attrs.containsKey("fill")) null else parent.fill,
            attrs["stroke"]?.let { color(it, attrs["stroke-opacity"]) } ?: if (attrs.containsKey("stroke")) null else parent.stroke,
            attrs["stroke-width"]?.let { numbers(it).firstOrNull() } ?: parent.strokeWidth,
            opacity,
            matrix,
            parent.hidden || name in HIDDEN
        )
    }

    /**
     * A missing numeric attribute reads as 0, so a rect without width has no area; ry falls back
     * to rx when absent or not positive.
     */
    private fun shape(name: String, a: Map<String, String>): Path? {
        fun f(key: String) = a[key]?.let { numbers(it).firstOrNull() } ?: 0f
        val path = Path()
        when (name) {
            "rect" -> path.addRoundRect(RectF(f("x"), f("y"), f("x") + f("width"), f("y") + f("height")), f("rx"), f("ry").takeIf { it > 0 } ?: f("rx"), Path.Direction.CW)
            "circle" -> path.addCircle(f("cx"), f("cy"), f("r"), Path.Direction.CW)
            "ellipse" -> path.addOval(RectF(f("cx") - f("rx"), f("cy") - f("ry"), f("cx") + f("rx"), f("cy") + f("ry")), Path.Direction.CW)
            "line" -> { path.moveTo(f("x1"), f("y1")); path.lineTo(f("x2"), f("y2")) }
            "polyline", "polygon" -> {
                // points is read as a flat x, y list: fewer than four numbers gives no shape, and
                // an odd trailing number is dropped, so five numbers draw two points.
                val v = numbers(a["points"] ?: return null)
                if (v.size < 4) return null
                path.moveTo(v[0], v[1])
                for (i in 2 until v.size - 1 step 2) path.lineTo(v[i], v[i + 1])
                if (name == "polygon") path.close()
            }
            "path" -> return a["d"]?.let { PathParser.createPathFromPathData(it) }
            else -> return null
        }
        return path
    }

    /**
     * A four-number viewBox wins, turned from x, y, width, height into a rect, so "0 0 800 600"
     * gives (0, 0, 800, 600); otherwise width and height give a rect at the origin, or null when
     * either is missing.
     */
    private fun viewBox(a: Map<String, String>): RectF? {
        val v = a["viewBox"]?.let { numbers(it) }
        if (v != null && v.size == 4) return RectF(v[0], v[1], v[0] + v[2], v[1] + v[3])
        val w = a["width"]?.let { numbers(it).firstOrNull() } ?: return null
        val h = a["height"]?.let { numbers(it).firstOrNull() } ?: return null
        return RectF(0f, 0f, w, h)
    }

    /**
     * none and url(...) paints give null, a three-digit hex is doubled so #f80 becomes #ff8800,
     * and any value that fails to parse ends as gray instead of stopping the parse.
     */
    private fun color(value: String, opacity: String?): Int? {
        val v = value.trim()
        val color = try {
            when {
                v == "none" || v.startsWith("url(") -> return null
                v.startsWith("#") && v.length == 4 -> Color.parseColor("#" + v.drop(1).map { "$it$it" }.joinToString(""))
                // rgb() takes its first three numbers as components; fewer than three throws and
                // so ends as gray.
                v.startsWith("rgb(") -> numbers(v).let { Color.rgb(it[0].toInt(), it[1].toInt(), it[2].toInt()) }
                else -> Color.parseColor(v)
            }
        } catch (e: Exception) {
            return Color.GRAY
        }
        // The given fill or stroke opacity scales the alpha, and none given means 1.
        return alpha(color, opacity?.let { numbers(it).firstOrNull() } ?: 1f)
    }

    /**
     * Scales the existing alpha: opaque 255 at opacity 0.5 gives 127 after truncation; a null
     * colour stays null.
     */
    private fun alpha(color: Int?, opacity: Float): Int? =
        color?.let { Color.argb((Color.alpha(it) * opacity).toInt(), Color.red(it), Color.green(it), Color.blue(it)) }

    private fun numbers(text: String): List<Float> = NUMBER.findAll(text).map { it.value.toFloat() }.toList()
}
