package app.ringing

import android.media.Ringtone

/** The ringtone of the call that is ringing now; null when none rings. */
object RingtoneHolder {
    var ringtone: Ringtone? = null
}
