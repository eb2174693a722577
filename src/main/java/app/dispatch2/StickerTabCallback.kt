/*
 * Runs a blocking Glide download and copies the result to tab.png, replacing any earlier file. On
 * success the subscriber receives that file. On failure the subscriber receives the caught error.
 */
package app.dispatch2

import app.log.Logger2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import id.co.velrotro.app.base.App
import java.io.File

/**
 * Downloads the tab icon at [payload] into the folder of sticker pack [index].
 */
class StickerTabCallback(val index: Int, val payload: Any?) : io.reactivex.SingleOnSubscribe<File> {

    override fun subscribe(emitter: io.reactivex.SingleEmitter<File>) {
        // A non-String payload throws here, before the try block, so the logging below does not
        // run.
        val tabIconUrl = payload as String
        try {
            val parentStickerDirectory = File("${App.instance!!.filesDir}/stickers/$index")
            val f = File(parentStickerDirectory, "tab.png")
            // The old icon is removed first, so a failed download leaves no stale tab.png behind.
            if (f.exists()) f.delete()
            if (f.parentFile != null && f.parentFile?.exists() == false) {
                f.parentFile?.mkdirs()
            }
            // The image comes from the app-wide context rather than a screen, so it does not
            // depend on any screen's lifecycle.
            val target = Glide.with(App.instance!!).asFile().load(tabIconUrl)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                .submit(Int.MIN_VALUE, Int.MIN_VALUE)
            // This blocks the subscribing thread until the download finishes or throws.
            val file = target.get()
            file.copyTo(f, true)
            // The file Glide returned is deleted once its bytes have been copied.
            file.delete()
            emitter.onSuccess(f)
        } catch (e: Exception) {
            Logger2.debug("fetchStickerTabFile Failed : tabIconUrl = $tabIconUrl")
            FirebaseCrashlytics.getInstance().recordException(Exception("FetchStickerTabFile Failed : tabIconUrl = $tabIconUrl"))
            emitter.onError(e)
        }
    }

}
