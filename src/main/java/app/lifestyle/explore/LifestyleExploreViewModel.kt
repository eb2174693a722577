/*
 * Loads the explore categories for the category screen. The user repository's categories pass
 * through a loader step and a mapper step and are observed on a scheduler. Subscribing posts true
 * to loadingStarted, and a FinallyAction runs when the chain ends. The outcome lands in
 * categoriesResult as a Result: a failure carries the error, and success wraps each category in
 * VoLifestyleExploreCategory. isExpanded is plain state shared with the click handlers.
 */
package app.lifestyle.explore

import androidx.lifecycle.k
import actions.FinallyAction
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.rx.addTo
import id.co.velrotro.domain.model.exception.IgnoreException
import app.lifestyle.LifeStyleExploreCategory
import usecase.CategoryLoaderFunction
import usecase.CategoryMapperFunction
import app.chat2.FileTransferUseCase
import app.mapper.FunctionAdapter
import app.mapper.FlatMapFunctionAdapter as MapFunctionAdapter
import app.chat2.PostUseCase
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.internal.operators.single.SingleDoFinally

class LifestyleExploreViewModel(
    private val lifeStyleUseCase: PostUseCase,
    val imageUseCase: FileTransferUseCase,
) : BaseViewModel() {
    val categoriesResult = MutableLiveData<Result<List<VoLifestyleExploreCategory>>>()

    val loadingStarted = MutableLiveData<Boolean>()

    /**
     * Whether the category popup is open; the expand button handler sets it true, and both the
     * expand and tab handlers branch on it.
     */
    var isExpanded = false

    fun loadCategories() {
        val categories = lifeStyleUseCase.userRepository.getCategories()
        val loaded = rv.l_2(categories, FunctionAdapter(21, CategoryLoaderFunction(lifeStyleUseCase)))
        val mapped = rv.s_2(loaded, MapFunctionAdapter(15, CategoryMapperFunction)).observeOn(fv.a_2.a())
        val withLoading = SingleDoOnSubscribe(mapped) {
            loadingStarted.k(true)
        }
        aw.d_2.e(
            SingleDoFinally(withLoading, FinallyAction(6, this)),
            { e: Throwable ->
                if (e !is IgnoreException) {
                    androidx.camera.core.impl.l1_2.e(g50.a_2.a, e, e)
                }
                categoriesResult.k(Result.failure(e))
            },
            { categories: List<LifeStyleExploreCategory> ->
                categoriesResult.k(
                    Result.success(categories.map { category ->
                        VoLifestyleExploreCategory(category)
                    }),
                )
            },
        ).addTo(this)
    }
}
