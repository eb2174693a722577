package app.lifestyle.explore

import android.view.View

// Click callback that ignores the click
object NoOpClickListener : (View) -> Unit {
    /**
     * Shared single instance for places that need a click callback but no action.
     */
    override fun invoke(it: View) {
    }
}
