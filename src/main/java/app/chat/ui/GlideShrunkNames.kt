package app.chat.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.chat.message.Sticker
import app.chat2.StickerDownloadService
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ViewTarget
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.io.File

// Glide's members under the shrunk names that the chat's rows (the reply preview, the group photo
// and video grids) call.

/** RequestManager.load of a url. */
internal fun RequestManager.v(url: String?): RequestBuilder<Drawable> = load(url)

/** RequestManager.load of a drawable resource. */
internal fun RequestManager.t(resourceId: Int): RequestBuilder<Drawable> = load(resourceId)

/** RequestBuilder.placeholder: what the view shows while the image loads. */
internal fun <T> RequestBuilder<T>.v(placeholder: Drawable): RequestBuilder<T> = placeholder(placeholder)

/** RequestBuilder.transform, the transformations applied in order. */
internal fun <T> RequestBuilder<T>.H(vararg transformations: Transformation<Bitmap>): RequestBuilder<T> =
    transform(*transformations)

/** RequestBuilder.apply of request options. */
internal fun <T> RequestBuilder<T>.K_2(options: BaseRequestOptions<*>): RequestBuilder<T> = apply(options)

/** RequestBuilder.listener: told when the image is ready or fails. */
internal fun <T> RequestBuilder<T>.J(listener: RequestListener<T>): RequestBuilder<T> = listener(listener)

/** RequestBuilder.into an image view. */
internal fun <T> RequestBuilder<T>.O(view: ImageView): ViewTarget<ImageView, T> = into(view)

/** Single.subscribe(onSuccess, onError), as the reply preview row calls it. */
internal fun <T> Single<T>.i(onSuccess: Consumer<in T>, onError: Consumer<in Throwable>): Disposable =
    subscribe(onSuccess, onError)

/** The sticker's file on this device, downloaded first when it is not stored yet. */
internal fun StickerDownloadService.downloadSticker(sticker: Sticker): Single<File> = getStickerFile(sticker)
