/*
 * Holds the picked media results for a chat media screen and derives thumbnails from those results
 * and the selected index. mediaResults is the single store: mediaList and results are getters
 * returning that same object, and uploadDisposable reads and writes pendingRequest. mergedItems
 * recomputes whenever either source changes. updateCaption rewrites the selected entry and
 * publishes a new list, which refreshes both the thumbnails and the observer attached in init.
 */
package app.callbacks2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.MediaProcessor
import app.chat2.MessageUseCase
import app.chat2.RepositoryHolder
import app.model.ValidImageResult
import app.model.ValidResult
import app.model.ValidVideoResult
import id.co.velrotro.app.page.chat.view.ThumbnailAdapter.ThumbnailItem
import app.chat.ui.MediaPreviewAdapter.ItemMedia
import io.reactivex.disposables.Disposable as Disposable2

class ChatViewModel(
    val chatUseCase: MessageUseCase,
    val systemUseCase: RepositoryHolder,
    val checkMediaPreconditionUseCase: MediaProcessor,
) : BaseViewModel() {
    var pendingRequest: Disposable2? = null
    val mediaResults: MutableLiveData<List<ValidResult>> = MutableLiveData()
    /** The edit-caption screen reads the results as its media list. */
    val mediaList: MutableLiveData<List<ValidResult>> get() = mediaResults
    val results: MutableLiveData<List<ValidResult>> get() = mediaResults
    /** The running upload of picked media, which the screen's cancel disposes. */
    var uploadDisposable: Disposable2?
        get() = pendingRequest
        set(value) { pendingRequest = value }
    val selectedIndex: MutableLiveData<Int> = MutableLiveData(0)
    val previews = MutableLiveData<List<ItemMedia>>()
    val mergedItems: MediatorLiveData<List<ThumbnailItem>> =
        MediatorLiveData<List<ThumbnailItem>>()
        .apply {
            // Rebuilds the thumbnails whenever the results or the selection change
            val mergedData = {
                val it = mediaResults.value
                val selected = selectedIndex.value
                this.value = it?.mapIndexed { it, result ->
                    ThumbnailItem(
                        result,
                        selected != null && it == selected
                    )
                } ?: listOf()
            }
            addSource(mediaResults) { mergedData() }
            addSource(selectedIndex) { mergedData() }
        }
    val loading = MutableLiveData<Boolean>()
    /**
     * Same instance as loading, not a copy, so a write to either is seen through both.
     */
    val loadingState3: MutableLiveData<Boolean> = loading
    val messagesObserver = ContactListObserver(0, this)

    init {
        // observeForever has no lifecycle owner, so the observer stays attached until onCleared
        // removes it.
        mediaResults.observeForever(messagesObserver)
    }

    override fun onCleared() {
        // Detaches the observer added in init. Without this, the LiveData would keep holding it,
        // and it was built with a reference to this view model.
        mediaResults.removeObserver(messagesObserver)
        super.onCleared()
    }

    fun showLoadingDefault() = showLoading()

    fun updateCaption(caption: String) {
        // Both values are asserted non-null. selectedIndex starts at 0, but mediaResults has no
        // initial value, so a call before any list is set throws. An index outside the list also
        // throws.
        val selectedIndex = selectedIndex.value!!
        val mediaResults = mediaResults.value!!
        val mediaResults2 = mediaResults.toMutableList()
        val push = mediaResults[selectedIndex]
            .let {
                // Only image and video results take a caption here; any other result type is put
                // back unchanged.
                when (it) {
                    is ValidImageResult ->
                        it.copy(caption = caption)

                    is ValidVideoResult ->
                        it.copy(caption = caption)

                    else -> it
                }
            }
        mediaResults2[selectedIndex] = push
        // Publishing a new list rather than mutating the old one notifies mergedItems and the
        // forever observer. setValue must be called on the main thread.
        this.mediaResults.setValue(mediaResults2)
    }
}
