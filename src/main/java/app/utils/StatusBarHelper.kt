package app.utils

import android.app.Activity
import android.graphics.Color
import android.view.View

/** Status bar look of a screen. */
object StatusBarHelper {
    /** Lays the screen out under a transparent status bar; [light] gives dark icons for a light background. */
    @JvmStatic
    fun configure(activity: Activity, light: Boolean) {
        activity.window.statusBarColor = Color.TRANSPARENT
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        setLightStatusBar(activity, light)
    }

    /** Dark status bar icons when [light], light icons otherwise. */
    @JvmStatic
    fun setLightStatusBar(activity: Activity, light: Boolean) {
        val decor = activity.window.decorView
        val flags = decor.systemUiVisibility
        decor.systemUiVisibility = if (light) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}
