/*
 * Passes the fragment's context to IntentHelper.openAppSettings, and does nothing when the
 * fragment is detached.
 */
package id.co.velrotro.app.page.main.contact

import app.utils.IntentHelper

class ContactFragmentAction(private val fragment: ContactFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.context?.let { IntentHelper.openAppSettings(it) }
    }
}
