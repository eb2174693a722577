package app.state.events

import ly.img.android.lannovo.backend.model.state.manager.StateHandler

/** Indicated that this object give access to the [StateHandler] */
interface StateHandlerHolder {

  var stateHandler: StateHandler

  /**
   * The default only calls setStateHandler. Overrides can add setup around it.
   */
  fun installStateHandler(stateHandler: StateHandler) {
    this.stateHandler = stateHandler
  }
}
