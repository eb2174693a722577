package app.files

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import java.io.File

/** Writes [bytes] to the file at [path], replacing what it held. */
class FileWriteAction(private val bytes: ByteArray, private val path: String) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        File(path).writeBytes(bytes)
        emitter.onComplete()
    }
}
