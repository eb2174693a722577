package sharecontact

import app.action.addToViewModelComposite
import android.view.View
import app.model.Contact
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import id.co.velrotro.app.page.sharecontact.ShareContactActivity

class KeywordSearchHandler(private val activity: ShareContactActivity) :
    (CharSequence) -> Unit {

    private var lastSearch: Disposable? = null

    /**
     * Runs on each keyword change. It reloads the contacts (the friend list), filters them by the
     * keyword and publishes the result tagged with that keyword. Errors go to the view model.
     */
    override fun invoke(keywordData: CharSequence) {
        activity.binding.searchIcon.visibility = if (keywordData.isNotEmpty()) View.VISIBLE else View.GONE
        val viewModel = activity.viewModel

        val keyword = keywordData.toString()
        lastSearch?.dispose()
        @Suppress("UNCHECKED_CAST")
        val search = (viewModel.userInfoUseCase.loadFriends() as Single<List<Contact>>)
            .map(ContactSearchFilter(keyword)).observeOn(fv.a_2.a())
            .subscribe(ContactResultPublisher(viewModel, keyword), ShareContactErrorHandler(viewModel))
        lastSearch = search
        search.addToViewModelComposite(viewModel)
    }
}
