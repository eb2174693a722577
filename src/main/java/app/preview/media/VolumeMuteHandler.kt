/*
 * Mutes the activity's player when the Boolean is true and unmutes it otherwise. The call is
 * skipped when there is no player.
 */
package app.preview.media

import app.player.setMuted
import id.co.velrotro.app.page.preview.v2.PreviewMediaMessageActivity

class VolumeMuteHandler(private val activity: PreviewMediaMessageActivity) : (Any?) -> Unit {
    override fun invoke(s: Any?) {
        (s as Boolean).apply {
            with(activity) {
                player?.setMuted(mute = this@apply)
            }
        }
    }
}
