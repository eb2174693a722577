package announce.list

import android.content.Context
import app.koin2.KoinOwner
import app.model.PushTask
import org.koin.core.component.inject

/**
 * As a data class, equality compares only notification and onClick, and the lazy Context is left
 * out.
 */
data class VoAnnounceNotification(
    val notification: PushTask,
    val onClick: (PushTask) -> Unit,
) : KoinOwner {
    // Resolves the Context lazily from Koin's root scope
    val koinLazy = inject<Context>()
}
