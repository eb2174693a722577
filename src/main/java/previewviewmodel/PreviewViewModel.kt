package previewviewmodel

import app.action.addToViewModelComposite
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import asset.AssetUrlResolver
import app.base.BaseViewModel
import id.co.velrotro.domain.model.exception.NoNetworkException
import java.io.File
import app.model.Message2 as ChatMessage
import preview.PendingMessage
import app.chat2.ChatInteractor
import app.chat2.FileTransferUseCase

/**
 * Each mutable LiveData is internal so the observer classes can write it, while callers see only
 * the read-only views.
 */
class PreviewViewModel(
    private val pageIndex: Int,
    private val imageUseCase: FileTransferUseCase,
    private val userInfoUseCase: ChatInteractor,
) : BaseViewModel() {
    /*
     * This will keep all data of images for showing preview list.
     */
    internal val mutableImages = MutableLiveData<List<PendingMessage>>()
    val images: LiveData<List<PendingMessage>> = mutableImages

    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    internal val mutableTitle = MutableLiveData<String>()
    val title: LiveData<String> = mutableTitle

    internal val mutableFile = MutableLiveData<File>()
    val file: LiveData<File> = mutableFile

    /**
     * Has no public read-only counterpart; PreviewItemMapper writes it.
     */
    internal val mutableChatItems = MutableLiveData<List<ChatMessage>>()

    /** Saving a page's photo schedules its download to the device. */
    fun savePhoto(url: String) = downloadImage(url)

    /**
     * Download success is ignored; a NoNetworkException raises networkErrorEvent, and any other
     * error goes to handleError.
     */
    fun downloadImage(url: String) {
        val resolvedUrl = AssetUrlResolver.resolveAssetUrl(url)
        imageUseCase
            .scheduleDownload(resolvedUrl)
            .observeOn(fv.a_2.a())
            .subscribe(
                {},
                { e ->
                    if (e is NoNetworkException) {
                        networkErrorEvent.postValue(true)
                    } else {
                        handleThrowable(e)
                    }
                },
            )
            .addToViewModelComposite(this)
    }

    /** The use case that fetches the previewed files. */
    val fileRepository: FileTransferUseCase get() = imageUseCase

    /** The chat's ([pageIndex]) stored photos and videos, newest first, a page per attachment: loaded as the screen opens. */
    init {
        @Suppress("UNCHECKED_CAST")
        (getKoin().get<app.repository.ChatService>()
            .fetchPinnedMessages(pageIndex) as io.reactivex.Single<List<ChatMessage>>)
            .map(PreviewItemMapper(this))
            .observeOn(fv.a_2.a())
            .subscribe({ PreviewListObserver(this)(it) }, { handleThrowable(it) })
            .addToViewModelComposite(this)
    }
}
