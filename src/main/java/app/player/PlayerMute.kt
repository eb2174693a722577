package app.player

import com.google.android.exoplayer2.Player
import sd.ListUtils

/** Silences the player, or gives it its full volume back. */
fun Player.setMuted(mute: Boolean) = ListUtils.setMuted(this, mute)

@JvmName("setPlayerMuted")
fun setMuted(player: Player, muted: Boolean) = ListUtils.setMuted(player, muted)
