/*
 * Saves the user's auto-play choice as soon as a radio button is checked: the checked id is mapped
 * to a media auto-play option and passed through the activity's view model to the repository.
 */
package app.pelnodex

import android.widget.RadioGroup
import app.media.MediaAutoPlayOption
import id.co.velrotro.app.R
import id.co.velrotro.app.page.media.PelnoDexActivity

class PelnoDexRadioListener(
    private val activity: PelnoDexActivity,
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Any id other than the two known buttons falls to Off, including -1 when the group is
        // cleared.
        val autoPlayOption: MediaAutoPlayOption = when (checkedId) {
            R.id.radio_mobile_wifi -> MediaAutoPlayOption.MobileWifi
            R.id.radio_wifi_only -> MediaAutoPlayOption.WifiOnly
            else -> MediaAutoPlayOption.Off
        }
        activity.mainViewModel.pelnoDexUseCase.dataRepository.setTheme(autoPlayOption)
    }

}
