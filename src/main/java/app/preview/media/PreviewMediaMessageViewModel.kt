package app.preview.media

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.k
import app.action.addToViewModelComposite
import app.base.BaseViewModel
import app.chat2.FileDownloadUseCase
import app.chat2.FileTransferUseCase
import app.chat2.SharedMediaUseCase
import dv.w_2
import fv.a_2
import id.co.velrotro.app.R
import java.io.File
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.flatMap
import id.co.velrotro.app.page.preview.v2.MessagePreview
import id.co.velrotro.app.page.preview.v2.toSharedMediaPreviews
import kotlinx.coroutines.flow.map
import org.koin.core.component.get
import repository.SharedMediaRepository
import referral.ContactTitleMapper
import referral.ContactUseCases
import rv.s_2

/**
 * Title and save results for the media preview screen. The save handlers in this package write the
 * internal live data and the screen observes the public views.
 */
class PreviewMediaMessageViewModel(
        private val sharedMediaUseCase: SharedMediaUseCase,
        private val imageUseCase: FileTransferUseCase,
        private val videoUseCase: FileDownloadUseCase,
        private val contactFlow: ContactUseCases
) : BaseViewModel() {

    internal val mutableVideoSaved = MutableLiveData<Boolean>()
    val videoSaved: LiveData<Boolean> = mutableVideoSaved

    private val mutableTitle = MutableLiveData<String>()
    val title: LiveData<String> = mutableTitle

    /**
     * Holds null after a failed save, so observers must accept null as well as a file.
     */
    internal val mutableSavedFile = MutableLiveData<File?>()
    val savedFile: LiveData<File?> = mutableSavedFile

    fun loadContactTitle(withId: Int) {
        // Fetched before the branch, but only the contact branch passes it to ContactTitleMapper.
        val unknownI18n = getString(R.string.String_Unknown)
        val chatInteractor = contactFlow.userInfoUseCase
        // The signed-in user's own name needs no contact lookup
        val titleSource: w_2<String> = if (withId == chatInteractor.userRepository.getUserId()) {
            w_2.just(chatInteractor.getCurrentUser().nickname)
        } else {
            val toTitle = ContactTitleMapper(unknownI18n, contactFlow)
            s_2(chatInteractor.userRepository.fetchFriendDetail(withId)) { toTitle(it) }
        }
        titleSource
                .observeOn(a_2.a())
                .subscribe({ mutableTitle.k(it) }, { handleThrowable(it) })
                .addToViewModelComposite(this)
    }

    /** A media file saved to the device: the screen shows the saved toast. */
    fun onMediaSaved(file: File) {
        mutableVideoSaved.value = true
    }

    fun onVideoDownloaded(file: File) {
        mutableVideoSaved.value = true
    }

    fun onVideoDownloadFailed(error: Throwable) {
        handleThrowable(error)
    }

    /** Fetches the image at [url] and hands its file to the screen for sharing. */
    fun createImageUri(url: String) {
        imageUseCase.downloadFile(url, true)
                .observeOn(a_2.a())
                .subscribe(SaveFileSuccessHandler(this), SaveFileErrorHandler(this))
                .addToViewModelComposite(this)
    }

    /** Fetches the video at [url], as it is, and hands its file to the screen for sharing. */
    fun createVideoUri(url: String) {
        imageUseCase.downloadFile(url, false)
                .observeOn(a_2.a())
                .subscribe(SaveFileSuccessHandler(this), SaveFileErrorHandler(this))
                .addToViewModelComposite(this)
    }

    /** The screen saves images through mediaRepository.download and videos through fileDownloadUseCase. */
    val mediaRepository get() = this
    val fileDownloadUseCase get() = videoUseCase

    /** Fetches the original image at [path] and copies it into the phone's gallery (MediaStore's pictures). */
    fun download(path: String): dv.w_2<File> = imageUseCase.downloadFile(path, false).map { file ->
        val resolver = get<android.content.Context>().contentResolver
        val values = android.content.ContentValues().apply { put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, file.name); put(android.provider.MediaStore.MediaColumns.MIME_TYPE, "image/*") }
        val uri = resolver.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: throw java.io.IOException("cannot create ${file.name} in the gallery")
        resolver.openOutputStream(uri)!!.use { out -> file.inputStream().use { it.copyTo(out) } }
        file
    }

    /**
     * Once a page's bubble image has loaded ([loaded] true), its original file is fetched ahead so
     * a save or share finds it ready; a page still loading fetches nothing.
     */
    fun loadBubbleImage(image: app.chat.message.ImageMetadata, loaded: Boolean): gv.c_2 =
            if (loaded) imageUseCase.downloadFile(image.url, false).subscribe({}, { handleThrowable(it) })
            else io.reactivex.disposables.Disposables.disposed()

    /** The intent's params; the screen sets them before it collects [previews]. */
    var params: id.co.velrotro.app.page.preview.v2.PreviewMediaMessageActivity.MediaParams? = null

    /** A tap on a page toggles the screen's controls; the screen observes this. */
    val controlsVisible = MutableLiveData<Boolean>()

    /**
     * The chat's shared media from the tapped message on (params: message id, chat id), one page
     * per attachment, cached in this view model across screen recreation.
     */
    val previews: kotlinx.coroutines.flow.Flow<androidx.paging.PagingData<MessagePreview>> by lazy {
        val p = params!!
        get<SharedMediaRepository>().getSharedMedia(PagingConfig(pageSize = 40, enablePlaceholders = false), p.position, p.offsetMillis)
                .map { page -> page.flatMap { it.toSharedMediaPreviews { visible -> controlsVisible.value = visible } } }
                .cachedIn(viewModelScope)
    }
}
