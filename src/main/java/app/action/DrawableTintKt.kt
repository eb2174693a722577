package app.action

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

/** Tints this drawable in [color]; it is mutated first so other users of the same icon keep theirs. */
fun Drawable.setTintColor(@ColorInt color: Int) {
    mutate().setTint(color)
}
