/*
 * Loads a page of lifestyle likes and publishes them as ViewLifeStyleLike items in posts on the
 * main thread; failures go to handleThrowable, and each subscription joins the view model's
 * composite.
 */
package app.lifestyle.detail

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.PostUseCase
import app.action.addToViewModelComposite
import app.action.subscribeOnIo
import app.view.ViewLifeStyleLike
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single

class LifeStyleListViewModel(
    private val lifeStyleUseCase: PostUseCase
) : BaseViewModel() {
    internal val mutablePosts = MutableLiveData<List<ViewLifeStyleLike?>?>()
    val posts: MutableLiveData<List<ViewLifeStyleLike?>?> = mutablePosts
    fun loadPosts(offset: Int, limit: Int?) {
        // The token fetch runs first; Single.defer builds the likes request for the given offset
        // and limit only after that fetch completes.
        lifeStyleUseCase.systemRepository.fetchAuthToken()
            .andThen(Single.defer { lifeStyleUseCase.getLikes(offset, limit) })
            .subscribeOnIo()
            .map { likes -> likes.map { like -> ViewLifeStyleLike(like) } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ mutablePosts.value = it }, { handleThrowable(it) })
            .addToViewModelComposite(this)
    }
}
