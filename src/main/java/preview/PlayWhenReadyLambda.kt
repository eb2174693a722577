/*
 * Passes the flag to ListUtils.setAutoPause for the current player; does nothing when there is no
 * player.
 */
package preview

import sd.ListUtils
import id.co.velrotro.app.page.preview.view.PreviewImageMessagePhotoActivity

class PlayWhenReadyLambda(val activity: PreviewImageMessagePhotoActivity) : (Boolean) -> Unit {

    override operator fun invoke(play: Boolean) {
        activity.player?.let { ListUtils.setAutoPause(it, play) }
    }
}
