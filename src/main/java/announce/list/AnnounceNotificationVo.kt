package announce.list

import android.content.Context
import app.koin2.KoinOwner
import app.koin2.ScopedKoinOwner
import app.model.PushTask

/**
 * As a data class, equality compares only notification and onClick, and the lazy Context is left
 * out.
 */
data class VoAnnounceNotification(
    val notification: PushTask,
    val onClick: (PushTask) -> Unit,
) : KoinOwner {
    // Resolves the Context from the owner's scope, or from the root scope when it has none
    val koinLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val owner: KoinOwner = this
        (if (owner is ScopedKoinOwner) owner.scope else owner.getKoin().scopeRegistry.rootScope)
            .get(null, Context::class, null)
    }
}
