package app.chat2

import app.model.Contact

class ContactLookup2(val owner: CallInteractor, val channelId: Int) :
    Function1<Contact, Any?> {
    /**
     * The Contact argument is unused. The lookup is keyed only by the captured channelId.
     */
    override fun invoke(it: Contact): Any? {
        return owner.chatRepository.checkUserBlocked(channelId)
    }
}
