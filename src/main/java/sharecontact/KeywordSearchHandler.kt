package sharecontact

import app.action.addToViewModelComposite
import android.view.View
import id.co.velrotro.app.page.sharecontact.ShareContactActivity

class KeywordSearchHandler(private val activity: ShareContactActivity) :
    (CharSequence) -> Unit {

    /**
     * Runs on each keyword change. It reloads contacts with getContacts(true), filters them by the
     * keyword and publishes the result tagged with that keyword. Errors go to the view model.
     */
    override fun invoke(keywordData: CharSequence) {
        activity.binding.searchIcon.visibility = if (keywordData.isNotEmpty()) View.VISIBLE else View.GONE
        val viewModel = activity.viewModel.value

        val keyword = keywordData.toString()
        viewModel.userInfoUseCase.getContacts(true)
            .map(ContactSearchFilter(keyword))
            .subscribe(ContactResultPublisher(viewModel, keyword), ShareContactErrorHandler(viewModel))
            .addToViewModelComposite(viewModel)
    }
}
