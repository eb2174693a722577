package app.call.ui

import androidx.lifecycle.Observer
import id.co.velrotro.app.page.call.view.CallQualityActivity

/** Shows the length of the note (kept in the view model's phoneNumber) as it changes. */
class PhoneNumberObserver(
    private val activity: CallQualityActivity
) : Observer<String?> {
    override fun onChanged(value: String?) {
        NoteLengthListener(activity)(value.orEmpty())
    }
}
