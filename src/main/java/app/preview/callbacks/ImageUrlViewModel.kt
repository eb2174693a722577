/*
 * Downloads, saves and shares preview photos through FileTransferUseCase and publishes the results
 * to observable holders. loadImage schedules a download and splits its errors between
 * networkErrorEvent and handleThrowable. saveImage gets a file, either directly or by download,
 * and copies it into a new MediaStore image entry. shareImage posts the downloaded file to the
 * file holder. Each subscription is added to the view model's composite.
 */
package app.preview.callbacks

import androidx.lifecycle.b0_2
import app.action.addToViewModelComposite
import app.base.BaseViewModel
import app.callbacks2.DispatchRunnable
import app.chat2.FileTransferUseCase
import asset.AssetUrlResolver
import id.co.velrotro.domain.model.exception.NoNetworkException
import java.io.File
import id.co.velrotro.app.page.main.lifestyle.photo.PreviewPhoto
import org.koin.core.component.get

class ImageUrlViewModel(
    val imageUseCase: FileTransferUseCase
) : BaseViewModel() {


    val mutableNoNetwork = b0_2<Boolean>()
    /**
     * This is the same instance as mutableNoNetwork, so both names see every posted value.
     */
    val noNetwork: b0_2<Boolean> = mutableNoNetwork

    /**
     * shareImage, SetFileAction and ClearFileOnError all post here. The last of these posts null.
     */
    val mutableFile = b0_2<File>()
    val file: b0_2<File> = mutableFile


    fun loadImage(url: String) {
        // The url is resolved by AssetUrlResolver before scheduling. Success goes to
        // DispatchRunnable(11, this).
        imageUseCase.scheduleDownload(AssetUrlResolver.resolveAssetUrl(url))
            .observeOn(fv.a_2.a())
            .subscribe(
                DispatchRunnable(11, this),
                SwitchConsumer(0, { t ->
                    val e = t as Throwable
                    // The cast is needed because SwitchConsumer hands over an untyped value. Only
                    // NoNetworkException sets networkErrorEvent. Every other throwable goes to
                    // handleThrowable.
                    if (e is NoNetworkException) networkErrorEvent.value = true
                    else this.handleThrowable(e)
                })
            )
            .addToViewModelComposite(this)
    }


    /** A failed save, for the screen's error toast. */
    val saveErrors = b0_2<Throwable>()

    /** Copies the photo (downloaded first when it is a url) into the shared pictures; true on noNetwork when saved. */
    fun saveImage(photo: PreviewPhoto) {
        // Both branches yield a Single of File. A local file is wrapped as it is, and only a url
        // is downloaded.
        val source = when (photo) {
            is PreviewPhoto.ImageFile -> io.reactivex.Single.just(photo.file)
            is PreviewPhoto.ImageUrl -> imageUseCase.downloadFile(AssetUrlResolver.resolveAssetUrl(photo.url), false)
        }
        source.map { file ->
            val context = get<android.content.Context>()
            val values = android.content.ContentValues().apply {
                // The entry keeps the file's own name, so a download named a.jpg shows up as
                // a.jpg.
                put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                put(android.provider.MediaStore.MediaColumns.MIME_TYPE, "image/*")
            }
            // insert returns null when no row can be made. The IOException then fails the Single,
            // so saveErrors receives it.
            val uri = context.contentResolver.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ?: throw java.io.IOException("cannot create ${file.name} in the gallery")
            // use closes both streams even if copyTo throws. That exception also ends up in
            // saveErrors.
            context.contentResolver.openOutputStream(uri)!!.use { out -> file.inputStream().use { it.copyTo(out) } }
            // Reaching this line means the copy finished, so this map never emits false.
            true
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({ mutableNoNetwork.postValue(it) }, { saveErrors.postValue(it) })
            .addToViewModelComposite(this)
    }

    /** Saves the photo at [url]. */
    fun saveImage(url: String) = saveImage(PreviewPhoto.ImageUrl(url))

    /** Downloads the photo; its file arrives on [file] for the screen to share. */
    fun shareImage(url: String) {
        // This is the same download as saveImage's url branch. Failures share saveErrors with
        // saves.
        imageUseCase.downloadFile(AssetUrlResolver.resolveAssetUrl(url), false)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({ mutableFile.postValue(it) }, { saveErrors.postValue(it) })
            .addToViewModelComposite(this)
    }
}
