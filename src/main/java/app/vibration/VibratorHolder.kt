package app.vibration

import android.os.Vibrator

/** The vibrator that is buzzing for a ringing call; null when none buzzes. */
object VibratorHolder {
    var vibrator: Vibrator? = null
}
