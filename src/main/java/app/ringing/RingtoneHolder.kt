package app.ringing

import android.media.Ringtone

/** The ringtone of the call that is ringing now; null when none rings. */
object RingtoneHolder {
    var ringtone: Ringtone? = null

    /** The ticks that keep the ringtone playing; cancelled when the ringing stops. */
    var timer: uv.c_2? = null
}
