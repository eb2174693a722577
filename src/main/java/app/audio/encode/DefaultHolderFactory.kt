/*
 * Singleton factory returning a new DefaultHolder on every call.
 */
package app.audio.encode

import holders.DefaultHolder

object DefaultHolderFactory : () -> Any {
  override operator fun invoke(): Any {
    return DefaultHolder()
  }
}
