/*
 * Click handler that collects the URLs of the view model's video media items, passes them to
 * u_2.u0, and opens the video player with the result.
 */
package app.lifestyle.wiring

import android.view.View

import id.co.velrotro.app.page.main.lifestyle.edit.EditLifeStylePostActivity
import id.co.velrotro.app.page.player.VideoPlayerActivity

import app.media.isVideo

import mw.u_2

class VideoPreviewClickAction(private val activity: EditLifeStylePostActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        // When the result cast to String is null, the handler returns early without launching the
        // player.
        val videoMediaUrl = u_2.u0(
            activity.viewModel.mediaItems
                .filter { it.isVideo() }
                .map { it.url }
        ) as String?
        VideoPlayerActivity.Launcher.start(activity, videoMediaUrl ?: return)
    }
}
