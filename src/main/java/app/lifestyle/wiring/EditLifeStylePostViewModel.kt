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
import io.reactivex.rxjava3.schedulers.Schedulers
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
            .getUsersByIds(userIds)
            .subscribeOn(Schedulers.io())
            .subscribe({ list ->
                mentions.value = list
            }, { handleThrowable(it) })

        disposable.addToViewModelComposite(this)
    }
}
