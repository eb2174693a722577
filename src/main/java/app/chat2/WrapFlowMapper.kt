/*
 * Ignores the ImportFriends value and returns the presenter's loadFriends result wrapped by
 * mv.j_2.
 */
package app.chat2

import app.model.ImportFriends

internal class WrapFlowMapper(
    private val presenter: ChatInteractor
) : (ImportFriends) -> Any {

    override fun invoke(it: ImportFriends): Any = mv.j_2(presenter.loadFriends())
}
