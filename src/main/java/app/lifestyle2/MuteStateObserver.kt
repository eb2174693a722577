/*
 * Forwards an Int mute state to the app lifecycle's inForeground subject, but only while the media
 * source's mute layout is visible.
 */
package app.lifestyle2

import android.view.View
import app.feed.ui.layoutMute

class MuteStateObserver(private val fragment: LifestyleFragment): Function1<Any?, Unit> {
    override fun invoke(state: Any?) {
        val mutedState = state as Int
        if (fragment.mediaSource?.binding?.layoutMute?.visibility == View.VISIBLE)
            // A state of 0 emits true, and any other value emits false.
            fragment.appLifecycleCallback.inForeground.onNext(if (mutedState == 0) true else false)
    }
}
