/*
 * Passes "Upload error:" followed by the Throwable's toString text, not the object itself, to
 * Logger2.d.
 */
package app.chat.holder

import app.log.Logger2

object UploadErrorLogger2 : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        Logger2.d("Upload error:$cause")
    }
}
