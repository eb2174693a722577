/*
 * Sets the caption editor's toolbar title to the channel's display name when given a
 * ChannelDetail, using a PhoneNumberMasker from Koin and the app's phone number format string.
 */
package app.chat.ui

import androidx.appcompat.widget.Toolbar
import app.chat2.PhoneNumberMasker
import app.model.ChannelDetail
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.EditCaptionActivity
import org.koin.android.ext.android.get

class CaptionTitleUpdater(
    private val activity: EditCaptionActivity
) : (ChannelDetail) -> Unit {

    override fun invoke(channelDetail: ChannelDetail) {
        with(activity) {
            val toolbar = binding.headerView as Toolbar
            val masker = get<PhoneNumberMasker>()
            toolbar.title = channelDetail.getDisplayName(masker, getString(R.string.display_phone_number_format))
        }
    }
}
