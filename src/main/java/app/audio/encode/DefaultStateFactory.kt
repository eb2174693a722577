/*
 * Singleton factory returning a new DefaultState on every call.
 */
package app.audio.encode

import states.DefaultState

object DefaultStateFactory : () -> Any {
  override operator fun invoke(): Any {
    return DefaultState()
  }
}
