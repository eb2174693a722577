/*
 * Shows the receipt layout's badge image when the Boolean named notPrivate is true, and calls
 * hide(false) on it otherwise. A non-Boolean value fails the cast.
 */
package app.setting.listener

import app.action.hide
import app.action.show
import id.co.velrotro.app.page.main.setting.SettingFragment

class BadgeVisibilityBinder(private val fragment: SettingFragment) : (Any?) -> Unit {
    override fun invoke(s: Any?) {
        (s as Boolean).let { notPrivate ->
            with(fragment) {
                if (notPrivate) {
                    binding.layoutReceipt.binding.imageBadge.show()
                } else {
                    binding.layoutReceipt.binding.imageBadge.hide(false)
                }
            }
        }
    }
}
