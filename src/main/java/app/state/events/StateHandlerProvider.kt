package app.state.events

import ly.img.android.lannovo.backend.model.state.manager.StateHandler

/** Indicated that this object give access to the [StateHandler] */
interface StateHandlerProvider {

  /**
   * Read-only counterpart of StateHandlerHolder, with no setter.
   */
  fun getStateHandler(): StateHandler
}
