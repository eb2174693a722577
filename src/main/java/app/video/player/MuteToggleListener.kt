package app.video.player

import id.co.velrotro.app.R
import id.co.velrotro.app.page.player.VideoPlayerActivity
import sd.ListUtils

/**
 * Apply the mute state to the player and the mute button icon
 */
class MuteToggleListener(val activity: VideoPlayerActivity) : Function1<Boolean, Unit> {

    override fun invoke(isMute: Boolean) {
        val player = activity.player
        // With no player yet, the mute state is not applied to playback.
        if (player != null) {
            ListUtils.setMuted(player, isMute)
        }
        val muteButton = activity.viewController.muteButton

        // The icon always follows isMute, even when there is no player.
        muteButton.setImageResource(if (isMute) R.drawable.ic_sound_off else R.drawable.ic_sound_on)
    }
}
