/*
 * Passes the stored ids and each received list to syncContacts and returns whatever that call
 * yields.
 */
package app.chat2

class IdListMapper(private val owner: MessageUseCase,
                   private val ids: ArrayList<Int>)
    : (List<*>) -> Any {
    override fun invoke(list: List<*>): Any {
        return owner.chatRepository.syncContacts(ids, list)
    }
}
