/*
 * Ignores the given list and loads the contact at the stored position through chatRepository.
 */
package app.chat2

class ItemAtPositionLoader(
	private val position: Int,
        private val repository: ContactStore) : (List<FullContact>) -> FullContact {
    public override operator fun invoke(contactFulls: List<FullContact>) =
		repository.chatRepository.loadAt(position)
}
