package playback

import ly.img.android.lannovo.utils.PlaybackLoop

/**
 * Whether a player should decode and play now. Each change wakes the idle playback loops, so they
 * take up playing (or notice that they are to stop) at once.
 */
class DecodeAndPlayFlag(value: Boolean) {

    @Volatile
    var value: Boolean = value
        private set

    init {
        PlaybackLoop.onFlagChanged(this)
    }

    fun set(value: Boolean) {
        this.value = value
        PlaybackLoop.onFlagChanged(this)
    }
}
