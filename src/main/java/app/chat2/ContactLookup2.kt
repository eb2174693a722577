package app.chat2

import app.model.Contact

class ContactLookup2(val owner: CallInteractor, val channelId: Int) :
    Function1<Contact, Any?> {
    /**
     * The Contact argument is unused. The captured channelId is the caller's user id: the direct channel with them, made
     * by the server when there is none (and stored).
     */
    override fun invoke(it: Contact): Any? {
        return owner.chatRepository.fetchChatDetails(channelId)
    }
}
