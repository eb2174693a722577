package app.vibration

import android.os.Vibrator

/** The vibrator that is buzzing for a ringing call; null when none buzzes. */
object VibratorHolder {
    var vibrator: Vibrator? = null

    /** The vibration subscriptions of the ringing call; disposed of when the ringing stops. */
    var disposables: gv.b_2? = null
}
