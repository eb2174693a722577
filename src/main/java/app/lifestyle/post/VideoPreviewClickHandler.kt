package app.lifestyle.post

import android.net.Uri
import android.view.View
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity
import id.co.velrotro.app.page.player.VideoPlayerActivity

class VideoPreviewClickHandler(private val activity: AddLifeStylePostActivity) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // selectedVideo must be set whenever the preview can be clicked. A null value throws
        // here.
        VideoPlayerActivity.Launcher.start(
            context = activity,
            uri = Uri.fromFile(activity.selectedVideo!!.file).toString()
        )
    }
}
