package qz

import android.content.Context
import androidx.annotation.DimenRes
import app.util.DimensionUtils

/** The app's dimension helpers under the name their file class had in the shrunk build. */
object g0_2 {
    /** The dimension resource [id] in whole pixels. */
    @JvmStatic
    fun i(context: Context, @DimenRes id: Int): Int = context.resources.getDimensionPixelSize(id)

    /** [dp] density-independent pixels in this context's pixels. */
    @JvmStatic
    fun k(context: Context, dp: Int): Int = DimensionUtils.dpToPx(context, dp)
}
