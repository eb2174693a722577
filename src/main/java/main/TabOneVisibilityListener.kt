/*
 * Shows or hides the indicator of tab one on the activity's tab view, following the received
 * boolean.
 */
package main

import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.widget.CustomTabView

class TabOneVisibilityListener(private val activity: MainActivity) : (Boolean) -> Unit {

    override fun invoke(visible: Boolean) {
        (activity.binding.buttonEdit as CustomTabView).setTabIndicatorVisible(1, visible)
    }
}
