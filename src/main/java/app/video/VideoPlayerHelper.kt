package app.video

import app.feed.ui.LifestylePostViewHolder
import com.google.android.exoplayer2.ExoPlayer

/** Plays a row's video when its play button is tapped, in the host's player. */
object VideoPlayerHelper {
    /** [player] becomes the host's player when it has none; otherwise the host keeps its own and [player] is released. */
    fun attachPlayer(host: VideoPlayerHost, viewHolder: LifestylePostViewHolder, player: ExoPlayer) {
        if (host.player == null) {
            host.setPlayerListener(host.eventListener)
            player.addListener(host.eventListener)
            host.setPlayer(player)
        } else if (host.player !== player) {
            player.release()
        }
        host.playViewHolder(viewHolder, false)
    }
}
