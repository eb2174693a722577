package m10

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import geometry.CropRect
import kotlin.math.ceil
import kotlin.math.max

/**
 * The text layer's text layout: the paint [b] (the layer sets its typeface and alignment; its size
 * is [TEXT_SIZE] units, so that a layer [TEXT_SIZE] units high draws it at its own size), the
 * paint's cached font metrics [c], the text [a_5], and the text wrapped into lines no wider than
 * [d] units (its natural width [a] where [d] is not set), laid out in [i].
 */
class c_2 {

    /** The paint the text is measured and drawn with. */
    var b: Paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textSize = TEXT_SIZE }

    /** The paint's font metrics, cached by the layer; null after a typeface or text change. */
    var c: Paint.FontMetrics? = null

    /** The text. */
    var a_5: String = ""

    /** The width the lines wrap at, in units; 0 or less lays each paragraph on one line. */
    var d: Int = 0

    /** The laid-out lines. */
    val i = b_2()

    private var naturalWidth = -1
    private var layoutDirty = true

    /** The text's natural width in units: its widest paragraph on one line. */
    @Synchronized
    fun a(): Int {
        if (naturalWidth < 0) {
            val paint = b
            naturalWidth = a_5.split('\n').maxOf { ceil(paint.measureText(it)).toInt() }
        }
        return naturalWidth
    }

    /** The wrap width [d] changed: the lines are laid out again on the next [e]. */
    @Synchronized
    fun b() {
        layoutDirty = true
    }

    /** Sets [rect] to the bounds of the laid-out text (laying it out first where needed). */
    @Synchronized
    fun c(rect: RectF) {
        e()
        rect.set(i.c)
    }

    /**
     * The text or the paint changed: the natural width and the lines are dropped; with
     * [measureNow] the natural width is measured again at once.
     */
    @Synchronized
    fun d(measureNow: Boolean) {
        naturalWidth = -1
        layoutDirty = true
        if (measureNow) {
            a()
        }
    }

    /** Lays the lines out again where the text, the paint or the width changed since the last layout. */
    @Synchronized
    fun e() {
        if (!layoutDirty) {
            return
        }
        val paint = b
        val width = if (d > 0) d else a()
        val lines = ArrayList<String>()
        for (paragraph in a_5.split('\n')) {
            wrap(paragraph, paint, max(width, 1), lines)
        }
        val metrics = paint.fontMetrics
        val lineHeight = metrics.bottom - metrics.top
        i.lines = lines
        i.lineHeight = lineHeight
        i.baseline = -metrics.top
        i.width = width.toFloat()
        i.c.set(0f, 0f, width.toFloat(), lineHeight * lines.size)
        layoutDirty = false
    }

    /** Breaks [paragraph] into lines of at most [width] units, at spaces where it can. */
    private fun wrap(paragraph: String, paint: Paint, width: Int, into: MutableList<String>) {
        var rest = paragraph
        if (rest.isEmpty()) {
            into.add(rest)
            return
        }
        while (rest.isNotEmpty()) {
            var count = paint.breakText(rest, true, width.toFloat(), null)
            if (count <= 0) {
                count = 1
            }
            if (count < rest.length) {
                val space = rest.lastIndexOf(' ', count)
                if (space > 0) {
                    count = space
                }
            }
            into.add(rest.substring(0, count).trimEnd())
            rest = rest.substring(count).trimStart(' ')
        }
    }

    /** The lines as [e] laid them out, with their bounds [c] (from the origin, in units). */
    inner class b_2 {
        internal var lines: List<String> = emptyList()
        internal var lineHeight = 0f
        internal var baseline = 0f
        internal var width = 0f

        /** The bounds of the lines. */
        val c = RectF()

        /** The paint the lines are drawn with. */
        val g: Paint
            get() = b

        /** Lays the lines out where they are out of date. */
        fun c() = e()

        /**
         * The box the text is drawn in: the lines' bounds grown by a fifth of the line height on
         * every side. Pooled: the caller recycles it.
         */
        fun b(): CropRect {
            synchronized(this@c_2) {
                val box = CropRect.obtain()
                box.set(c)
                box.expand(lineHeight / 5f)
                return box
            }
        }

        /**
         * Draws the lines at their layout positions, each placed by the paint's alignment; with
         * [clip] nothing is drawn outside the lines' bounds.
         */
        fun a(canvas: Canvas, clip: Boolean) {
            synchronized(this@c_2) {
                val paint = g
                val x = when (paint.textAlign) {
                    Paint.Align.CENTER -> width / 2f
                    Paint.Align.RIGHT -> width
                    else -> 0f
                }
                canvas.save()
                if (clip) {
                    canvas.clipRect(c)
                }
                lines.forEachIndexed { index, line ->
                    canvas.drawText(line, x, baseline + index * lineHeight, paint)
                }
                canvas.restore()
            }
        }
    }

    companion object {
        /** The paint's text size: the layer draws its text in a space 1000 units high. */
        const val TEXT_SIZE = 1000f
    }
}
