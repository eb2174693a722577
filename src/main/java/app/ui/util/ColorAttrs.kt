/*
 * Small helpers that combine a string hash with numbers and resolve a theme attribute against a
 * view's context.
 */
package app.ui.util

import android.view.View
import app.util.DimensionUtils

object ColorAttrs {
    fun hashCombine(text: String, offset: Int, factor: Int): Int {
        return (text.hashCode() + offset) * factor
    }

    fun getContextColor(view: View, label: String, attr: Int): Int {
        val context = view.context
        return DimensionUtils.resolveAttr(context, attr)
    }
}
