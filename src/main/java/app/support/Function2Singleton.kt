/*
 * A third shared AbstractSerialCodec object constructed with the argument 0.
 */
package app.support

import unnamed.AbstractSerialCodec

object Function2Singleton : AbstractSerialCodec(0)
