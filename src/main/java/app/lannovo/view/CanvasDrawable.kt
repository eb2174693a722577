/*
 * Defines something that can draw onto a Canvas and can say whether it should draw.
 */
package app.lannovo.view

import android.graphics.Canvas

interface CanvasDrawable {

    fun draw(canvas: Canvas)

    fun shouldDraw(): Boolean
}
