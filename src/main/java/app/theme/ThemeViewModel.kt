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
     * This is the same LiveData instance as theme, not a copy: a stored theme is reported through
     * it, and observers of theme see it.
     */
    val mutableTheme = theme

    /**
     * The theme Int goes to updateTheme unchanged, and errors are passed to handleThrowable.
     */
    fun applyTheme(theme: Int) {
        addToViewModelComposite(
            themeUseCase.updateTheme(theme)
                .observeOn(fv.a_2.a())
                .subscribe(ActionRunnable(17, this), ForwardingConsumer(18) { handleThrowable(it as Throwable) }), this
        )
    }
}
