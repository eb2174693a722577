package app.lifestyle.wiring

import androidx.lifecycle.MutableLiveData
import app.action.addToViewModelComposite
import app.base.BaseViewModel
import app.chat.search.HashtagSearchStore
import app.chat2.ChatInteractor
import app.chat2.PostUseCase
import app.lifestyle.LifeStylePostDetail
import app.lifestyle.LifestyleHashtag
import app.model.Contact
import io.reactivex.schedulers.Schedulers
import app.lifestyle.Poi
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import referral.LifeStyleDependencies

/**
 * State for editing a post; useCase, results, loading and cache are the members HashtagSearchStore
 * requires.
 */
class EditLifeStylePostViewModel(
    val userInfoUseCase: ChatInteractor,
    val lifeStyleUseCase: PostUseCase,
    lifestyleFlow: LifeStyleDependencies
) : BaseViewModel(), HashtagSearchStore {
    /**
     * Hands the same PostUseCase instance to the hashtag search.
     */
    override val useCase: PostUseCase
        get() = lifeStyleUseCase
    override val results = MutableLiveData<List<LifestyleHashtag>>()
    override val loading = MutableLiveData<Boolean>()
    override val cache = linkedMapOf<String, List<LifestyleHashtag>>()

    val mentions = MutableLiveData<List<Contact>>()
    val updatedPostId = MutableLiveData<Int>()
    val postDetail = MutableLiveData<LifeStylePostDetail>()
    val canPost = MutableLiveData<Boolean>()
    val photos = MutableLiveData<List<VoEditPostPhoto>>()
    /**
     * Fetches contacts for the given mention ids on the io scheduler and adds the subscription to
     * this view model's composite. Errors go to handleError.
     */
    fun loadMentionsByIds(userIds: List<Int>) {
        val disposable = userInfoUseCase.userRepository
            .fetchUsers(userIds)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                mentions.value = list
            }, { handleThrowable(it) })

        disposable.addToViewModelComposite(this)
    }

    // The names under which the editor screen reads this view model.
    val postUseCase get() = lifeStyleUseCase
    val isLoading get() = loading
    val hashtags get() = results
    val errorMessage = MutableLiveData<String?>()

    /** Sends the edited text, place and mentions; the post id then comes out of [updatedPostId]. */
    fun editPost(postId: Int, content: String, location: Poi?, mentionIds: List<Int>) {
        lifeStyleUseCase.lifeStyleRepository
            .updatePost(postId, content, location, ArrayList(mentionIds), lifeStyleUseCase.userRepository.getUserId())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { canPost.value = false }
            .doFinally { canPost.value = true }
            .subscribe({ updatedPostId.value = postId }, { handleThrowable(it) })
            .addToViewModelComposite(this)
    }

    /** The hashtags for the "#" word the text ends with: from the cache, or searched; none when there is no such word. */
    @Suppress("UNCHECKED_CAST")
    fun searchHashtags(text: String): Observable<Pair<String?, List<LifestyleHashtag>?>> {
        val keyword = HashtagSearchStore.HashtagSearchHelper.findLastHashtag(this, text)
            ?: return Observable.just(Pair(null, null))
        val cached = HashtagSearchStore.HashtagSearchHelper.getCachedHashtag(this, keyword)
        if (cached != null) return Observable.just(cached)
        loading.postValue(true)
        return (HashtagSearchStore.HashtagSearchHelper.searchHashtags(this, keyword) as Single<Pair<String?, List<LifestyleHashtag>?>>)
            .doFinally { loading.postValue(false) }
            .toObservable()
    }

    /** The value the edit screen's last request posted (its state index). */
    val mentionCount = MutableLiveData<Int>()

    /** Clears the hashtag suggestions and their loading state. */
    fun reset() = HashtagSearchStore.HashtagSearchHelper.reset(this)

    /** Keeps the hashtags found for [query] and shows them as the suggestions. */
    fun cacheResults(query: String, hashtags: List<*>) {
        val found = hashtags.filterIsInstance<LifestyleHashtag>()
        cache[query.lowercase(java.util.Locale.US)] = found
        results.postValue(found)
    }

    /** The "#" word [text] ends with, or null. */
    fun findLastHashtag(text: CharSequence) = HashtagSearchStore.HashtagSearchHelper.findLastHashtag(this, text)

    /** The hashtags of [text], lowercased, each once. */
    fun extractHashtags(text: String) = HashtagSearchStore.HashtagSearchHelper.extractHashtags(this, text)

    /** The hashtags last found for [query], or null before it was searched. */
    fun getCachedResults(query: String) = HashtagSearchStore.HashtagSearchHelper.getCachedHashtag(this, query)

    /** The media of the post being edited, once its full detail is loaded. */
    val mediaItems: List<app.lifestyle.Media> get() = postDetail.value?.media.orEmpty()
}
