package lorredex

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.RepositoryBundle
import app.template.LorreDexItem

class LorreDexViewModel(val lorreDexSid9UseCase: RepositoryBundle) : BaseViewModel() {
    /**
     * items holds the latest list, and ErrorHandler sets failureLiveData to true on any error.
     */
    val items = MutableLiveData<List<LorreDexItem>>()
    val failureLiveData = MutableLiveData<Boolean>()

    /** The repositories the LorreDex screen fetches and checks a certificate through. */
    val lorreDexRepository get() = lorreDexSid9UseCase
}
