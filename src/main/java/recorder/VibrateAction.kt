/*
 * Vibrates the shared vibrator with the given pattern, if a vibrator is set. The String argument
 * is ignored. It uses the waveform API on Android 8.0 (API 26) and above, and the older pattern
 * call below that.
 */
package recorder

import android.os.Build
import android.os.VibrationEffect
import app.vibration.VibratorHolder

class VibrateAction(
  private val pattern: LongArray
) : Function1<String, Unit> {
  override fun invoke(p1: String) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val vibrator = VibratorHolder.vibrator
      if (vibrator != null) {
        // A repeat index of 0 makes the whole pattern loop from its start until the vibration is
        // cancelled elsewhere.
        vibrator.vibrate(VibrationEffect.createWaveform(pattern, 0))
      }
    } else {
      val vibrator = VibratorHolder.vibrator
      if (vibrator != null) {
        vibrator.vibrate(pattern, 0)
      }
    }
  }
}
