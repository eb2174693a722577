package app.chat2

import app.model.Message2
import app.model.PretreatedDeletingResult

/**
 * Wraps a message list and the fixed constructor size into a PretreatedDeletingResult.
 */
class ListWrapper(private val size: Int) : Function1<List<Message2>, PretreatedDeletingResult> {
    override fun invoke(p1: List<Message2>): PretreatedDeletingResult {
        return PretreatedDeletingResult(p1, size)
    }
}
