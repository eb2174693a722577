/*
 * Passes an upload error to Logger2.forest.d as text with an "Upload error:" prefix.
 */
package app.chat.holder

import app.log.Logger2

object UploadErrorLogger3 : Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) {
        Logger2.forest.d("Upload error:$e")
    }
}
