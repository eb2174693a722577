/*
 * Reports music-stream volume changes to a callback while its lifecycle owner is resumed. Resuming
 * takes a snapshot of the current volume and registers for all system-settings changes, and
 * pausing unregisters. Each settings change reads the music volume again on the main thread. The
 * listener is called only when that volume differs from the last one seen.
 */
package id.co.velrotro.app.lib

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class AudioVolumeContentObserver(
    private val context: Context,
    private val volumeListener: (volume: Int) -> Unit
) : ContentObserver(Handler(Looper.getMainLooper())), DefaultLifecycleObserver {

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var lastVolume = -1

    /**
     * Subtree registration fires for any setting, not just volume, so the comparison with
     * lastVolume filters out changes that leave the volume as it was.
     */
    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        val volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        if (lastVolume != volume) {
            lastVolume = volume
            volumeListener.invoke(volume)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {
        // The snapshot is taken before registering, so the first callback after a resume fires the
        // listener only for a real volume change.
        lastVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        context.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, this)
    }

    override fun onPause(owner: LifecycleOwner) {
        context.contentResolver.unregisterContentObserver(this)
    }

    override fun onStop(owner: LifecycleOwner) {}

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}
}
