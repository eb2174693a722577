/*
 * Builds an invite message from two string resources through the view model's invite flow. It
 * shows a toast on success or an unknown-error toast on failure, then records a click event.
 */
package app.setting.listener

import app.action.addToViewModelComposite
import id.co.velrotro.app.R
import io.reactivex.rxkotlin.subscribeBy
import id.co.velrotro.app.page.main.setting.SettingFragment
import main.ToastMessageHandler
import main.UnknownErrorToastHandler

class CopyProfileLinkHandler(private val fragment: SettingFragment) : (Any?) -> Unit {
    override fun invoke(u: Any?) {
        with(fragment) {
            val viewModel = mainViewModel
            val inviteText = viewModel.getString(R.string.String_EventInvite)
            val downloadLink = viewModel.getString(R.string.velrotro_download_link)
            // The subscription is passed to addToViewModelComposite.
            viewModel.inviteFriendFlow.inviteMessage(inviteText, downloadLink)
                .subscribeBy(onError = UnknownErrorToastHandler(viewModel), onSuccess = ToastMessageHandler(viewModel))
                .addToViewModelComposite(viewModel)
            // This event is tracked at once, before the invite request finishes.
            analytics.trackEvent("iOffice_Main_clickCopyProfileLink")
        }
    }
}
