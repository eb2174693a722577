package app.callbacks2

import androidx.lifecycle.Observer
import app.model.Channel
import id.co.velrotro.app.page.main.contact.ContactFragment

/** Shows the groups that the contact tab observes (index 1) together with its contacts. */
class SwitchObserver(private val index: Int, private val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val fragment = target as ContactFragment
        // The groups are shown with the contacts already loaded.
        fragment.groups.clear()
        fragment.groups.addAll((value as List<*>? ?: emptyList<Any>()).filterIsInstance<Channel>())
        fragment.getAdapter.updateContacts(fragment.contacts, fragment.groups)
    }
}
