package ly.img.android.lannovo.backend.layer.base

import android.graphics.Canvas

import androidx.annotation.Keep

import app.lannovo.view.CanvasDrawable
import layer.Layer
import app.state.events.StateHandlerHolder

import ly.img.android.AppContext
import ly.img.android.lannovo.backend.model.state.EditorShowState
import ly.img.android.lannovo.backend.model.state.manager.StateHandler

abstract class LayerBase @Keep constructor(final override var stateHandler: StateHandler) : StateHandlerHolder, CanvasDrawable, Layer {
  private var ui = false
  var visible = false
  var ready = false
  /**
   * Whether the layer is shown depends only on ready, not on visible.
   */
  final override val shouldShowLayer: Boolean get() = ready
  val editorShowState: EditorShowState by lazy { stateHandler.getStateModel(EditorShowState::class.java) }

  @Keep
  open fun onAttachedToUI(stateHandler: StateHandler) {
  }

  @Keep
  open fun onDetachedFromUI(stateHandler: StateHandler) {
  }

  override fun onSizeChanged(width: Int, height: Int) {

  }

  override fun show() {
    visible = true
  }

  /**
   * Read once at construction.
   */
  val density: Float = AppContext.getAppResources().displayMetrics.density

  /**
   * Attaches this layer to the UI and registers it at the state handler
   * @return true if attached now otherwise false
   */
  final override fun attachToUI(): Boolean {
    // The ui flag makes repeated calls return false, so the layer is never registered twice. The
    // hook runs before registration.
    return if (!ui) {
      ui = true
      onAttachedToUI(stateHandler)
      stateHandler.register(this)
      true
    } else
      false
  }

  override fun draw(canvas: Canvas) {}

  override fun hide() {
    visible = false
  }

  /**
   * Detaches this layer from the UI and unregisters it from the state handler
   * @return true if detached now otherwise false
   */
  final override fun detachFromUI(): Boolean {
    // This reverses attachToUI: it unregisters first and then calls the hook. A second call
    // without an attach in between returns false.
    return if (ui) {
      ui = false
      stateHandler.unregister(this)
      onDetachedFromUI(stateHandler)
      true
    } else
      false
  }

  fun invalidateOverlay() {
    editorShowState.dispatchEvent("EditorShowState.UI_OVERLAY_INVALID", false)
  }

}
