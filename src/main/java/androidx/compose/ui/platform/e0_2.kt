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

    /** [post] (a feed row) with the colour its secondary text is drawn in, from the screen's theme. */
    @JvmStatic
    fun f(post: Any?, color: Int): app.view.ViewLifeStylePost =
        (post as app.view.ViewLifeStylePost).also { it.secondaryTextColor = color }
}
