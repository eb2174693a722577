package stickerfile

import id.co.velrotro.app.base.App
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.io.File
import java.net.URL

/**
 * Emits the local file of sticker [type] of pack [packId], filesDir/stickers/<packId>/<type>.png,
 * downloading it from [url] first when it is not there yet.
 */
class StickerSource(private val packId: Int, private val type: Int, private val url: String) : SingleOnSubscribe<File> {
    override fun subscribe(emitter: SingleEmitter<File>) {
        try {
            emitter.onSuccess(download(url, File(packDirectory(packId), "$type.png")))
        } catch (e: Exception) {
            emitter.tryOnError(e)
        }
    }

    companion object {
        /** filesDir/stickers/<packId>; App.instance must be set. */
        fun packDirectory(packId: Int) = File("${App.instance!!.filesDir}/stickers/$packId")

        /** Copies [url] into [file] unless the file exists; a partial copy is removed on failure. */
        fun download(url: String, file: File): File {
            if (file.exists()) return file
            file.parentFile?.mkdirs()
            val part = File(file.path + ".part")
            try {
                URL(url).openStream().use { input -> part.outputStream().use { input.copyTo(it) } }
                if (!part.renameTo(file)) throw java.io.IOException("cannot move ${part.name}")
            } finally {
                part.delete()
            }
            return file
        }
    }
}
