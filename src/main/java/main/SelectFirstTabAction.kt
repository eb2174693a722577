/*
 * Callback that switches the main activity to the tab at index one.
 */
package main

import id.co.velrotro.app.page.main.MainActivity

class SelectFirstTabAction(
    private val activity: MainActivity
) : () -> Unit {

    override fun invoke() {
        activity.selectTab(1)
    }
}
