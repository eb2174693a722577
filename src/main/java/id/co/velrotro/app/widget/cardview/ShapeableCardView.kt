/*
 * A card view that clips its own drawing to a shape built from the card style attributes. On each
 * onDraw it sizes a reusable rectangle to the view, has the path provider trace the shape into a
 * reusable path, and clips the canvas to that path before the card draws.
 */
package id.co.velrotro.app.widget.cardview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.ShapeAppearancePathProvider
import id.co.velrotro.app.R

class ShapeableCardView(
    context: Context,
    attrs: AttributeSet?
) : MaterialCardView(context, attrs, R.attr.materialCardViewStyle) {

    @SuppressLint("RestrictedApi")
    private val pathProvider = ShapeAppearancePathProvider()

    private val clipPath = Path()

    /**
     * Built once, when the view is constructed, from the XML attributes and the default card
     * style, and never reassigned afterwards.
     */
    private val shapeAppearance = ShapeAppearanceModel.builder(
        context,
        attrs,
        R.attr.materialCardViewStyle,
        R.style.Widget_MaterialComponents_CardView
    ).build()

    private val bounds = RectF(0f, 0f, 0f, 0f)

    // Clips the card content to the outline of its shape appearance
    @SuppressLint("RestrictedApi")
    override fun onDraw(canvas: Canvas) {
        // Left and top stay 0, so the bounds run from the view origin; for a 200 by 100 view they
        // become 0, 0, 200, 100.
        bounds.apply {
            this.right = width.toFloat()
            this.bottom = height.toFloat()
        }

        // A scale of 1f traces the shape at full size over the bounds, writing into clipPath so no
        // path is allocated per frame.
        pathProvider.calculatePath(shapeAppearance, 1f, bounds, null, clipPath)

        // The clip is set before super.onDraw so that the card's own content drawing falls inside
        // the shape.
        canvas.clipPath(clipPath)

        super.onDraw(canvas)
    }
}
