package app.util

import android.content.Context
import androidx.annotation.DimenRes

/** The dimension resource [id] in whole pixels of this context's screen. */
fun Context.dimen(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)
