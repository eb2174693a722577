package app.mediasave

import androidx.lifecycle.MutableLiveData
import app.action.addToViewModelComposite
import app.base.BaseViewModel
import app.chat2.ChatInteractor
import app.chat2.FileDownloadUseCase
import app.chat2.FileTransferUseCase

class ProductListViewModel(
    val userInfoUseCase: ChatInteractor,
    val videoUseCase: FileDownloadUseCase,
    val imageUseCase: FileTransferUseCase
) :
    BaseViewModel() {

    /**
     * The saving flag (the base class's loadingState carries a text with it).
     */
    val loadingStateData = MutableLiveData<Boolean>()

    /** The signed-in user's stored account (the preview shows its avatar). */
    val accountPreference get() = userInfoUseCase.userRepository

    /** The last save's outcome: true when the file reached the gallery. */
    val stateLiveData = MutableLiveData<Boolean>()

    /** Copies [file] into the shared pictures or movies collection, by its [mimeType]. */
    fun saveToGallery(context: android.content.Context, file: java.io.File, mimeType: String?) {
        io.reactivex.Single.fromCallable {
            val video = mimeType?.startsWith("video/") == true
            val values = android.content.ContentValues().apply {
                put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                put(android.provider.MediaStore.MediaColumns.MIME_TYPE, mimeType)
            }
            val collection = if (video) android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                else android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val uri = context.contentResolver.insert(collection, values) ?: return@fromCallable false
            context.contentResolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } } != null
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({ stateLiveData.postValue(it) }, { stateLiveData.postValue(false) })
            .addToViewModelComposite(this)
    }
}
