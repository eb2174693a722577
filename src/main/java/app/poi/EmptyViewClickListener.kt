/*
 * A click handler that does nothing with the view it receives.
 */
package app.poi

import android.view.View

object EmptyViewClickListener : (View) -> Unit {
    override fun invoke(emptyView: View) = Unit
}
