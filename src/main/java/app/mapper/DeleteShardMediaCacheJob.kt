/*
 * Removes the cached media rows for the given shard id; it must be called from a coroutine.
 */
package app.mapper

class DeleteShardMediaCacheJob(
    private val repository: SharedMediaRepositoryImpl,
    private val shardId: Int
) {
    suspend fun deleteShardMediaCache() {
        repository.dao.delete(shardId)
    }
}
