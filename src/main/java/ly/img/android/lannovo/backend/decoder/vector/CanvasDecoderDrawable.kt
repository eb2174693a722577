/*
 * Base for drawables that paint onto a Canvas: it looks up a StateHandler from the given Context
 * at construction, then lazily derives the asset config and the image size from it.
 */
package ly.img.android.lannovo.backend.decoder.vector

import android.content.Context
import android.graphics.Canvas

import app.playback.ImageSize
import app.state.events.StateHandlerHolder

import ly.img.android.lannovo.backend.model.state.AssetConfig
import ly.img.android.lannovo.backend.model.state.manager.StateHandler

abstract class CanvasDecoderDrawable(
                                     val context: Context? = null
) : StateHandlerHolder {
  final override lateinit var stateHandler: StateHandler

  init {
    if (context != null) {
      try {
        // A lookup failure is only printed and leaves stateHandler uninitialized, as does a null
        // context, so a later read of assets throws.
        stateHandler = StateHandler.findInViewContext(context)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  abstract fun draw(canvas: Canvas)

  val assets: AssetConfig by lazy { stateHandler.getStateModel(AssetConfig::class.java) }

  /**
   * The size is computed once, on first access, so later changes seen by calculateSize do not
   * update it.
   */
  val size: ImageSize by lazy { calculateSize() }

  abstract fun calculateSize(): ImageSize
}
