/*
 * Singleton factory returning a new DefaultBuffer(0) on every call.
 */
package app.audio.encode

import holders.DefaultBuffer

object DefaultBufferFactory : () -> Any {
  override fun invoke(): Any {
    return DefaultBuffer(0)
  }
}
