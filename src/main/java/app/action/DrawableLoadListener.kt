/*
 * Adapts two optional callbacks to a g_2 listener: b, given a GlideException, runs onFailure; a
 * passes the drawable to onReady and, when it is an o7.a_2, writes crossFade and colorValue into
 * it.
 */
package app.action

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import u6.g_2

internal class DrawableLoadListener(
  private val onFailure: (() -> Unit)?,
  private val onReady: ((Drawable) -> Unit)?,
  private val crossFade: Boolean,
  private val colorValue: Int
) : g_2<Drawable> {
  override fun b(e: GlideException?) {
    onFailure?.invoke()
  }

  override fun a(resource: Drawable) {
    onReady?.invoke(resource)
    (resource as? o7.a_2)?.apply {
      this.F = crossFade
      this.b.f_3 = colorValue
    }
  }
}
