/*
 * Saves a received contact list as accounts through the owner's system repository, first logging
 * out all and clearing settings when the data repository reports premium.
 */
package app.chat2

import app.model.Contact

class ContactListConsumer(
    private val owner: ChatInteractor
) : Function1<List<Contact>, Unit> {
    override fun invoke(it: List<Contact>) {
        val dataRepository = owner.dataRepository
        val systemRepository: app.repository.SessionApi = owner.systemRepository
        if (dataRepository.isPremium()) {
            systemRepository.logoutAll()
            dataRepository.clearSettings()
        }

        // Runs in both cases, after any reset above.
        systemRepository.saveAccounts(it)
    }
}
