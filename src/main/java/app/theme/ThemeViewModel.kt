package app.theme

import androidx.lifecycle.MutableLiveData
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
        themeUseCase.updateTheme(theme)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ this.theme.value = true }, { handleThrowable(it) })
            .addToViewModelComposite(this)
    }
}
