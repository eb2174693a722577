/*
 * Copies each change of the note text, as a String, into the view model's phoneNumber value.
 */
package app.call.ui

import id.co.velrotro.app.page.call.view.CallQualityActivity

class QualityNoteChangeListener(
    private val activity: CallQualityActivity
): (CharSequence) -> Unit {
    override fun invoke(it: CharSequence) {
        activity.viewModel.phoneNumber.value = it.toString()
    }
}
