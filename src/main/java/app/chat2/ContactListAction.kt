package app.chat2

import app.model.ChatSettings

class ContactListAction(
    val service: ChatInteractor
) : Function1<ChatSettings, Any> {
    /**
     * Contacts are fetched on every call whatever the settings, then passed through
     * TimestampSetter.
     */
    override fun invoke(it: ChatSettings): Any {
        return with (service) {
            val contacts = rv.u_2(userRepository.fetchContacts(), androidx.camera.core.impl.y1_2(23), null)
            rv.j_2(contacts, TimestampSetter(this))
        }
    }

}
