/*
 * On subscription, deletes the sticker's folder under the app files directory. It completes if the
 * folder is absent or removed, and fails with IOException if deletion fails.
 */
package app.mapper

import id.co.velrotro.app.base.App
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import java.io.File
import java.io.IOException

class StickerFileDeleter(private val stickerId: Int) : CompletableOnSubscribe {

    override fun subscribe(emitter: CompletableEmitter) {
        try {
            // App.instance must be set before subscription; otherwise the !! throws
            // NullPointerException, which the IOException catch does not handle.
            val directory = File(App.instance!!.filesDir.toString() + "/stickers/" + stickerId)

            if (directory.exists()) {
                if (directory.deleteRecursively()) {
                    emitter.onComplete()
                } else {
                    emitter.onError(IOException("Delete Failed..."))
                }
            } else {
                // A missing folder counts as success, so repeated deletes complete.
                emitter.onComplete()
            }
        } catch (error: IOException) {
            error.printStackTrace()
            emitter.onError(error)
        }
    }
}
