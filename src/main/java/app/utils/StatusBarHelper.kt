package app.utils

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import app.base.BaseActivity
import com.google.android.material.appbar.MaterialToolbar

fun BaseActivity.setupStatusBar() {
    // Theme mode 22000 gets a light status bar appearance
    setStatusBarStyle(this.getThemeMode() == 22000)
}

fun BaseActivity.setStatusBarStyle(isLightStatus: Boolean) {
    // Below M nothing is changed, so the status bar keeps its theme styling.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val decorView = window.decorView
        // Lay the content out behind the status bar
        decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)

        setLightStatusBar(isLightStatus)
        // statusBarColor only takes effect while the window draws system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }
}

fun Activity.setLightStatusBar(isLightStatus: Boolean) {
    val window = window
    val decorView = window.decorView
    val wic = WindowInsetsControllerCompat(window, decorView)
    wic.isAppearanceLightStatusBars = isLightStatus
}

fun AppCompatActivity.setupToolbar(toolbar: MaterialToolbar) {
    setSupportActionBar(toolbar)

    this.supportActionBar?.let { actionBar ->
        actionBar.setDisplayShowTitleEnabled(false)
        actionBar.setDisplayHomeAsUpEnabled(true)
    }
}

/** Status bar look of a screen. */
object StatusBarHelper {
    /** Lays the screen out under a transparent status bar; [light] gives dark icons for a light background. */
    @JvmStatic
    fun configure(activity: Activity, light: Boolean) {
        activity.window.statusBarColor = Color.TRANSPARENT
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        activity.setLightStatusBar(light)
    }
}
