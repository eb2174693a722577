package announcedetail

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/** Loads an announcement's picture from its URL, off the main thread. */
class AnnounceImageLoader(private val context: Context) {
    fun fetch(url: String, circleCrop: Boolean): Single<Bitmap> =
        Single.fromCallable {
            val request = Glide.with(context).asBitmap().load(url)
            (if (circleCrop) request.circleCrop() else request).submit().get()
        }.subscribeOn(Schedulers.io())
}
