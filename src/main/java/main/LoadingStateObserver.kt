package main

import id.co.velrotro.app.page.main.MainActivity

/** Shows the screen's loading dialog while the app state is loading, and hides it after. */
class LoadingStateObserver(private val activity: MainActivity) : (Boolean) -> Unit {

    override fun invoke(isLoading: Boolean) {
        if (isLoading) activity.mainViewModel.showLoading() else activity.mainViewModel.hideLoading()
    }
}
