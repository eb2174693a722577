/*
 * Closes the address screen for any value, including false and null.
 */
package app.page.binding

import id.co.velrotro.app.page.main.setting.address.ProfileAddressActivity

class ProfileFinishHandler(val activity: ProfileAddressActivity) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        activity.finish()
    }
}
