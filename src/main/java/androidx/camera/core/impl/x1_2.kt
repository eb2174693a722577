package androidx.camera.core.impl

import id.co.velrotro.app.base.App
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import java.io.File
import java.io.IOException

/**
 * Deletes every downloaded sticker file, the folder filesDir/stickers with all packs in it.
 * [index] tells which call site created it.
 */
class x1_2(val index: Int) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        val directory = File(App.instance!!.filesDir, "stickers")
        if (!directory.exists() || directory.deleteRecursively()) {
            emitter.onComplete()
        } else {
            emitter.tryOnError(IOException("cannot delete $directory"))
        }
    }
}
