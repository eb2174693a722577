package app.util

import android.view.View

/**
 * The popup menus' dp sizes in pixels, as the shrunk t0_2.b gave them (that merged class of camera
 * and tree internals cannot compile). viewName and contextName only named the values in null checks.
 */
object PopupDimens {
    @JvmStatic
    fun b(viewName: String, view: View, contextName: String, dp: Int): Float =
        DimensionUtils.dpToPx(view.context, dp).toFloat()
}
