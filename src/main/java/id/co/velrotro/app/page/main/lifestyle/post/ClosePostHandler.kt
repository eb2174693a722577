/*
 * Callback for an AlertDialog2 that, when invoked, asks the activity's main view model to reload
 * suggestions.
 */
package id.co.velrotro.app.page.main.lifestyle.post

import app.selection.AlertDialog2

internal class ClosePostHandler(private val activity: AddLifeStylePostActivity) :
    kotlin.jvm.functions.Function1<AlertDialog2, Unit> {
    override fun invoke(dialog: AlertDialog2) {
        activity.mainViewModel.loadSuggestions()
    }
}
