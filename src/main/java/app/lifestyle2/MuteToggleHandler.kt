/*
 * Applies a Boolean muted value to the fragment's player through ListUtils.setMuted. Nothing
 * happens while the player is null.
 */
package app.lifestyle2

import sd.ListUtils

class MuteToggleHandler(private val fragment: LifestyleFragment): Function1<Any?, Unit> {
    override fun invoke(muted: Any?) {
        fragment.player?.let { ListUtils.setMuted(it, muted as Boolean) }
    }
}
