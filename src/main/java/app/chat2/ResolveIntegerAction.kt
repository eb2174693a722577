/*
 * Passes the id to chatRepository.fetchChatInfo and returns that result unchanged.
 */
package app.chat2

import app.model.Contact

class ResolveIntegerAction(private val useCase: ContactInfoUseCase) : (Int) -> dv.w_2<Contact> {
    override fun invoke(id: Int): dv.w_2<Contact> {
        return useCase.chatRepository.fetchChatInfo(id)
    }
}
