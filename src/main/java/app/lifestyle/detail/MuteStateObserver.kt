/*
 * Applies the mute flag to the activity's player when one exists; with no player the value is
 * dropped.
 */
package app.lifestyle.detail

import app.player.setMuted
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity

internal class MuteStateObserver(
    private val activity: LifeStylePostDetailActivity
) : (Boolean) -> Unit {
    override fun invoke(isMute: Boolean) {
        activity.player?.apply {
            setMuted(isMute)
        }
    }
}
