/*
 * Invoked as a callback, it refreshes the local store behind the main view model's hint data.
 */
package main

import id.co.velrotro.app.page.main.MainActivity

class HintRefreshAction(
    private val activity: MainActivity
) : () -> Unit {

    override fun invoke() {
        activity.mainViewModel.hintUseCase.dataRepository.localStore.refresh()
    }
}
