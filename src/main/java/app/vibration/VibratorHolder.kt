package app.vibration

import android.os.Vibrator
import io.reactivex.disposables.CompositeDisposable

/** The vibrator that is buzzing for a ringing call; null when none buzzes. */
object VibratorHolder {
    var vibrator: Vibrator? = null

    /** The vibration subscriptions of the ringing call; disposed of when the ringing stops. */
    var disposables: CompositeDisposable? = null
}
