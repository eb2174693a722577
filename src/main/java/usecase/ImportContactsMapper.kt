package usecase

import app.chat2.ChatInteractor

/** Sends the new phone numbers to the server to add their users as friends; emits the server's answer. */
class ImportContactsMapper(private val useCase: ChatInteractor) : (Any?) -> Any? {
    override fun invoke(phones: Any?): Any? = useCase.userRepository.syncContacts(phones as List<*>).toMaybe()
}
