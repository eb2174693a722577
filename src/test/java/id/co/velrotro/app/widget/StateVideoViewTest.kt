/*
 * Checks that a StateVideoView publishes each playback step on its stateSubject, in call order,
 * and that currentState ends on the last one published.
 */
package id.co.velrotro.app.widget

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StateVideoViewTest {

    @Test
    fun publishesEachPlaybackStep() {
        val view = StateVideoView(RuntimeEnvironment.getApplication())
        val states = view.stateSubject.test()

        view.setVideoPath("/sdcard/video.mp4")
        view.pause()
        view.stopPlayback()

        // The leading Stopped is the state before setVideoPath, which the subscriber already sees
        // when it subscribes.
        states.assertValues(PlaybackState.Stopped, PlaybackState.Loading, PlaybackState.Paused, PlaybackState.Stopped)
        assertEquals(PlaybackState.Stopped, view.currentState)
    }
}
