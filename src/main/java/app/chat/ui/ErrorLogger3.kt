package app.chat.ui

import kotlin.jvm.internal.Lambda

/**
 * Error callback that logs the throwable.
 */
internal object ErrorLogger3 : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // Only logs; the error is neither rethrown nor shown.
        g50.a_2.a.e(throwable)
    }
}
