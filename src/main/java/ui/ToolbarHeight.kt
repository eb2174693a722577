package ui

import android.content.Context
import android.util.TypedValue

/** The theme's toolbar (action bar) height in pixels; 0 when the theme sets none. */
fun Context.getToolbarHeight(): Int {
    val value = TypedValue()
    return if (theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) {
        TypedValue.complexToDimensionPixelSize(value.data, resources.displayMetrics)
    } else 0
}
