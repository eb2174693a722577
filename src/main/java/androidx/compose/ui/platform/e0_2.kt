package androidx.compose.ui.platform

import timber.log.Timber

/**
 * Shrunk helper bag of the app (not Compose). Here only the log calls of the root checks: each
 * call of [d] marks one root sign found (its message is built by the caller but not passed on),
 * and [c] logs a failed or positive check with its message.
 */
object e0_2 {

    @JvmStatic
    fun d() {
        Timber.d("root sign detected")
    }

    @JvmStatic
    fun c(message: String) {
        Timber.e(message)
    }
}
