/*
 * Tints a drawable with SRC_IN, so the colour replaces its pixels but keeps their alpha. It uses
 * BlendModeColorFilter on Android Q and later, and the deprecated PorterDuff filter before that.
 */
package app.action

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.ColorInt

internal fun Drawable.applyTint(@ColorInt tint: Int) {
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
    // mutate() keeps the filter from reaching other drawables that share this one's constant
    // state.
    mutate().colorFilter = BlendModeColorFilter(tint, BlendMode.SRC_IN)
  } else {
    @Suppress("DEPRECATION")
    mutate().setColorFilter(tint, PorterDuff.Mode.SRC_IN)
  }
}
