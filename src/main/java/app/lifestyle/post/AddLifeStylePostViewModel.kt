/*
 * Backs the post composer: it checks picked media through MediaProcessor, keeps the valid results
 * and routes failures to errorEvent or a toast, saves drafts as JSON, and serves hashtag searches
 * through the HashtagSearchStore members. Handlers in this package feed its LiveData:
 * UploadResultHandler fills mediaSelectionLive, MentionListUpdater fills mentionContactsLive, and
 * PostDataBinder replays a draft through processMedia. The read-only aliases below expose the same
 * objects under other names.
 */
package app.lifestyle.post

import app.log.Logger2
import androidx.camera.core.impl.l1_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.action.addToViewModelComposite
import app.base.BaseViewModel
import app.chat.search.HashtagSearchStore
import app.chat2.MediaProcessor
import app.chat2.PostUseCase
import app.lifestyle.LifestyleHashtag
import media.MediaSource
import id.co.velrotro.app.R
import app.model.Contact
import app.model.LifeStylePostDraft
import app.model.ValidResult
import app.repository.ChatService
import com.google.gson.GsonBuilder
import id.co.velrotro.app.page.main.lifestyle.feed.typeadapter.FileTypeAdapter
import java.io.File
import org.koin.core.component.inject
import id.co.velrotro.domain.model.exception.IgnoreException
import id.co.velrotro.domain.model.exception.ManyMediaFailedException
import io.reactivex.android.schedulers.AndroidSchedulers

class AddLifeStylePostViewModel(
    val lifeStyleUseCase: PostUseCase,
    val checkMediaPreconditionUseCase: MediaProcessor
) : BaseViewModel(), HashtagSearchStore {

    /**
     * Error callback of processMedia's stream: an IgnoreException is dropped and any other error
     * goes to l1_2.e with Logger2; nothing reaches errorEvent or a toast.
     */
    object LogNonIgnoredError : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            if (error !is IgnoreException) {
                l1_2.e(Logger2, error, error)
            }
        }
    }

    /**
     * Satisfies HashtagSearchStore with the same PostUseCase given to the constructor.
     */
    override val useCase: PostUseCase
        get() = lifeStyleUseCase

    /**
     * Hashtag lists keyed by string, kept in insertion order; resetValue hands this store to
     * HashtagSearchHelper.reset.
     */
    override val cache: LinkedHashMap<String, List<LifestyleHashtag>> = LinkedHashMap()

    override val results: MutableLiveData<List<LifestyleHashtag>> = MutableLiveData()

    override val loading: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * submitEnabled exposes this same mutable object, not the read-only submitting.
     */
    val submittingLive = MutableLiveData<Boolean>(false)
    val submitting: LiveData<Boolean> = submittingLive

    val alertLive = MutableLiveData<Unit>()

    val uploadingLive = MutableLiveData<Boolean>()
    val uploading: LiveData<Boolean> = uploadingLive

    val draftLive = MutableLiveData<LifeStylePostDraft?>()
    val draft: LiveData<LifeStylePostDraft?> = draftLive

    val mentionEnabledLive = MutableLiveData<Boolean>()
    val mentionEnabled: LiveData<Boolean> = mentionEnabledLive

    val mentionContactsLive = MutableLiveData<List<Contact>>()

    val mediaResultsLive = MutableLiveData<List<ValidResult>>()

    /**
     * UploadResultHandler sets this with the picked source and its checked result.
     */
    val mediaSelectionLive = MutableLiveData<Pair<MediaSource, ValidResult>>()

    fun processMedia(sources: List<MediaSource>) {
        // Results arrive on the main thread; showLoading runs on subscribe and hideLoading in
        // doFinally, after success, error or disposal.
        val disposable = checkMediaPreconditionUseCase.processMedia(sources)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .subscribe(
                { checkResults ->
                    val validResults = mutableListOf<ValidResult>()

                    // Successes are kept in source order and failures skipped; the list replaces
                    // mediaResultsLive, so it holds only this call's valid media.
                    checkResults.forEach { checkResult ->
                        val validResult = (checkResult as Result<ValidResult>).getOrNull()
                        if (validResult != null) {
                            validResults.add(validResult)
                        }
                    }

                    mediaResultsLive.postValue(validResults)

                    val errors = mutableListOf<Throwable>()
                    checkResults.forEach {
                        val error = (it as Result<*>).exceptionOrNull()
                        error?.let { errors.add(error) }
                    }
                    // One source with one failure posts that exception; all sources failing posts
                    // ManyMediaFailedException; a partial failure only toasts. Example: 3 sources
                    // and 3 errors give ManyMediaFailedException, 3 sources and 1 error give the
                    // toast. Valid results were already posted above in every case.
                    if (errors.isNotEmpty()) {
                        when {
                            errors.size == 1 && sources.size == 1 -> {
                                errorEvent.postValue(errors.first())
                            }
                            errors.size == sources.size -> errorEvent.postValue(
                                ManyMediaFailedException()
                            )
                            else -> {
                                toastMessage.postValue(
                                    getString(
                                        R.string.AlertContents_UnsupportedMedia
                                    )
                                )
                            }
                        }
                    }

                },
                LogNonIgnoredError
            )

        disposable.addToViewModelComposite(this)
    }

    fun loadSuggestions() {
        val disposable = lifeStyleUseCase.lifeStyleRepository
            .fetchUserPostList(lifeStyleUseCase.userRepository.getUserId(), "")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { },
                { error -> handleThrowable(error) }
            )
        disposable.addToViewModelComposite(this)
    }

    // The names under which the composer screen reads this view model.
    val postUseCase get() = lifeStyleUseCase
    val mediaValidator get() = checkMediaPreconditionUseCase
    val submitEnabled get() = submittingLive
    val errorMessage: LiveData<Throwable> get() = errorEvent
    val mediaSelection: LiveData<Pair<MediaSource, ValidResult>> get() = mediaSelectionLive
    val mediaResults: LiveData<List<ValidResult>> get() = mediaResultsLive
    val uploadResult get() = uploading
    val hashtags get() = results
    val hashtagLoading get() = loading
    /** The hashtags looked up while composing; they travel with the post to the upload service. */
    val compressedVideos get() = cache

    private val postSavedLive = MutableLiveData<Boolean>()
    val postSaved: LiveData<Boolean> = postSavedLive

    /**
     * Resolved lazily by Koin on first access, in saveDraft.
     */
    private val draftStore: ChatService by inject()

    /** Keeps [draft] as the one the composer opens with next time; null drops the saved draft. */
    fun saveDraft(draft: LifeStylePostDraft?) {
        // A new Gson is built per call with FileTypeAdapter registered, so the draft's File fields
        // are written through that adapter.
        val gson = GsonBuilder().registerTypeAdapter(File::class.java, FileTypeAdapter()).create()
        draftStore.clearDraft(if (draft == null) "" else gson.toJson(draft))
        // postSaved fires only for a non-null draft and never carries false.
        if (draft != null) postSavedLive.value = true
    }

    /** Clears the suggestions and the picked media, so a closed composer leaves nothing behind. */
    fun resetValue() {
        HashtagSearchStore.HashtagSearchHelper.reset(this)
        mediaResultsLive.value = emptyList()
        // Also returns submittingLive to its initial false.
        submittingLive.value = false
    }

    /** The checked media that the post holds now. */
    fun contents(): List<ValidResult> = mediaResultsLive.value.orEmpty()

    /** Clears the hashtag suggestions and their loading state. */
    fun reset() = resetValue()
}
