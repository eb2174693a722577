package controls

import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** The system bars over a full-screen video: they come and go with the player's controls. */
class PlayerControls(window: Window, view: View) {

    val overlay = Overlay(WindowInsetsControllerCompat(window, view))

    class Overlay(private val controller: WindowInsetsControllerCompat) {
        fun showView() = controller.show(WindowInsetsCompat.Type.systemBars())

        fun hideView() = controller.hide(WindowInsetsCompat.Type.systemBars())

        /** While hidden, a swipe from the edge shows the bars for a moment. */
        fun swipeToShow() {
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }
}
