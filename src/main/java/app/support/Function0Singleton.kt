/*
 * A single shared AbstractSerialCodec object constructed with the argument 0.
 */
package app.support

import unnamed.AbstractSerialCodec

object Function0Singleton : AbstractSerialCodec(0)
