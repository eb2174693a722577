/*
 * Ignores the incoming flag and loads the document message for the held message through
 * documentRepository.
 */
package app.chat2

import app.model.Message2

class ForwardMessageMapper(
	private val owner: ChatFactory15,
        private val message: Message2) : (Boolean) -> MutableList<ArrayList<Message2>> {
    public override operator fun invoke(success: Boolean) =
		owner.documentRepository.loadDocumentMessage(message)
}
