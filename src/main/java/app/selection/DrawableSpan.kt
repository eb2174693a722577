package app.selection

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/** An icon in a line of text (the edit mark after a group's name), drawn centred on the line. */
class DrawableSpan(drawable: Drawable) : ImageSpan(drawable) {
    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val icon = drawable
        canvas.save()
        canvas.translate(x, (top + (bottom - top - icon.bounds.height()) / 2).toFloat())
        icon.draw(canvas)
        canvas.restore()
    }
}
