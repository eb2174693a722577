/*
 * Keyboard visibility callbacks for the mention screen that pass true to updateCheckIcon when the
 * keyboard shows and false when it hides.
 */
package app.mention

import app.scan.KeyboardDismisser
import id.co.velrotro.app.page.main.lifestyle.selectmention.SelectMentionActivity

class SelectMentionCallbacks(val activity: SelectMentionActivity) : KeyboardDismisser.ColorChangeListener {
        override fun onKeyboardHidden() {
            activity.updateCheckIcon(false)
        }

        override fun onKeyboardShown() {
            activity.updateCheckIcon(true)
        }
    }
