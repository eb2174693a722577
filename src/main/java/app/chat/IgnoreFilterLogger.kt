/*
 * Skips IgnoreException entirely. Any other throwable is passed, in both argument places, to
 * l1_2.e along with g50.a_2.a.
 */
package app.chat

import androidx.camera.core.impl.l1_2
import id.co.velrotro.domain.model.exception.IgnoreException

internal object IgnoreFilterLogger: (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        if (it is IgnoreException)
            return

        l1_2.e(g50.a_2.a, it, it)
    }
}
