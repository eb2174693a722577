/*
 * Acts as a one-shot Single source that emits a sticker's PNG from app storage. The first time, it
 * downloads the PNG through Glide and copies it into a per-set folder. The URL constructor feeds
 * subscribe, which casts source to String. The entry constructor stores a StickerHost.Entry
 * instead, and calling the object as a function refreshes a StickerHost passed to it.
 */
package app.sticker

import app.log.Logger2
import asset.AssetUrlResolver
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import crash.CrashReporter
import fileio.FileCopier
import id.co.velrotro.app.base.App
import id.co.velrotro.app.repository.StickerRepositoryImpl
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.io.File

class StickerFileFetcher : (Any?) -> Unit, SingleOnSubscribe<File> {
    private val stickerSetId: Int
    private val stickerIndex: Int
    private val source: Any

    constructor(stickerSetId: Int, stickerIndex: Int, url: String) {
        this.stickerSetId = stickerSetId
        this.stickerIndex = stickerIndex
        source = url
    }

    override fun subscribe(emitter: SingleEmitter<File>) {
        val url = source as String
        // Holding the repository's shared lock keeps the existence check and the file write from
        // interleaving with other holders.
        synchronized(StickerRepositoryImpl.lock) {
            try {
                // Set 7, index 3 resolves to <filesDir>/stickers/7/3.png.
                val stickersFolderStr = "${App.instance!!.filesDir}/stickers/${stickerSetId}"
                val file = File(stickersFolderStr, "${stickerIndex}.png")

                if (file.exists()) {
                    emitter.onSuccess(file) // sticker already downloaded on the device
                } else { // sticker has not been fetched yet
                    if (file.parentFile?.exists() == false) {
                        file.parentFile?.mkdirs()
                    }

                    // download image, save it in a file and emit the file
                    val app = App.instance!!
                    // get() blocks until the download finishes, and Glide rejects it on the main
                    // thread, so this must be subscribed on a background scheduler. Int.MIN_VALUE
                    // requests the original size.
                    Glide.with(app).downloadOnly()
                        .load(AssetUrlResolver.resolveAssetUrl(url))
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                        .submit(Int.MIN_VALUE, Int.MIN_VALUE)
                        .get().also { imageFile ->
                            FileCopier.copy(imageFile, file)
                            // Removes Glide's cached source file once the copy exists in app
                            // storage.
                            imageFile.delete()
                        }
                    emitter.onSuccess(file)
                }
            } catch (e: Exception) {
                // Every failure is logged, reported and emitted wrapped with the URL, so the error
                // message identifies the sticker.
                Logger2.forest.debug("fetchStickerFile Failed : url = $url")
                CrashReporter.getInstance().recordException(Exception("url = $url", e))
                emitter.onError(Exception("url = $url", e))
            }
        }
    }

    override fun invoke(host: Any?) {
        (host as StickerHost).refresh()
    }

    constructor(entry: StickerHost.Entry, stickerSetId: Int, stickerIndex: Int) {
        source = entry
        this.stickerSetId = stickerSetId
        this.stickerIndex = stickerIndex
    }
}
