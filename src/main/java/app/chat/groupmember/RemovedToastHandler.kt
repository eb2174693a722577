/*
 * Posts the localized removed message to toastMessage, ignoring which member id was removed.
 */
package app.chat.groupmember

import id.co.velrotro.app.R

class RemovedToastHandler(private val viewModel: ChannelMediaViewModel) : ((Int?) -> Unit) {

    override fun invoke(memberId: Int?) {
        viewModel.toastMessage.postValue(viewModel.getString(R.string.Toast_Removed))
    }
}
