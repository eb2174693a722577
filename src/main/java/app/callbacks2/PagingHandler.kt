/*
 * Stores the first message range of a list as pendingSession, or null for an empty list, then logs
 * it under the paging tag.
 */
package app.callbacks2

import app.entity.EntityMessageRange
import app.log.Logger2

class PagingHandler(
    private val viewModel: ChatViewModel2,
) : (List<EntityMessageRange>) -> Unit {
    override fun invoke(list: List<EntityMessageRange>) {
        viewModel.pendingSession = list.firstOrNull()
        val logger = Logger2.forest
        logger.setTag("paging")
        logger.debug("update mainRage to ${viewModel.pendingSession}")
    }
}
