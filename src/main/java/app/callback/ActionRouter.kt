package app.callback

import java.util.concurrent.ExecutionException
import app.mapper.FileRepositoryImpl
import app.mapper.ImageDownloadCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.io.File

/**
 * Downloads the image at [argument] through Glide for the file repository in [target].
 */
class ActionRouter(
    val target: Any?,
    val kind: Int,
    val argument: Any?
) : io.reactivex.SingleOnSubscribe<File> {

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun subscribe(emitter: io.reactivex.SingleEmitter<File>) {
        with(target as FileRepositoryImpl) {
            val url = argument as String
            // Int.MIN_VALUE for both sides is Glide's value for loading at the original size.
            // The listener hands the file or the failure to the emitter (a get() here reported a
            // failure a second time, to RxJava's undeliverable-error handler, which ends the app).
            Glide.with(context).asFile()
                .load(url)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                .listener(ImageDownloadCallback(this, emitter, url))
                .submit(Int.MIN_VALUE, Int.MIN_VALUE)
        }
    }
}
