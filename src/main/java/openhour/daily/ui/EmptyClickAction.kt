/*
 * A click handler that ignores the clicked view and does nothing.
 */
package openhour.daily.ui

import android.view.View

internal object EmptyClickAction : (View) -> Unit {
    override fun invoke(view: View) {
    }
}
