/*
 * Passes Upload error: followed by the throwable's toString to g50.a_2.a.d.
 */
package app.chat.ui

import kotlin.jvm.internal.Lambda

object UploadErrorLogger : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        g50.a_2.a.d("Upload error:$it")
    }
}
