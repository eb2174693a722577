/*
 * Sets ForwardMessageActivity's indicator active while the soft keyboard is shown and inactive
 * once it hides.
 */
package app.contact.list

import app.scan.KeyboardDismisser
import id.co.velrotro.app.page.forward.view.ForwardMessageActivity

internal class VisibilityCallback(
    private val activity: ForwardMessageActivity
) : KeyboardDismisser.ColorChangeListener {
    override fun onKeyboardShown() {
        activity.setIndicatorActive(flag = true)
    }

    override fun onKeyboardHidden() {
        activity.setIndicatorActive(flag = false)

    }
}
