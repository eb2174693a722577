/*
 * Opens a link string through IntentHelper while the fragment has a context.
 */
package app.setting.listener

import app.utils.IntentHelper
import id.co.velrotro.app.page.main.setting.SettingFragment

class ContextLinkOpener(private val fragment: SettingFragment) : (Any?) -> Unit {
    override fun invoke(s: Any?) {
        (s as String?).let { link ->
            with(fragment) {
                // With no context, nothing happens. A null link throws at !!.
                context?.let { context ->
                    IntentHelper.openLink(context, link!!, null)
                }
            }
        }
    }
}
