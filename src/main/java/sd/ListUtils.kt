package sd

import com.google.android.exoplayer2.Player
import java.util.Locale

/** Small list, time-text and player helpers that the shrunk build gathered under one name. */
object ListUtils {

    /** A list of the one element. */
    @JvmStatic
    fun <T> listOf(element: T): List<T> = kotlin.collections.listOf(element)

    /** The same one-element list under the names other callers give it. */
    @JvmStatic
    fun <T> toList(element: T): List<T> = kotlin.collections.listOf(element)

    @JvmStatic
    fun <T> singletonList(element: T): List<T> = kotlin.collections.listOf(element)

    @JvmStatic
    fun <T> singleIdList(element: T): List<T> = kotlin.collections.listOf(element)

    /** Seconds as minutes and seconds, e.g. 65 gives "01:05". */
    @JvmStatic
    fun formatDuration(seconds: Long): String =
        String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)

    /** Silences the player, or gives it its full volume back. */
    @JvmStatic
    fun setMuted(player: Player, muted: Boolean) {
        player.volume = if (muted) 0f else 1f
    }

    /** Plays only while the app is in the foreground. */
    @JvmStatic
    fun setAutoPause(player: Player, inForeground: Boolean) {
        player.playWhenReady = inForeground
    }

    /** The same for a length in whole seconds as an Int. */
    @JvmStatic
    fun formatDuration(seconds: Int): String = formatDuration(seconds.toLong())
}
