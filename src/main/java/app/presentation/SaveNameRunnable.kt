/*
 * An Rx Action run after a name save. It tracks the success event, signals the contact state
 * subject only when the name actually changed, and then sets nameUpdated.
 */
package app.presentation

import app.contact.ContactStateHolder
import androidx.lifecycle.i
import io.reactivex.functions.Action
import org.koin.core.component.get

class SaveNameRunnable(private val owner: ProfileViewModel, private val newName: String, private val originalName: String) : Action {
    override fun run() {
        owner.getAnalytics().newConditionalTrackerHolder().eventTracker.trackEvent("settings_profile_change_names_success")
        if (newName != originalName) {
            owner.get<ContactStateHolder>().contactStateSubject.onNext(Unit)
        }
        owner.nameUpdated.i(true)
    }
}
