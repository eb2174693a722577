package app.video.player

import android.view.View
import id.co.velrotro.app.base.AppLifecycleCallback
import id.co.velrotro.app.page.player.VideoPlayerActivity

/**
 * Notify subscribers of the app lifecycle callback whether the given visibility is visible
 */
internal class PlaybackVisibilityNotifier(val activity: VideoPlayerActivity) :
    Function1<Number, Unit> {

    override fun invoke(visibility: Number) {
        val callback: AppLifecycleCallback = activity.appLifecycleCallback
        // Converted with toInt so any Number type compares with View.VISIBLE. INVISIBLE and GONE
        // emit false.
        callback.inForeground.onNext(visibility.toInt() == View.VISIBLE)
    }
}
