/*
 * Shows or hides the indicator of tab four on the activity's tab view, following the boolean it
 * receives.
 */
package main

import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.widget.CustomTabView

class TabFourVisibilityListener(private val activity: MainActivity) : (Boolean) -> Unit {

    override fun invoke(visible: Boolean) {
        (activity.binding.buttonEdit as CustomTabView).setTabIndicatorVisible(4, visible)
    }
}
