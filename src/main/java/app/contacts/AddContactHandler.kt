/*
 * Reacts to the result of adding a contact: a non-null AddFriend value passes a toast string and
 * an Added event with a copy of the contact to i, and a failure goes to handleThrowable.
 */
package app.contacts

import androidx.lifecycle.i
import app.event.ContactEvent
import app.model.AddFriend
import app.model.Contact
import id.co.velrotro.app.R

class AddContactHandler(private val owner: SearchContactNetworkViewModel, private val modelClass: Contact) : Function1<Result<*>, Unit> {
    override fun invoke(p: Result<*>) {
        // The nullable cast lets a failure or null value through to skip both calls, but a success
        // holding a non-AddFriend value throws ClassCastException.
        val value = p.getOrNull() as AddFriend?
        if (value != null) {
            owner.toastMessage.i(owner.getString(R.string.Toast_Added))

            owner.contactEvent.i(ContactEvent.Added(modelClass.copy()))
        }
        val e = p.exceptionOrNull()
        if (e != null) {
            owner.handleThrowable(e)
        }
    }
}
