/*
 * Acts as a Maybe source that turns a serialized key into one record through a PostUseCase's
 * store. It checks the in-memory cache before loading and completes empty when nothing is found.
 */
package app.callbacks


import app.chat2.PostUseCase

@Suppress("ASSIGNED_BUT_NEVER_ACCESSED_VARIABLE", "UNUSED_VARIABLE")
class TaggedCallback(
    val target: Any,
    val kind: Int,
    val argument: Any,
) : io.reactivex.MaybeOnSubscribe<Any> {

    override fun subscribe(p0: io.reactivex.MaybeEmitter<Any>) {
        val viewModel = target as PostUseCase
        val serialized = argument as String

        val snapshotStore = viewModel.store

        // Only the first matching id is used; if there are no ids, the lookup is skipped.
        val workId = snapshotStore.findIds(serialized)
        val firstOrNull = workId.firstOrNull()

        // Use the cached record if present, else load it and cache it.
        val trace = firstOrNull?.let { id ->
            viewModel.cache.entries[id]
                ?: snapshotStore.loadByIds(listOf(id)).firstOrNull().also {
                    // A null load result is not cached, so the next subscribe tries the load
                    // again.
                    viewModel.cache.entries[id] = it ?: return@also
                }
        }

        if (trace != null) {
            p0.onSuccess(trace)
        } else {
            p0.onComplete()
        }
    }

}
