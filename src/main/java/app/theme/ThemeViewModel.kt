package app.theme

import androidx.lifecycle.MutableLiveData
import recorder.ActionRunnable
import app.signup.ForwardingConsumer
import app.action.addToViewModelComposite
import app.base.BaseViewModel
import app.chat2.ThemeProvider

class ThemeViewModel(val themeUseCase: ThemeProvider): BaseViewModel() {
    val theme = MutableLiveData<Boolean>()
    /**
     * This is the same LiveData instance as theme, not a copy, so observers of either see every
     * value.
     */
    val themeEvent = theme

    /**
     * The theme Int goes to updateTheme unchanged, and errors are passed to handleError.
     */
    fun applyTheme(theme: Int) {
        addToViewModelComposite(
            themeUseCase.updateTheme(theme)
                .k(fv.a_2.a())
                .m(ActionRunnable(17, this), ForwardingConsumer(18) { handleThrowable(it as Throwable) }), this
        )
    }
}
