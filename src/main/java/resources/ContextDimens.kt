package resources

import android.content.Context
import kotlin.math.roundToInt

/** Pixels for [dp] density-independent pixels on this context's screen (its name in the shrunk build). */
fun Context.getContextColor(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()
