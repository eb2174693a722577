/*
 * Suspends to load one limit/offset page of media rows for chatId from the repository DAO,
 * converting each row with toModel.
 */
package app.mapper

import app.model.Message2 as SharedMedia

class GetSharedMediaContinuation(
    private val repository: SharedMediaRepositoryImpl,
    private val chatId: Int,
    private val limit: Int,
    private val offset: Int
) {
    public suspend fun invoke(): List<SharedMedia> {
        return repository.dao.loadMedia(chatId, limit, offset).map { it.toModel() }
    }

}
