/*
 * A single shared click handler that does nothing with the clicked view.
 */
package app.location.option

import android.view.View

object NoOpViewClickAction: (View) -> Unit {
    override fun invoke(view: View) {
        // NO OP
    }
}
