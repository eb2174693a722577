package id.co.velrotro.app.page.player

import android.os.Looper
import id.co.velrotro.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The full-screen player as the feed opens it (the Intent of `VideoPlayerActivity.createIntent`, at the inline
 * player's position): it plays the post's video from there, the mute button turns the sound off, and a pause
 * and resume keep the position.
 */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerActivityTest {

    @Test
    fun playsTheVideoFromTheFeedsPositionAndMutes() {
        val url = "http://localhost:1/clip.mp4"
        val intent = VideoPlayerActivity.createIntent(RuntimeEnvironment.getApplication(), url, 1500L, true)
        val controller = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup()
        val activity = controller.get()
        val player = activity.binding.playerView.player!!
        assertEquals(listOf(url, 1500L, true), listOf(player.currentMediaItem!!.localConfiguration!!.uri.toString(), player.currentPosition, player.playWhenReady))

        val volume = player.volume
        activity.findViewById<android.view.View>(R.id.imageMute).performClick()
        repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertTrue(player.volume != volume)

        controller.pause().resume()
        val again = activity.binding.playerView.player!!
        assertEquals(listOf(url, 1500L, true), listOf(again.currentMediaItem!!.localConfiguration!!.uri.toString(), again.currentPosition, again.playWhenReady))
    }
}
