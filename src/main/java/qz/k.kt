package qz

import android.content.Context
import app.util.DimensionUtils

/** [dp] density-independent pixels in this context's pixels (the shrunk name its callers use). */
fun Context.k(dp: Int): Int = DimensionUtils.dpToPx(this, dp)
