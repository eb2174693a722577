/*
 * Starts the shared ringtone only when one is set and not already playing; the Long argument is
 * unused.
 */
package recorder

import app.ringing.RingtoneHolder

object RingtonePlayer : Function1<Long, Unit> {
  override fun invoke(p1: Long) {
    val ringtone = RingtoneHolder.ringtone
    if (ringtone != null && !ringtone.isPlaying) {
      RingtoneHolder.ringtone?.play()
    }
  }
}
