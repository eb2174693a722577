package o7

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

/**
 * Stand-in for APNG4Android's APNGDrawable (com.github.penfeizhou.animation.apng), which no
 * registry serves. It draws the APNG's default image (an APNG is a PNG whose first frame every
 * PNG decoder reads) and keeps the play state the app drives; it does not step through frames.
 */
class a_2(loader: w7.b_2) : Drawable(), Animatable {
    private val bitmap: Bitmap? = BitmapFactory.decodeFile(loader.path)
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private var running = false

    /** Plays as soon as the drawable is shown (auto play). */
    @JvmField
    var F: Boolean = true

    /** The frame decoder's settings. */
    @JvmField
    val b = Decoder()

    class Decoder {
        /** How many times the animation loops; 0 loops for ever. */
        @JvmField
        var f_3: Int = 0
    }

    override fun start() {
        running = true
        invalidateSelf()
    }

    override fun stop() {
        running = false
        invalidateSelf()
    }

    /** Stops the animation (its shrunk name). */
    fun e() = stop()

    override fun isRunning(): Boolean = running

    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        if (!visible) stop() else if (F) start()
        return super.setVisible(visible, restart)
    }

    override fun draw(canvas: Canvas) {
        bitmap?.let { canvas.drawBitmap(it, null, bounds, paint) }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Drawable")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth(): Int = bitmap?.width ?: -1

    override fun getIntrinsicHeight(): Int = bitmap?.height ?: -1
}
