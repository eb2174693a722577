/*
 * Draws an image as one row of a text design. The row has no text lines, takes its height from the
 * constructor, and draws the image scaled into its box, centred when the aspect is kept. The
 * companion holds three celebrate images to use as sources.
 */
package app.obvilix.layout

import android.graphics.Canvas
import config.Font
import id.co.velrotro.app.R
import ly.img.android.lannovo.backend.decoder.ImageSource
import text.layout.TextLayout
import text.model.TextLine
import text.style.TextAttributes
import kotlin.math.min
import app.obvilix.typeface.Typeface2 as Words

/**
 * A row of a text design that shows an image ([source]) in a box of [width] × [height]; with
 * [keepAspect] the image keeps its aspect and is centred in the box, otherwise it fills it.
 */
class ImageLayout(
    width: Float,
    height: Float,
    val source: ImageSource,
    val keepAspect: Boolean,
) : TextLayout(Words(), width, TextAttributes(Font.SYSTEM_FONT, null, 0)) {

    init {
        // The box height is set once here, because there are no lines to derive it from.
        size.height = height
    }

    override fun createLines(): ArrayList<TextLine> = arrayListOf()

    override fun drawBackground(canvas: Canvas) {
        val drawable = source.getDrawable() ?: return
        var drawWidth = size.width
        var drawHeight = size.height
        // A drawable with no intrinsic size has no aspect to keep, so it stretches over the whole
        // box.
        if (keepAspect && drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
            // The smaller ratio fits the whole image: a 200×100 image in a 100×100 box scales by
            // 0.5 to 100×50, leaving 25 above and below.
            val scale = min(size.width / drawable.intrinsicWidth, size.height / drawable.intrinsicHeight)
            drawWidth = drawable.intrinsicWidth * scale
            drawHeight = drawable.intrinsicHeight * scale
        }
        val left = (size.width - drawWidth) / 2f
        val top = (size.height - drawHeight) / 2f
        // Bounds are cut to whole pixels, so the image may sit up to a pixel off centre.
        drawable.setBounds(left.toInt(), top.toInt(), (left + drawWidth).toInt(), (top + drawHeight).toInt())
        drawable.draw(canvas)
    }

    companion object {
        @JvmField
        val FIRST_IMAGE = ImageSource.create(R.drawable.imgly_text_design_asset_celebrate_01)

        @JvmField
        val SECOND_IMAGE = ImageSource.create(R.drawable.imgly_text_design_asset_celebrate_02)

        @JvmField
        val THIRD_IMAGE = ImageSource.create(R.drawable.imgly_text_design_asset_celebrate_03)
    }
}
